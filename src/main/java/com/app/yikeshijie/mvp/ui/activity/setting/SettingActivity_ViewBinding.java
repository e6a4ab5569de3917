/*
 * Wires SettingActivity to its layout. The constructor stores the account row, sign-out label and
 * version label in the activity's fields and attaches one debounced click listener to each of
 * eight views, all calling onViewClicked, which tells them apart by id. unbind, allowed once,
 * clears the three fields and removes all eight listeners so the activity's views are released. A
 * view added to the activity's click list needs a lookup and listener here and a matching release
 * in unbind.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    /**
     * One field per clickable view so unbind can detach each listener; six of the eight have no
     * matching field in the activity and are held only here.
     */
    private View relAccountNumberView;
    private View tvSignOutView;
    private View privateProtocolView;
    private View llBackView;
    private View notificationSwitchView;
    private View clearCacheView;
    private View checkUpdateView;
    private View customerProtocolView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        // Lookups throw at bind time when the id is missing from the layout, naming the field or
        // method in the message.
        View view = Utils.findRequiredView(source, R.id.rel_account_number, "field 'mRelAccountNumber' and method 'onViewClicked'");
        target.mRelAccountNumber = Utils.castView(view, R.id.rel_account_number, "field 'mRelAccountNumber'", RelativeLayout.class);
        this.relAccountNumberView = view;
        // Debounced listener: a click arriving before it re-enables itself on the main thread is
        // dropped, so a burst of taps on a row such as check update reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'mTvSignOut' and method 'onViewClicked'");
        target.mTvSignOut = Utils.castView(view3, R.id.tv_sign_out, "field 'mTvSignOut'", TextView.class);
        this.tvSignOutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The version label is only stored here; initData writes the installed version into it.
        target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onViewClicked'");
        this.privateProtocolView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.llBackView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rl_notification_switch, "method 'onViewClicked'");
        this.notificationSwitchView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
        this.clearCacheView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
        this.checkUpdateView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.rl_customer_protocol, "method 'onViewClicked'");
        this.customerProtocolView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity settingActivity = this.target;
        // target serves as the bound flag; after the first unbind it is null and another call
        // throws.
        if (settingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears target first, then the activity's fields, then each listener together with
            // its view reference.
            this.target = null;
            settingActivity.mRelAccountNumber = null;
            settingActivity.mTvSignOut = null;
            settingActivity.tv_app_version = null;
            this.relAccountNumberView.setOnClickListener(null);
            this.relAccountNumberView = null;
            this.tvSignOutView.setOnClickListener(null);
            this.tvSignOutView = null;
            this.privateProtocolView.setOnClickListener(null);
            this.privateProtocolView = null;
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
            this.notificationSwitchView.setOnClickListener(null);
            this.notificationSwitchView = null;
            this.clearCacheView.setOnClickListener(null);
            this.clearCacheView = null;
            this.checkUpdateView.setOnClickListener(null);
            this.checkUpdateView = null;
            this.customerProtocolView.setOnClickListener(null);
            this.customerProtocolView = null;
        }
    }
}
