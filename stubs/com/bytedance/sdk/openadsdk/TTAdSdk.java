// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: SDK entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        Log.i("TTAdSdk", "stand-in ad service initialised for " + adConfig.appName + " (" + adConfig.appId + ")");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
