// Stand-in for the ad SDK's TTSplashAd (not served): a text view saying it is an ad, with a 3-second countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Once attached it reports onAdShow and counts "广告 3", 2, 1 down to onAdTimeOver; a tap reports
 * onAdClicked then onAdSkip. Only one of the two ends is reported.
 */
public final class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final int INTERACTION_TYPE = 2;

    private final TextView view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private int secondsLeft = 3;
    private boolean shown;
    private boolean ended;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (ended) return;
            secondsLeft--;
            if (secondsLeft > 0) {
                view.setText("广告 " + secondsLeft);
                view.postDelayed(this, 1000);
            } else {
                ended = true;
                if (listener != null) listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("广告 " + secondsLeft);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted, so a listener set right after addView still hears onAdShow.
                v.post(TTSplashAd.this::start);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(tick);
            }
        });
        view.setOnClickListener(v -> {
            if (ended) return;
            ended = true;
            v.removeCallbacks(tick);
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
                listener.onAdSkip();
            }
        });
    }

    private void start() {
        if (shown || ended || !view.isAttachedToWindow()) return;
        shown = true;
        if (listener != null) listener.onAdShow(view, INTERACTION_TYPE);
        view.postDelayed(tick, 1000);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** Kept only: the stand-in never downloads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
