package com.dranelix.base;

import android.text.TextUtils;

import com.dranelix.R;
import com.dranelix.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings and the ad flags that LauncherActivity sets from the server's config and the ad steps read.
 */
public class AppConfig {
    /**
     * The app's server (api/queryConfigByKey and the grid images); the stand-in in stubs/ runs on this machine.
     */
    public static String serverUrl = "http://localhost:8321/";
    /**
     * Ids passed to the ad SDK: the app id for init and the code ids for the banner and
     * full-screen slots.
     */
    public static String umengAppKey = "5f51fa6ec4b8f23eaab3fb21";
    public static String adAppId = "5120581";
    public static String bannerCodeId = "945601520";
    public static String fullScreenCodeId = "945601521";
    private static String splashCodeId = "887386452";

    /**
     * False until set, so the ad steps run by default.
     */
    public static boolean adClosed;
    public static int vacation;
    /**
     * Every adInterval-th action shows an ad, at most adLimit ads a run; the counts are this run's.
     */
    public static int adInterval = 10;
    public static int adLimit = 8;
    /**
     * Static, so both counts start at 0 only when the process starts.
     */
    public static int adIntervalCount;
    public static int adLimitCount;

    private static String appName;
    /**
     * The config key that the app config sends for each store channel.
     */
    private static final Map<String, String> channelKeys = new HashMap<>();

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    /**
     * The key of this build's channel config, or "1" while the app config has sent none.
     */
    public static String getConfigKey() {
        // A channel with no entry, or an entry that is null or empty, gives "1".
        String key = channelKeys.get(AppUtils.getApp().getString(R.string.channel));
        return TextUtils.isEmpty(key) ? "1" : key;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    /**
     * The set* methods overwrite their channel's key. The channel string resource must match these
     * map keys exactly.
     */
    public static void setHuawei(String key) {
        channelKeys.put("huawei", key);
    }

    public static void setVivo(String key) {
        channelKeys.put("vivo", key);
    }

    public static void setXiaomi(String key) {
        channelKeys.put("xiaomi", key);
    }

    public static void setOppo(String key) {
        channelKeys.put("oppo", key);
    }

    public static void setThree(String key) {
        channelKeys.put("three", key);
    }
}
