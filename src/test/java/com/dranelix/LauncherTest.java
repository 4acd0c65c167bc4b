/*
 * Checks how the launcher turns the server's config answer into the ad fields of AppConfig, and
 * that it goes on to the main screen in every case tested. Each case serves a JSON entry under the
 * app key or a channel key, launches, and waits until the main activity is started. It then
 * compares adClosed, vacation, adInterval and adLimit with the expected values, and also expects
 * adIntervalCount to be back at 0. Several entries are served one after another in the same test;
 * ScreenTest puts back the original entries only when the test ends.
 */
package com.dranelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dranelix.activty.LauncherActivity;
import com.dranelix.base.AppConfig;

import org.junit.Test;

public class LauncherTest extends ScreenTest {

    /** Starts the app with this app config (or channel config, with a channel key kept) until it moves on. */
    private Activity launch(String key, String entry) throws Exception {
        // The entry replaces the server's answer for this key until the test ends.
        serve(key, entry);
        // For the app key, the channel key is cleared; a channel test sets its key itself before
        // calling.
        if (key.equals("com.dranelix")) {
            AppConfig.setHuawei(null);
        }
        // adIntervalCount is set to 5 first, so the assertion below shows that the launch set it
        // back to 0.
        AppConfig.adIntervalCount = 5;
        Activity launcher = open(LauncherActivity.class, new Intent());
        // Each poll advances the clock 200 ms, so the launcher's timers run while its requests
        // finish.
        waitFor("the main screen", () -> {
            idleFor(200);
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        assertEquals(0, AppConfig.adIntervalCount);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        return launcher;
    }

    /**
     * Argument order is closed, vacation, interval, limit.
     */
    private static void assertAds(boolean closed, int vacation, int interval, int limit) {
        assertEquals(closed, AppConfig.adClosed);
        assertEquals(vacation, AppConfig.vacation);
        assertEquals(interval, AppConfig.adInterval);
        assertEquals(limit, AppConfig.adLimit);
    }

    /**
     * Uses the server's own config: the splash must show an ad-prefixed view, and no activity
     * starts until a further 3100 ms have passed; the expected result is ads on, interval 10,
     * limit 8 and config key "1".
     */
    @Test
    public void startLoadsTheConfigShowsTheSplashAdAndOpensMainWhenItsTimeIsOver() throws Exception {
        Activity launcher = open(LauncherActivity.class, new Intent());
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        waitFor("the splash ad", () -> {
            idleFor(100);
            return splash.getChildCount() > 0;
        });
        assertTrue(text(splash).startsWith("广告"));
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity());
        idleFor(3100);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertAds(false, 0, 10, 8);
        assertEquals("1", AppConfig.getConfigKey());
    }

    @Test
    public void appConfigRules() throws Exception {
        // Each call serves a new entry under the same key and launches again; for example, the
        // code-500 answer is expected to give vacation 1, interval 3 and limit 3, ignoring its
        // vacation of 2.
        launch("com.dranelix", "{code:200,closeAd:-1,vacation:1,obj:{huawei:'1.1'}}");
        assertAds(true, 1, 4, 3);
        assertEquals("1.1", AppConfig.getConfigKey());
        launch("com.dranelix", "{code:200,closeAd:1,vacation:2,obj:{huawei:'1.1',status:'0'}}");
        assertAds(true, 0, 10, 8);
        launch("com.dranelix", "{code:200,closeAd:0,vacation:2,obj:{huawei:'1.1',meizu:'x',baidu:'5'}}");
        assertAds(false, 2, 1, 5);
        launch("com.dranelix", "{code:200,closeAd:0,vacation:0,obj:{meizu:'6',wandoujia:'1'}}");
        assertAds(false, 1, 3, 3);
        launch("com.dranelix", "{code:200,closeAd:1,vacation:0}");
        assertAds(true, 1, 3, 3);
        launch("com.dranelix", "{code:500,closeAd:0,vacation:2,obj:{}}");
        assertAds(false, 1, 3, 3);
    }

    @Test
    public void channelConfigRules() throws Exception {
        // The channel key is set before launch, and launch leaves it in place because this key
        // differs from the app key.
        AppConfig.setHuawei("huawei-config");
        launch("huawei-config", "{code:200,closeAd:0,vacation:1,obj:{status:'0',huawei:'1.1'}}");
        assertAds(true, 0, 10, 8);
        launch("huawei-config", "{code:200,closeAd:-1,vacation:1,obj:{huawei:'1.0',wandoujia:'2'}}");
        assertAds(false, 2, 1, 1);
        launch("huawei-config", "{code:200,closeAd:1,vacation:1,obj:{baidu:'x'}}");
        assertAds(true, 1, 3, 3);
    }

    @Test
    public void threeFailedTriesGoOnToMain() throws Exception {
        // With the config URL on port 9, requests are expected to fail; launch still expects the
        // main screen and the counter reset, and ads must stay open.
        AppConfig.serverUrl = "http://localhost:9/";
        launch("com.dranelix", "{}");
        assertFalse(AppConfig.adClosed);
    }
}
