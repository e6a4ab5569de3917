// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: constants the app reads.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
