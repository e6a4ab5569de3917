/*
 * Loads ads through the openadsdk TTAdNative loader and forwards the results to small page
 * callbacks. Feed (native express) ads come back as a list. A reward video is shown as soon as it
 * is cached and reports only verified rewards. A splash ad is handed to the page, followed by its
 * skip and time-over events. Each load builds an AdSlot for its code id and passes an SDK listener
 * that translates SDK events into the matching callback interface.
 */
package com.app.yikeshijie.util.ad;

import android.app.Activity;
import android.view.View;

import androidx.annotation.MainThread;

import com.app.yikeshijie.MApplication;
import com.app.yikeshijie.ad.AdSdkHelper;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.DensityUtils;
import com.app.yikeshijie.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

/**
 * 负责加载开屏广告、信息流（原生模板）广告和激励视频广告。
 */

public class AdManager {
    /**
     * Lazily created singleton shared by all pages.
     */
    private static AdManager instance;
    /**
     * SDK loader built on the application context rather than an activity, so it is not tied to
     * the pages that request ads.
     */
    private TTAdNative adNative;

    public static AdManager getInstance() {
        // Double-checked: the outer test avoids locking once the instance exists, and the inner
        // one stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private AdManager() {
        // Uses MApplication's instance as the context so the loader holds no activity.
        adNative = AdSdkHelper.getAdManager().createAdNative(MApplication.getInstance());
    }

    /**
     * 加载信息流广告
     *
     * @param width      view expect width
     * @param height     view expect height
     * @param codeId     广告位id
     * @param adCount    广告数量
     * @param callback   页面回调
     */
    public void loadNativeExpressAd(float width, float height, String codeId, int adCount,
                                    NativeExpressCallback callback) {
        // Recreates the loader if it is null before building the slot.
        if (adNative == null) {
            adNative = AdSdkHelper.getAdManager().createAdNative(MApplication.getInstance());
        }
        // width and height go to setExpressViewAcceptedSize as the expected view size, and adCount
        // asks for that many ads in one request.
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(adCount)
                .build();

        // Both outcomes go straight to the page callback, and the ad list is passed on exactly as
        // the SDK delivers it.
        adNative.loadNativeExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                callback.onNativeExpressAdLoad(ads);
            }
        });
    }

    /**
     * 加载激励广告
     *
     * @param activity   调起广告的activity
     * @param codeId     广告位id
     * @param callback   页面回调
     */
    public void loadRewardVideoAd(Activity activity, String codeId, RewardAdCallback callback) {
        if (adNative == null) {
            adNative = AdSdkHelper.getAdManager().createAdNative(MApplication.getInstance());
        }
        // The slot asks for a reward of amount 1 under the name set here and a vertical video. The
        // user id comes from ConfigUtils and is "0" when no id is saved.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName("\u91d1\u5e01") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(String.valueOf(ConfigUtils.getUserId(activity)))//用户id
                .setOrientation(TTAdConstant.VERTICAL) //旋转方向
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // This load's own ad, so a second load started meanwhile does not replace it.
            private TTRewardVideoAd rewardVideoAd;

            @Override
            public void onError(int code, String message) {
                // Load errors arrive here, and playback errors reach the same callback method from
                // onVideoError with code 1, so the page cannot tell them apart by method.
                callback.onError(code, message);
            }

            // Playback starts here, once the SDK reports the video cached, using the ad stored by
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
                //广告加载完成，播放视频
                rewardVideoAd.showRewardVideoAd(activity);
                // The reference is dropped once the video is shown; the interaction listener
                // attached to the ad keeps receiving its events.
                rewardVideoAd = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                // Only onVideoError and verified onRewardVerify calls reach the page; show, click,
                // close, complete and skip events are ignored.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // Code 1 is a local value passed to the page, not an SDK error code.
                        callback.onError(1, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        // Only a verified reward reaches the page; the amount and name from the
                        // SDK are not passed on.
                        if (b) {
                            callback.onRewardVerify();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                });

            }
        });
    }

    /**
     * 加载闪屏广告
     *
     * @param activity   页面activity
     * @param callback   页面回调
     */
    public void loadSplashAd(Activity activity, SplashAdCallback callback) {
        // The accepted image height is the screen height minus dp2px(180). For example, a 1920
        // pixel screen where dp2px returns 540 gives 1380.
        int imageHeight = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity, 180.0F);
        int screenWidth = DensityUtils.getScreenWidth(activity);
        LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaa", "w----------------" + screenWidth);
        LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaa", "si----------------" + imageHeight);
        LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaa", "siddd-------------------" + DensityUtils.dp2px(activity, 180.0F));
        // The requested image is the full screen width by that reduced height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenWidth, imageHeight)
                .build();
        // If no ad arrives within this limit, onTimeout reports it to the page as error code 1
        // with the message "onTimeout".
        adNative.loadSplashAd(adSlot, new SplashAdLoadListener(this, callback), 3000); //3000为设置的超时时间
    }

    /**
     * Static nested listener that keeps only the page callback; its SplashInteractionListener
     * reaches that callback through it.
     */
    static class SplashAdLoadListener implements TTAdNative.SplashAdListener {
        final SplashAdCallback callback;

        SplashAdLoadListener(AdManager adManager, SplashAdCallback callback) {
            this.callback = callback;
        }

        /**
         * SDK load errors, timeouts and a null ad all reach the page as onError, and timeouts and
         * null ads use code 1.
         */
        @MainThread
        @Override
        public void onError(int code, String message) {
            callback.onError(code, message);
        }

        @Override
        @MainThread
        public void onTimeout() {
            callback.onError(1, "onTimeout");
        }

        @MainThread
        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // A null ad is turned into an error, so the page never gets onSplashAdLoad with null.
            if (ad == null) {
                callback.onError(1, "ad == null");
                return;
            }
            // The page gets the ad before the interaction listener is attached, so skip and
            // time-over events can be forwarded only after the next line runs.
            callback.onSplashAdLoad(ad);
            //设置SplashView的交互监听器
            ad.setSplashInteractionListener(new SplashInteractionListener(this));

            // Download-type ads get a listener that only records the first active-progress event
            // in downloadStarted and reports nothing to the page.
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ad.setDownloadListener(new TTAppDownloadListener() {
                    boolean downloadStarted = false;

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadStarted) {
                            downloadStarted = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                });
            }

        }

        /**
         * Forwards only skip and time-over to the page and ignores clicks and shows; it reaches
         * the page callback through the load listener instead of holding it directly.
         */
        static class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
            final SplashAdLoadListener loadListener;

            SplashInteractionListener(SplashAdLoadListener adLoadListener) {
                this.loadListener = adLoadListener;
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdSkip() {
                loadListener.callback.onAdSkip();
            }

            @Override
            public void onAdTimeOver() {
                loadListener.callback.onAdTimeOver();
            }
        }

    }


    /**
     * Feed ad results; the page receives the SDK's ad list unchanged.
     */
    public interface NativeExpressCallback {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * Reward results: onRewardVerify fires only for verified rewards, and onError covers both load
     * and playback failures.
     */
    public interface RewardAdCallback  {
        void onError(int code, String message);

        void onRewardVerify();
    }

    /**
     * Splash results: onAdSkip and onAdTimeOver come from SplashInteractionListener, and the other
     * two come from SplashAdLoadListener.
     */
    public interface SplashAdCallback {
        void onSplashAdLoad(TTSplashAd ad);

        void onError(int code, String message);

        void onAdSkip();

        void onAdTimeOver();
    }

}
