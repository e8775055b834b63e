// Stand-in for the Pangle ad SDK's TTAdConfig (com.bytedance.sdk.openadsdk): holds the app id and data string.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String mAppId;
    private String mData;

    public String getAppId() {
        return mAppId;
    }

    public String getData() {
        return mData;
    }

    void copyFrom(TTAdConfig other) {
        mData = other.mData;
    }

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        /**
         * This builder ignores the network types and the texture-view, notification, debug and
         * multi-process flags; the SDK's builder keeps them in the config.
         */
        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder data(String data) {
            mConfig.mData = data;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
