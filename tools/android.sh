#!/bin/bash
# Android build step for Maven (generate-sources): unpacks the AARs that Maven copied into
# target/aars (classes into target/classes, Robolectric's own test AARs into target/test-classes),
# links the app's and the libraries' resources with Debian's aapt into target/resources.ap_,
# compiles the generated R classes, and tells Robolectric where the manifest and resources are.
set -e
cd "$(dirname "$0")/.."
T=$(realpath "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"

for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  out=$T/classes
  case $n in androidx.test*) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ -d "$d/res" ]; then
    # aapt 10 reads these aapt2-era forms only once rewritten: <id/> tags in values,
    # format on android: attributes, and @id/x used before the @+id/x that declares it.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[^/]*/>#<item name="\1" type="id"/>#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" | sed 's#@+id/##' | sort -u)
    if [ -n "$ids" ]; then
      mkdir -p "$d/res/values"
      { echo '<resources>'; for i in $ids; do echo "<item name=\"$i\" type=\"id\"/>"; done; echo '</resources>'; } > "$d/res/values/aapt_ids.xml"
    fi
  fi
  touch "$d/.done"
done

stamp=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml -type f | sort | xargs md5sum; ls "$T/aars") | md5sum)
if [ "$stamp" != "$(cat "$T/res.stamp" 2>/dev/null)" ] || [ ! -f "$T/classes/tai/mengzhu/circle/R.class" ]; then
  # Dependents before their dependencies, the app's own resources first.
  order="com.qmuiteam.qmui com.blankj.utilcodex com.google.android.material.material com.github.bumptech.glide.glide
    androidx.appcompat.appcompat- androidx.appcompat.appcompat-resources androidx.constraintlayout
    androidx.recyclerview androidx.viewpager2 androidx.coordinatorlayout androidx.swiperefreshlayout
    androidx.transition androidx.fragment androidx.core.core-"
  res=(-S src/main/res) pkgs=com.ywxfi.yhvoaa.nphunx seen=" "
  for o in $order ""; do
    for d in "$T"/aar/"$o"*; do
      case $seen in *" $d "*) continue ;; esac
      seen="$seen$d "
      case $(basename "$d") in androidx.test*) continue ;; esac
      [ -d "$d/res" ] && res+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
      fi
    done
  done
  rm -rf "$T/r-src" && mkdir -p "$T/r-src"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
    "${res[@]}" -A src/main/assets --custom-package tai.mengzhu.circle --extra-packages "$pkgs" \
    -J "$T/r-src" -F "$T/resources.ap_"
  find "$T/r-src" -name R.java > "$T/r-src/files"
  javac -encoding UTF-8 --release 8 -d "$T/classes" @"$T/r-src/files"
  echo "$stamp" > "$T/res.stamp"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
