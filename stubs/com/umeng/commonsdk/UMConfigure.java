// Stand-in for Umeng common 9.4.4 (com.umeng.commonsdk.UMConfigure): the served jar cannot load on a JVM (VerifyError: its classes
// lack stack map frames), and there is no analytics service here. Keeps the settings and logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) Log.i("UMConfigure", "stand-in analytics initialised: " + appKey + " channel " + channel);
    }
}
