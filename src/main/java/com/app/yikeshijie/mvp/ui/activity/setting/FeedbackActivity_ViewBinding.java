/*
 * Wires FeedbackActivity to its layout. The constructor fills the activity's three text fields,
 * the image list and the commit button, and sends clicks on the commit button and the back row to
 * onViewClicked. unbind, allowed once, clears those fields and detaches both listeners.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    private View btnCommitView;
    /**
     * The back row is kept only so its listener can be detached; the activity has no field for it.
     */
    private View llBackView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different type, with the
        // quoted field name in the message.
        target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
        target.mRecyclerFeedBack = Utils.findRequiredViewAsType(source, R.id.recycler_feed_back, "field 'mRecyclerFeedBack'", RecyclerView.class);
        target.mEdEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'mEdEmail'", EditText.class);
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        this.btnCommitView = view;
        // Debounced, so a repeat click on commit that arrives before the listener re-enables
        // itself does not reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.llBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity feedbackActivity = this.target;
        // target doubles as the bound flag; null means unbind already ran.
        if (feedbackActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            feedbackActivity.mEdContent = null;
            feedbackActivity.mRecyclerFeedBack = null;
            feedbackActivity.mEdEmail = null;
            feedbackActivity.mEdPhone = null;
            feedbackActivity.btnCommit = null;
            this.btnCommitView.setOnClickListener(null);
            this.btnCommitView = null;
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
        }
    }
}
