// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: a feed ad whose view is a placeholder.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(View view) {
        this.view = view;
        view.setVisibility(View.INVISIBLE);
    }

    public View getExpressAdView() {
        return view;
    }

    /** Shows the placeholder (the real SDK renders the template here). */
    public void render() {
        view.setVisibility(View.VISIBLE);
    }
}
