package com.dranelix.base;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dranelix.R;
import com.dranelix.util.AppUtils;

/**
 * Starts the ad SDK with this app's id and hands out its ad manager.
 */
public class AdSdkHelper {

    /**
     * AppUtils.init must have run first: both the app name and the SDK's context come from
     * AppUtils.getApp().
     */
    public static void init(TTAdSdk.InitCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AppConfig.adAppId)
                .appName(AppUtils.getApp().getString(R.string.app_name))
                .build();
        TTAdSdk.init(AppUtils.getApp(), config, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
