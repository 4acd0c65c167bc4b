/*
 * Runs the splash screen and decides from a remote config whether ads are shown before
 * MainActivity opens. initView picks one of two config requests. Each request writes the response
 * into static AppConfig fields (adClosed, vacation, adInterval, adLimit) and then calls
 * onConfigLoaded, either on success or once its retries are used up. onConfigLoaded waits one
 * second and hands over to initAdSdkAndSplash, which either goes straight to MainActivity or
 * initialises analytics and the ad SDK and loads a splash ad. Failures, skips, timeouts and the
 * end of the ad lead to goToMain, which starts MainActivity and closes this screen.
 */
package com.dranelix.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dranelix.MainActivity;
import com.dranelix.R;
import com.dranelix.base.AdSdkHelper;
import com.dranelix.base.AppConfig;
import com.dranelix.base.ScreenUtils;
import com.dranelix.base.BaseActivity;
import com.dranelix.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * When true, the requested splash size is scaled to four fifths of the screen height; see
     * loadSplashAd.
     */
    private boolean reduceSplashHeight = false;
    private TTAdNative ttAdNative;
    /**
     * Shared by both config requests; starts at 1 and counts the attempts made so far.
     */
    private int retryCount = 1;


    /**
     * finish is overridden below to drop the exit animation, so the switch to MainActivity has no
     * transition.
     */
    private void goToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadChannelConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AppConfig.getConfigKey())
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Retries until three requests have failed. retryCount goes from 1 to 2 on the
                // first error and from 2 to 3 on the second, and each time the request is sent
                // again. The third error sees 3 > 2 and moves on with whatever AppConfig already
                // holds.
                if (retryCount > 2) {
                    onConfigLoaded();
                } else {
                    retryCount++;
                    loadChannelConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel response) {
                // Only a 200 response with a non-null obj map is read in detail; otherwise
                // adClosed depends just on closeAd being 1.
                if (response.getCode() == 200) {
                    Map<String, String> obj = response.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        // Status "0" together with this channel's entry equal to "1.1" (in any
                        // case) turns ads off outright. Otherwise, when closeAd is -1 or the
                        // channel is anything but huawei or vivo, the channel entry decides. For
                        // huawei and vivo with any other closeAd, closeAd == 1 decides. Example:
                        // channel vivo, closeAd 0 and status "1" give adClosed false.
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AppConfig.adClosed = true;
                        } else {
                            String channel = getString(R.string.channel);
                            if (response.getCloseAd() == -1) {
                                AppConfig.adClosed = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                            } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                AppConfig.adClosed = response.getCloseAd() == 1;
                            } else {
                                AppConfig.adClosed = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                            }
                        }
                        // Maps vacation to the ad interval and limit. Status "0" forces vacation
                        // to 0. Vacation 0 then gives 10 and 8, 1 gives 3 and 3, and 2 gives 1 and
                        // 1. Any other vacation value keeps the interval and limit already in
                        // AppConfig.
                        AppConfig.vacation = response.getVacation();
                        if ("0".equals(status)) {
                            AppConfig.vacation = 0;
                            AppConfig.adInterval = 10;
                            AppConfig.adLimit = 8;
                        } else if (AppConfig.vacation == 0) {
                            AppConfig.adInterval = 10;
                            AppConfig.adLimit = 8;
                        } else if (AppConfig.vacation == 1) {
                            AppConfig.adInterval = 3;
                            AppConfig.adLimit = 3;
                        } else if (AppConfig.vacation == 2) {
                            AppConfig.adInterval = 1;
                            AppConfig.adLimit = 1;
                        }
                        // Optional numeric overrides: meizu replaces adInterval and baidu replaces
                        // adLimit. An unparsable value is logged and the earlier value is kept.
                        String meizu = obj.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AppConfig.adInterval = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AppConfig.adLimit = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Applied last, so "1" or "2" here overrides vacation as well as both the
                        // meizu and baidu values. Example: vacation 1 with meizu "5" and wandoujia
                        // "2" ends with an interval of 1 and a limit of 1.
                        String wandoujia = obj.get("wandoujia");
                        if ("1".equals(wandoujia)) {
                            AppConfig.vacation = 1;
                            AppConfig.adInterval = 3;
                            AppConfig.adLimit = 3;
                        } else if ("2".equals(wandoujia)) {
                            AppConfig.vacation = 2;
                            AppConfig.adInterval = 1;
                            AppConfig.adLimit = 1;
                        }
                    } else {
                        AppConfig.adClosed = response.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adClosed = response.getCloseAd() == 1;
                }
                // Runs for every delivered response, whatever its code, so the launch flow always
                // continues.
                onConfigLoaded();
            }
        });
    }


    /**
     * Analytics start only here, on the path where ads stay enabled.
     */
    private void initUmengSdk() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdkAndSplash() {
        // With ads closed, neither analytics nor the ad SDK is initialised, and MainActivity opens
        // at once.
        if (!AppConfig.adClosed) {
            initUmengSdk();
        } else {
            goToMain();
            return;
        }
        Log.i("广告TAG", "开始初始化");
        // An SDK that is already initialised is reused. Otherwise its init callback decides, and a
        // failed init also sets adClosed before leaving.
        if (TTAdSdk.isInitSuccess()) {
            Log.i("广告TAG", "初始化成功1");
            loadSplashAd();
        } else {
            AdSdkHelper.init(new TTAdSdk.InitCallback() {
                @Override
                public void fail(int i, String s) {
                    Log.i("广告TAG", "初始化失败");
                    AppConfig.adClosed = true;
                    goToMain();
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    loadSplashAd();
                }
            });
        }
    }

    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Express sizes are in dp and image sizes in pixels, both taken from the full screen.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        int imageAcceptedWidth = ScreenUtils.getScreenWidth(this);
        int imageAcceptedHeight = ScreenUtils.getScreenHeight(this);
        float expressViewHeight = ScreenUtils.px2dp(this, imageAcceptedHeight);
        // Example: a screen 2400 px tall gives an image height of 1920 px, and the dp height
        // shrinks by the same 4/5.
        if (reduceSplashHeight) {
            expressViewHeight = expressViewHeight * 4f / 5f;
            imageAcceptedHeight = (int) (imageAcceptedHeight * 4 / 5f);
        }
        ttAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        // setDownloadType receives 1 only when vacation is 0, and 0 otherwise.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId())
                // 模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .setDownloadType(AppConfig.vacation == 0 ? 1 : 0)
                .build();
        // The final argument, 3000, is the load timeout in milliseconds; onTimeout, like onError,
        // moves on to MainActivity.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", String.valueOf(s));
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ttSplashAd == null) return;
                View view = ttSplashAd.getSplashView();
                // The ad view is shown only while the container exists and the activity is not
                // finishing; otherwise the app moves on to MainActivity.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With adClosed set, the container and the ad view stop taking clicks, so the
                    // ad can only be watched.
                    if (AppConfig.adClosed) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMain();
                }
                // Skipping the ad and the end of its time both lead to MainActivity; clicks and
                // shows are only logged.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMain();
                    }
                });

                // The download listener is attached only for interaction type 4. hasShow turns
                // true on the first active-download callback and stays true.
                if (ttSplashAd.getInteractionType() == 4) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {

                        }

                        @Override
                        public void onInstalled(String s, String s1) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                goToMain();
            }
        }, 3000);
    }


    /**
     * Queries the config under the fixed key "com.dranelix" and also stores appName and the
     * huawei, vivo, xiaomi, oppo and three entries before making the same ad decisions as
     * loadChannelConfig.
     */
    private void loadAppConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.dranelix")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Same three-attempt retry as loadChannelConfig, sharing retryCount.
                if (retryCount > 2) {
                    onConfigLoaded();
                } else {
                    retryCount++;
                    loadAppConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == 200) {
                    Map<String, String> obj = response.getObj();
                    if (obj != null) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuawei(obj.get("huawei"));
                        AppConfig.setVivo(obj.get("vivo"));
                        AppConfig.setXiaomi(obj.get("xiaomi"));
                        AppConfig.setOppo(obj.get("oppo"));
                        AppConfig.setThree(obj.get("three"));
                        String channel = getString(R.string.channel);
                        // Unlike loadChannelConfig, status "0" alone does not close ads here; only
                        // closeAd and the channel entry decide.
                        if (response.getCloseAd() == -1) {
                            AppConfig.adClosed = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                            AppConfig.adClosed = response.getCloseAd() == 1;
                        } else {
                            AppConfig.adClosed = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        }


                        AppConfig.vacation = response.getVacation();

                        if ("0".equals(obj.get("status"))) {
                            AppConfig.vacation = 0;
                            AppConfig.adInterval = 10;
                            AppConfig.adLimit = 8;
                        } else if (AppConfig.vacation == 0) {
                            AppConfig.adInterval = 10;
                            AppConfig.adLimit = 8;
                        } else if (AppConfig.vacation == 1) {
                            // Here vacation 1 gives an interval of 4, not 3 as in
                            // loadChannelConfig; a wandoujia value of "1" below still sets 3.
                            AppConfig.adInterval = 4;
                            AppConfig.adLimit = 3;
                        } else if (AppConfig.vacation == 2) {
                            AppConfig.adInterval = 1;
                            AppConfig.adLimit = 1;
                        }

                        String meizu = obj.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AppConfig.adInterval = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AppConfig.adLimit = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        String wandoujia = obj.get("wandoujia");
                        if ("1".equals(wandoujia)) {
                            AppConfig.vacation = 1;
                            AppConfig.adInterval = 3;
                            AppConfig.adLimit = 3;
                        } else if ("2".equals(wandoujia)) {
                            AppConfig.vacation = 2;
                            AppConfig.adInterval = 1;
                            AppConfig.adLimit = 1;
                        }
                    } else {
                        AppConfig.adClosed = response.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adClosed = response.getCloseAd() == 1;
                }
                onConfigLoaded();
            }
        });
    }

    /**
     * A missing splash code id forces ads off. The one-second delay then runs initAdSdkAndSplash
     * through a Handler on the current thread's looper.
     */
    private void onConfigLoaded() {
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adClosed = true;
        }
        new Handler().postDelayed(() -> {
            initAdSdkAndSplash();
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // When the system brings an existing task forward through this launcher, the activity
        // closes at once instead of running the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the ad counters on each run of the splash.
        AppConfig.adIntervalCount = 0;
        AppConfig.adLimitCount = 0;
        // loadAppConfig is used when the config key is "1" or no splash code id is set; otherwise
        // loadChannelConfig queries the build's own key.
        if ("1".equals(AppConfig.getConfigKey()) || TextUtils.isEmpty(AppConfig.getSplashCodeId())) loadAppConfig();
        else loadChannelConfig();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the splash close without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the splash ad view so the container no longer holds it once the activity is
        // gone.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
