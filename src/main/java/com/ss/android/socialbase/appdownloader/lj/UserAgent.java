/*
 * Builds a fixed user-agent string from the device's Build fields when the class loads, and stores
 * it in USER_AGENT. Each part is added only when its field is non-empty. With release "10", model
 * "M1" and ID "AB12", the result is "AppDownloader/10 (Linux; U; Android 10; M1 Build/AB12)".
 */
package com.ss.android.socialbase.appdownloader.lj;

import android.os.Build;
import android.text.TextUtils;

public class UserAgent {
    public static final String USER_AGENT;

    static {
        boolean hasRelease = false;
        boolean hasId = false;
        boolean buildModel = false;
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            hasRelease = true;
        }
        if (!TextUtils.isEmpty(Build.ID)) {
            hasId = true;
        }
        // The model is used only on release builds, where CODENAME is "REL". On other builds it is
        // left out even when it is set.
        if ("REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL)) {
            buildModel = true;
        }
        sb.append("AppDownloader");
        if (hasRelease) {
            sb.append("/").append(Build.VERSION.RELEASE);
        }
        sb.append(" (Linux; U; Android");
        if (hasRelease) {
            sb.append(" ").append(Build.VERSION.RELEASE);
        }
        // The separator is written only when something follows it, so a device with no model and
        // no ID ends in "Android 10)".
        if (buildModel || hasId) {
            sb.append(";");
        }
        if (buildModel) {
            sb.append(" ").append(Build.MODEL);
        }
        if (hasId) {
            sb.append(" Build/").append(Build.ID);
        }
        sb.append(")");
        USER_AGENT = sb.toString();
    }
}
