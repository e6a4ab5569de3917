/*
 * Shows or hides the edit-mode bar; hide uses GONE, so the bar gives up its layout space.
 */
package com.app.yikeshijie.util;

import android.view.View;

/**
 * 编辑模式底栏的显示与隐藏
 */
public class EditModeManager {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
