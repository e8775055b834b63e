// Stand-in for the Pangle ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk): keeps the config and "starts" without serving ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /**
     * This manager has no methods and serves no ads, unlike the SDK's, through which ads are
     * requested.
     */
    private static final TTAdManager AD_MANAGER = new TTAdManager() {
    };
    private static TTAdConfig sConfig;
    private static boolean sInitSuccess;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        sConfig = config;
        return AD_MANAGER;
    }

    public static void start(Callback callback) {
        if (sConfig == null) {
            callback.fail(4000, "not init");
        } else {
            sInitSuccess = true;
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static void updateAdConfig(TTAdConfig config) {
        if (sConfig != null) {
            sConfig.copyFrom(config);
        }
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTAdConfig getConfig() {
        return sConfig;
    }
}
