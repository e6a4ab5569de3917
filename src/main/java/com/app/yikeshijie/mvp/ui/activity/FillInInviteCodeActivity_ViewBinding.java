/*
 * Wires FillInInviteCodeActivity to its layout. The constructor assigns the invite-code field and
 * attaches debouncing listeners to the close and commit views. Both listeners call onViewClicked,
 * which tells the two views apart by id. unbind clears the field and both listeners, and it throws
 * if called twice.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class FillInInviteCodeActivity_ViewBinding implements Unbinder {
    private FillInInviteCodeActivity target;

    /**
     * Neither view is kept in an activity field, so these references are the only way unbind can
     * reach them to remove the listeners.
     */
    private View closeView;
    private View submitView;

    @UiThread
    public FillInInviteCodeActivity_ViewBinding(FillInInviteCodeActivity target, View view) {
        this.target = target;

        target.idInputInviteCode = Utils.findRequiredViewAsType(view, R.id.id_input_invite_code, "field 'idInputInviteCode'", EditText.class);
        // No field is bound to this id, so a missing view throws with a message that names only
        // the method needing it.
        View iv_close = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        closeView = iv_close;
        iv_close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local is named tv_submit but is found by R.id.tv_commit, the id that onViewClicked
        // switches on.
        View tv_submit = Utils.findRequiredView(view, R.id.tv_commit, "method 'onViewClicked'");
        submitView = tv_submit;
        tv_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        FillInInviteCodeActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind hits the check above.
        target = null;

        activity.idInputInviteCode = null;

        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
