/*
 * Thin wrappers over android.util.Log; String.valueOf logs a null message as "null".
 */
package com.app.yikeshijie.util;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
