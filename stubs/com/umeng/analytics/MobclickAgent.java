// Stand-in for Umeng common 9.4.4 (com.umeng.analytics.MobclickAgent): the served jar cannot load on a JVM (VerifyError), and
// there is no analytics service here; crashes stay with the default handler.
package com.umeng.analytics;

public class MobclickAgent {
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
