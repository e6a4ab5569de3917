// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: a splash ad: once its placeholder view is on
// screen it reports onAdShow, then onAdTimeOver after the display time; a tap on it counts as skip.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    static final long SHOW_MS = 3000;
    private final View view;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean finished;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** The placeholder never downloads anything. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener adListener) {
        listener = adListener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        });
        if (view.isAttachedToWindow()) {
            show();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void show() {
        if (shown) return;
        shown = true;
        listener.onAdShow(view, getInteractionType());
        TTAdNative.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(false);
            }
        }, SHOW_MS);
    }

    private void finish(boolean skipped) {
        if (finished || listener == null) return;
        finished = true;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }
}
