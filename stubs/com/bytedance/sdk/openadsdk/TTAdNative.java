// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: loads ads. Every load succeeds with a plain
// placeholder ("广告"); callbacks arrive on the main looper, as the real SDK delivers them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_CODE_ID = 40006;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** The ad view: a coloured box saying 广告. */
    static TextView placeholder(Context context, int colour, int heightPx) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(heightPx);
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The real SDK fetches ads over the network. This stub builds max(1, adCount) placeholders at
     * once, so an adCount of 0 still yields one ad. Without a requested height, each ad is 120 dp
     * tall.
     */
    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(ERROR_CODE_ID, "code id is empty");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                int height = slot.expressHeightDp > 0 ? dp(slot.expressHeightDp) : dp(120);
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTNativeExpressAd(placeholder(context, Color.rgb(0x5c, 0x6b, 0xc0), height)));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(ERROR_CODE_ID, "code id is empty");
                    return;
                }
                // Load and cached are reported back to back in one main-looper task. The real SDK
                // reports caching only after it has downloaded the video.
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardAmount, slot.rewardName));
                listener.onRewardVideoCached();
            }
        });
    }

    /** Loads at once, so the timeout never runs out. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(ERROR_CODE_ID, "code id is empty");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(placeholder(context, Color.rgb(0xef, 0x6c, 0x00), slot.imageHeight)));
            }
        });
    }
}
