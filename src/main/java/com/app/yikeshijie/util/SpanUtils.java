package com.app.yikeshijie.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.yikeshijie.R;

/**
 * 文字高亮与剪贴板
 */
public class SpanUtils {

    /** Shows text with the first occurrence of part in color; the whole text plain when part is not in it. */
    public static void setHighlightText(Context context, TextView textView, String text, String part, int color) {
        SpannableString span = new SpannableString(text);
        int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /** Highlights in the app's main colour. */
    public static void setHighlight(Context context, TextView textView, String text, String part) {
        setHighlightText(context, textView, text, part, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
