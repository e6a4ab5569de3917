// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context.getApplicationContext());
    }

    /** The real SDK asks for phone-state/location permissions to target ads; placeholder ads need none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
