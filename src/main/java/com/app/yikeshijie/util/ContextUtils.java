package com.app.yikeshijie.util;

import android.content.Context;

/**
 * 全局 Application Context
 */
public class ContextUtils {
    private static Context context;

    /** Keeps the application context of what is passed (DensityUtils.init and every screen call it). */
    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
