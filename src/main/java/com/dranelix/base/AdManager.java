/*
 * Singleton around the ad SDK's banner and full-screen loads. showFullScreenAd stores the caller's
 * activity and onClose, then either displays the kept ad or starts a load. display consumes the
 * kept ad, and on close calls finish, which runs onClose at most once and may preload the next ad.
 * release drops the activity, the kept ad and the pending callback, so an ad that loads afterwards
 * is kept but not shown.
 */
package com.dranelix.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Requests banners and full-screen ads from the ad SDK. With autoShow off, the next full-screen ad is loaded
 * after one closes and kept until it is asked for.
 */
public class AdManager {
    private static AdManager instance;
    private Activity activity;
    /**
     * With autoShow on (the default), a loaded ad is shown even when no caller is waiting, and
     * nothing is preloaded after a close. With it off, the next ad is preloaded after each close
     * and kept in fullScreenAd.
     */
    private boolean autoShow = true;
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * The pending callback of the current showFullScreenAd. finish clears it before running it, so
     * it fires once.
     */
    private Runnable onClose;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void release() {
        activity = null;
        fullScreenAd = null;
        onClose = null;
    }

    private AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).build();
    }

    public void loadBanner(Activity activity, ViewGroup container) {
        AdSdkHelper.getAdManager().createAdNative(activity).loadBannerExpressAd(slot(AppConfig.bannerCodeId),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Replaces whatever the container held with the first returned ad's view;
                        // onError leaves the container unchanged.
                        container.removeAllViews();
                        container.addView(ads.get(0).getExpressAdView());
                    }
                });
    }

    /**
     * Shows a full-screen ad (the kept one, or a new one once it loads); onClose runs when it closes or fails.
     */
    public void showFullScreenAd(Activity activity, Runnable onClose) {
        // Remembered for loadFullScreenAd and display, which take no activity parameter of their
        // own.
        this.activity = activity;
        this.onClose = onClose;
        if (fullScreenAd != null) {
            display();
        } else {
            loadFullScreenAd();
        }
    }

    private void loadFullScreenAd() {
        AdSdkHelper.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot(AppConfig.fullScreenCodeId),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A failed load still runs onClose so the caller carries on, and
                        // finish(false) starts no retry.
                        finish(false);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        fullScreenAd = ad;
                        // Example: after a close with autoShow off, onClose is null, so the
                        // preloaded ad is only kept for the next showFullScreenAd.
                        if ((autoShow || onClose != null) && activity != null) {
                            display();
                        }
                    }
                });
    }

    private void display() {
        TTFullScreenVideoAd ad = fullScreenAd;
        // Clearing the field before showing means each loaded ad is displayed at most once.
        fullScreenAd = null;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                // Passing !autoShow means that after setAutoShow(false), a close runs onClose and
                // then preloads the next ad.
                finish(!autoShow);
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    private void finish(boolean loadNext) {
        // onClose is taken and cleared before it runs. A showFullScreenAd called from inside the
        // callback therefore keeps its own new onClose.
        Runnable action = onClose;
        onClose = null;
        if (action != null) {
            action.run();
        }
        // After release the activity is null, so no preload starts.
        if (loadNext && activity != null) {
            loadFullScreenAd();
        }
    }
}
