/*
 * Checks app helpers one at a time under Robolectric: the storage folders the App hands out,
 * Util's random, score and asset readers, the typed SharedPreferencesUtils wrapper, the ad SDK
 * start through TTAdManagerHolder, the RxHttp client settings, BoxAdapter row binding and the
 * downloader user agent. Most tests build what they check themselves. The ad test drives TTAdSdk's
 * static config through the holder. The HTTP test expects RxHttpPlugins to be configured already
 * when its body runs.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ss.android.socialbase.appdownloader.lj.UserAgent;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.ad.TTAdManagerHolder;
import tai.mengzhu.circle.adapter.BoxAdapter;
import tai.mengzhu.circle.entity.StorangboxModel;
import tai.mengzhu.circle.util.SharedPreferencesUtils;
import tai.mengzhu.circle.util.Util;

public class HelpersTest extends AppRunner {

    @Test
    public void appFoldersAreMadeWhereTheyBelong() {
        String name = app().getString(R.string.app_name);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The album path sits under the internal files dir and ends with "/", while getImgPath has
        // no trailing slash. With a files dir of /x/files, the album path is "/x/files/album/".
        // Callers joining file names must allow for both forms.
        assertEquals(app().getFilesDir() + "/album/", App.getAlbumDir());
        // The folder must already exist when the path is returned, since the test creates nothing
        // itself.
        assertTrue(new File(App.getAlbumDir()).isDirectory());
        assertEquals(pictures + "/" + name, app().getImgPath());
        assertTrue(new File(app().getImgPath()).isDirectory());
        // Only the suffix is pinned for the video and download paths, so their storage root may
        // differ from the pictures root.
        assertTrue(app().getVideoPath().endsWith(Environment.DIRECTORY_MOVIES + "/" + name));
        assertTrue(app().getDownloadPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/" + name));
        // Type 1 must end in DCIM/Screenshots and type 2 must be exactly Pictures/Screenshots; no
        // other type value is checked.
        assertTrue(app().getSystemScreenshotPath(1).endsWith(Environment.DIRECTORY_DCIM + "/Screenshots"));
        assertEquals(pictures + "/Screenshots", app().getSystemScreenshotPath(2));
        // The audio path is the app-specific "ringtones" dir with a trailing "/".
        assertEquals(app().getExternalFilesDir("ringtones").getPath() + "/", app().getAudioPath());
    }

    @Test
    public void utilRulesHold() {
        Set<Integer> seen = new HashSet<>();
        // The test expects 3 inclusive and 7 exclusive, i.e. exactly {3, 4, 5, 6}. The chance that
        // 300 draws miss one of four values is about 4·(3/4)^300, so a failure here means a wrong
        // range, not bad luck.
        for (int i = 0; i < 300; i++) {
            seen.add(Util.getRandomInt(3, 7));
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5, 6)), seen);
        // Scores are rounded to two decimals with halves going up: 2/3 = 0.666… gives 0.67 and 1/8
        // = 0.125 gives 0.13. The delta of 0 demands exactly those doubles.
        assertEquals(0.67, Util.getScore(2, 3), 0);
        assertEquals(0.13, Util.getScore(1, 8), 0);
        try {
            // A zero denominator must throw ArithmeticException rather than return Infinity or
            // NaN.
            Util.getScore(1, 0);
            throw new AssertionError("divided by zero");
        } catch (ArithmeticException expected) {
        }
        // data.db is a binary asset whose text starts with the SQLite file header, so each reader
        // must pass raw content through from the first line.
        assertTrue(Util.getJson("data.db").startsWith("SQLite format 3"));
        assertTrue(Util.getStringFromAssets("data.db").startsWith("SQLite format 3"));
        assertTrue(Util.getStringListFromAssets("data.db").get(0).startsWith("SQLite format 3"));
        // A missing asset yields "" from getJson and an empty list from the list reader instead of
        // an exception; getStringFromAssets is not checked for this case.
        assertEquals("", Util.getJson("missing.txt"));
        assertEquals(Collections.emptyList(), Util.getStringListFromAssets("missing.txt"));
    }

    @Test
    public void preferencesKeepTypedValues() {
        // The second argument names the preferences file; a different name reads separate storage,
        // as the "other" lookup below shows.
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(app(), "test");
        prefs.putValue("s", "text");
        prefs.putValue("i", 3);
        prefs.putValue("b", true);
        prefs.putValue("f", 1.5f);
        prefs.putValue("l", 7L);
        prefs.putValue("set", new HashSet<>(Arrays.asList("a", "b")));
        // Only getvideoad() > 0 is checked afterwards, not a particular value.
        prefs.setvideoad();
        assertEquals("text", prefs.getValue("s", ""));
        assertEquals(3, prefs.getValue("i", 0));
        assertTrue(prefs.getValue("b", false));
        assertEquals(1.5f, prefs.getValue("f", 0f), 0);
        assertEquals(7L, prefs.getValue("l", 0L));
        assertEquals(2, prefs.getValue("set", new HashSet<>()).size());
        assertTrue(prefs.getvideoad() > 0);
        // The value stored under "i" in "test" is invisible here, so the default 0 comes back.
        assertEquals(0, new SharedPreferencesUtils(app(), "other").getValue("i", 0));
        prefs.remove("s");
        assertFalse(prefs.contains("s"));
        assertTrue(prefs.contains("i"));
        // clear removes every key, including the string set and the video-ad value.
        prefs.clear();
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void adSdkStartsAndTheNoticeChoiceIsSavedAndPushed() {
        // A one-element array lets the anonymous callback report back, since a captured local must
        // be effectively final.
        boolean[] started = new boolean[1];
        TTAdManagerHolder.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
                started[0] = true;
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // TTAdSdk sets isInitSuccess only in start and only after init has stored a config. The
        // holder therefore has to call init before start, and the callback runs before init
        // returns.
        assertTrue(started[0] && TTAdSdk.isInitSuccess());
        assertEquals(AdConfig.getAdAppId(), TTAdSdk.getConfig().getAppId());
        assertSame(TTAdSdk.getAdManager(), TTAdManagerHolder.get());
        assertTrue(TTAdManagerHolder.getNoticeState());
        // The choice reaches the SDK via updateAdConfig, which copies only the data string into
        // the config stored at init.
        TTAdManagerHolder.updateNotice(false);
        assertFalse(TTAdManagerHolder.getNoticeState());
        // false is sent as personal_ads_type "0" in a one-element JSON array.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getConfig().getData());
    }

    @Test
    public void httpClientIsSetUpAtStart() {
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        assertTrue(client.cookieJar() instanceof CookieStore);
        // All three timeouts are 10 000 ms, i.e. 10 s each.
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.readTimeoutMillis());
        assertEquals(10000, client.writeTimeoutMillis());
        assertEquals(new File(app().getExternalCacheDir(), "RxHttpCache"), RxHttpPlugins.getCacheDir());
        // The cache limit is 100 000 bytes, about 100 KB.
        assertEquals(100_000L, RxHttpPlugins.getCacheMaxSize());
        // The network is tried first and the cache is read only when the request fails.
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, RxHttpPlugins.getCacheMode());
        // A "time" parameter is left out of cache keys, so requests differing only in it share an
        // entry.
        assertEquals(Collections.singletonList("time"), Arrays.asList(RxHttpPlugins.getExcludeCacheKeys()));
    }

    @Test
    public void boxAdapterBindsItsRow() {
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        // The index equals the adapter's constructor type: type 0 must show tab1_bt and type 1
        // check_it.
        int[] icons = {R.mipmap.tab1_bt, R.mipmap.check_it};
        for (int type = 0; type < icons.length; type++) {
            BoxAdapter adapter = new BoxAdapter(type);
            // The adapter is attached first so createViewHolder has a parent to inflate into.
            list.setAdapter(adapter);
            adapter.setNewInstance(Collections.singletonList(new StorangboxModel("收藏", "file:///android_asset/quiz_1.png")));
            // The list holds one row, so position 0 is the data view type rather than the empty
            // view.
            BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
            adapter.bindViewHolder(holder, 0);
            assertEquals("收藏", ((TextView) holder.getView(R.id.tv1)).getText().toString());
            // shadowOf tells which resource id the drawable was created from.
            assertEquals(icons[type], shadowOf(((ImageView) holder.getView(R.id.qib4)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void userAgentIsBuiltFromBuildValues() {
        // The release string appears twice, once after AppDownloader/ and once after Android,
        // followed by model and build id.
        assertEquals("AppDownloader/" + Build.VERSION.RELEASE + " (Linux; U; Android " + Build.VERSION.RELEASE
                + "; " + Build.MODEL + " Build/" + Build.ID + ")", UserAgent.USER_AGENT);
    }
}
