package com.app.yikeshijie.util;

import android.widget.EditText;

/**
 * 字符串判空
 */
public class StringUtils {

    /** null, "" and blanks only count as empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmptyText(EditText editText) {
        return isEmpty(editText.getText().toString());
    }
}
