/*
 * Initializes the Pangle ad SDK at most once and gives access to its TTAdManager; init must run
 * first, because getAdManager throws a RuntimeException until it has.
 */
package com.app.yikeshijie.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 负责穿山甲 (Pangle) SDK 的初始化。
 */
public class AdSdkHelper {

    /**
     * Static, so it lasts as long as the class is loaded; init sets it and getAdManager checks it.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("一刻")
                .titleBarTheme(1)
                //是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                //是否在锁屏场景支持展示广告落地页
                .allowShowPageWhenScreenLock(true)
                //是否开启调试日志
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)
                .asyncInit(true)
                .build();
    }

    private static void initSdk(Context context) {
        if (!initialized) {
            // The flag is set only after TTAdSdk.init returns, so if that call throws, the next
            // init tries again.
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    /** 获取穿山甲 SDK 的核心管理类 TTAdManager，SDK 未初始化时抛出异常。 */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /** 初始化 SDK（幂等，多次调用只生效一次）。 */
    public static void init(Context context) {
        // After the first successful call, later calls do nothing, and the context they pass is
        // never used.
        initSdk(context);
    }
}
