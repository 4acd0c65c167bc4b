package com.dranelix.base;

import android.view.ViewGroup;

/**
 * A screen with ads: the banner, the full-screen ad of every sixth export, and the ad step before an action.
 */
public abstract class AppBaseActivity extends BaseActivity {

    protected void showBanner(ViewGroup container) {
        // While ads are closed no banner is requested, and the container keeps whatever it holds.
        if (!AppConfig.adClosed) {
            AdManager.getInstance().loadBanner(this, container);
        }
    }

    /**
     * Shows a full-screen ad, then runs startDownload once it closes (at once with ads closed).
     */
    protected void showAd() {
        if (AppConfig.adClosed) {
            startDownload();
        } else {
            AdManager.getInstance().showFullScreenAd(this, this::startDownload);
        }
    }

    /**
     * Every adInterval-th action shows a full-screen ad while this run's ads are under adLimit; then, or at
     * once, startDownload.
     */
    protected void showAdBeforeAction() {
        // Counted even with ads closed. With adInterval 10, the 10th, 20th and later actions show
        // an ad until adLimit is reached. An adInterval of 0 would make the modulo throw.
        AppConfig.adIntervalCount++;
        if (!AppConfig.adClosed && AppConfig.adIntervalCount % AppConfig.adInterval == 0
                && AppConfig.adLimitCount < AppConfig.adLimit) {
            AppConfig.adLimitCount++;
            AdManager.getInstance().showFullScreenAd(this, this::startDownload);
        } else {
            startDownload();
        }
    }

    /**
     * The step after the ad: initData, where each screen does its action.
     */
    protected void startDownload() {
        initData();
    }
}
