/*
 * Connects BindPhoneActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id and assigns it to the activity. It also attaches debouncing
 * listeners to the get-code and commit views, and both listeners forward to onViewClicked. unbind
 * reverses this by nulling the fields and removing the two listeners, and it may run only once.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private BindPhoneActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's fields have already been set to
     * null.
     */
    private View getCodeView;
    private View commitView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mIdInputPhone = Utils.findRequiredViewAsType(view, R.id.id_input_phone, "field 'mIdInputPhone'", EditText.class);
        target.mIdInputCode = Utils.findRequiredViewAsType(view, R.id.id_input_code, "field 'mIdInputCode'", EditText.class);
        // Looked up as a plain View first because the same view becomes both the mTvGetCode field
        // and the click target.
        View tv_get_code = Utils.findRequiredView(view, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(tv_get_code, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        getCodeView = tv_get_code;
        // DebouncingOnClickListener ignores a quick repeat click, so a double tap does not call
        // onViewClicked twice.
        tv_get_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdInviteCode = Utils.findRequiredViewAsType(view, R.id.ed_invite_code, "field 'mEdInviteCode'", EditText.class);
        View tv_commit = Utils.findRequiredView(view, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(tv_commit, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        commitView = tv_commit;
        tv_commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity activity = target;
        if (activity == null) {
            // A second unbind throws rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mIdInputPhone = null;
        activity.mIdInputCode = null;
        activity.mTvGetCode = null;
        activity.mEdInviteCode = null;
        activity.mTvCommit = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
