/*
 * A comment bar that switches between a hint and an input field with a send button. setReplyTarget
 * stores a type and id, opens the input and asks for the keyboard; send passes the trimmed text
 * with that target to the listener. The bar does not clear itself after sending, so the host calls
 * clearInput when the comment is done. Before any setReplyTarget, type is null and send drops even
 * non-empty text.
 */
package com.app.yikeshijie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.yikeshijie.R;

/**
 * 评论输入栏：平时只显示提示文字；setReplyTarget 记下发送目标并打开输入框，发送时把目标和内容交给监听器
 */
public class CommentDetailView extends FrameLayout {
    private View hintView;
    private EditText editText;
    private View sendView;
    private String type;
    private int targetId;
    private OnSendClickListener listener;

    public interface OnSendClickListener {
        void onSend(String type, int id, String content);
    }

    public CommentDetailView(Context context) {
        this(context, null);
    }

    public CommentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment_detail, this, true);
        hintView = findViewById(R.id.tv_comment_hint);
        editText = findViewById(R.id.et_comment_input);
        sendView = findViewById(R.id.tv_comment_send);
        sendView.setOnClickListener(v -> send());
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置发送目标（如 "video"/"comment" 和对应 id）并进入输入状态
     */
    public void setReplyTarget(String type, int id) {
        this.type = type;
        this.targetId = id;
        showInput(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 清空输入并收起输入框
     */
    public void clearInput() {
        editText.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // The stored type and id are kept; only the text, the keyboard and the visibility reset.
        showInput(false);
    }

    private void showInput(boolean input) {
        // The hint and the input pair are always shown opposite each other, never both at once.
        hintView.setVisibility(input ? GONE : VISIBLE);
        editText.setVisibility(input ? VISIBLE : GONE);
        sendView.setVisibility(input ? VISIBLE : GONE);
    }

    private void send() {
        String content = editText.getText().toString().trim();
        if (content.isEmpty()) {
            // Blank or whitespace-only text shows a toast and leaves the field as it is.
            Toast.makeText(getContext(), R.string.views_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is not cleared here; its text stays until clearInput runs.
        if (listener != null && type != null) listener.onSend(type, targetId, content);
    }
}
