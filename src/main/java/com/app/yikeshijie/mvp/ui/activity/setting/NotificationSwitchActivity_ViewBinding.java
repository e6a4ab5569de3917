/*
 * Hooks the back row of NotificationSwitchActivity to its onViewClicked through a debounced click
 * listener and removes that listener on unbind. No view is stored in the activity, so unbind only
 * clears this object's own references.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class NotificationSwitchActivity_ViewBinding implements Unbinder {
    private NotificationSwitchActivity target;
    private View llBackView;

    @UiThread
    public NotificationSwitchActivity_ViewBinding(final NotificationSwitchActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call; target is null only after a completed unbind.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
        }
    }
}
