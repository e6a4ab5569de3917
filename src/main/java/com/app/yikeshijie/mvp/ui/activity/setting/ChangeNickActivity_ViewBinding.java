/*
 * Connects ChangeNickActivity to its layout. The constructor looks up the four views by id, stores
 * them in the activity's fields, and routes clicks on the back row, confirm label and clear icon
 * to onViewClicked. unbind undoes all of it exactly once, clearing the activity's fields and the
 * listeners so neither side keeps the other's views.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class ChangeNickActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already released.
     */
    private ChangeNickActivity target;
    /**
     * Views that carry listeners are kept here so unbind can detach exactly those listeners.
     */
    private View llBackView;
    private View tvTitleRightView;
    private View ivClearEditView;

    @UiThread
    public ChangeNickActivity_ViewBinding(final ChangeNickActivity target, View source) {
        this.target = target;
        // findRequiredView throws, naming the field and method, when the id is absent from the
        // layout, so a renamed id shows up at bind time.
        View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        this.llBackView = view;
        // The debouncing listener drops a click that arrives before it has re-enabled itself on
        // the main thread after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view2, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        this.tvTitleRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text field only needs a reference; it has no click handler.
        target.edNick = Utils.findRequiredViewAsType(source, R.id.ed_nick, "field 'edNick'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClearEdit' and method 'onViewClicked'");
        target.ivClearEdit = Utils.castView(view3, R.id.iv_clear_edit, "field 'ivClearEdit'", ImageView.class);
        this.ivClearEditView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNickActivity chageNickActivity = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (chageNickActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            chageNickActivity.llBack = null;
            chageNickActivity.tvTitleRight = null;
            chageNickActivity.edNick = null;
            chageNickActivity.ivClearEdit = null;
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            this.tvTitleRightView.setOnClickListener(null);
            this.tvTitleRightView = null;
            this.ivClearEditView.setOnClickListener(null);
            this.ivClearEditView = null;
        }
    }
}
