/*
 * A reply bar with one field and a send button. A click trims the text and rejects blank input
 * with a toast; otherwise it hands the text to the listener, then clears the field and hides the
 * keyboard. It carries no reply target, so the host decides where the text goes.
 */
package com.app.yikeshijie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.yikeshijie.R;

/**
 * 回复输入栏：输入框 + 发送；发送非空内容后清空输入
 */
public class CommentView extends FrameLayout {
    private EditText editText;
    private OnSendCommentClickListener listener;

    public interface OnSendCommentClickListener {
        void onSendComment(String content);
    }

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment, this, true);
        editText = findViewById(R.id.et_reply_input);
        findViewById(R.id.tv_reply_send).setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            if (content.isEmpty()) {
                Toast.makeText(getContext(), R.string.views_input_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // With no listener set, the text is still cleared below, so that input is lost.
            if (listener != null) listener.onSendComment(content);
            // The field is cleared after the listener returns, so the listener must keep the
            // content argument rather than read the field later.
            editText.setText("");
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        });
    }

    public void setOnSendCommentClick(OnSendCommentClickListener listener) {
        this.listener = listener;
    }
}
