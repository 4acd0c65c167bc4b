// Stand-in for the ad SDK's TTAdConfig (not served): holds the app id and name given to init.
package com.bytedance.sdk.openadsdk;

/**
 * Built with {@link Builder}; the stand-in SDK only keeps it.
 */
public final class TTAdConfig {

    private final String appId;
    private final String appName;

    private TTAdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public static final class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, appName);
        }
    }
}
