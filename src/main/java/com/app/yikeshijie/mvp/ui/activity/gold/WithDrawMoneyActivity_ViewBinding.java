/*
 * Connects WithDrawMoneyActivity's views to its fields and routes four clickable views to
 * onViewClicked. The constructor finds each required view in source by id, assigns the fields and
 * gives the clickable views debouncing listeners. All four clickable views are kept in fields here
 * so unbind can detach them. tv_to_withdraw_history and tv_withdraw have no field on the activity,
 * so only their listeners are set. unbind nulls the activity's fields and removes all four
 * listeners, and it throws if called a second time.
 */
package com.app.yikeshijie.mvp.ui.activity.gold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class WithDrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind, which makes a second unbind throw.
   */
  private WithDrawMoneyActivity target;

  private View settingWxAccountsView;

  private View bindWxView;

  private View withdrawHistoryView;

  private View withdrawView;

  @UiThread
  public WithDrawMoneyActivity_ViewBinding(final WithDrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerWithMoney = Utils.findRequiredViewAsType(source, R.id.recycler_with_money, "field 'mRecyclerWithMoney'", RecyclerView.class);
    target.mTvTextNeedGold = Utils.findRequiredViewAsType(source, R.id.tv_text_need_gold, "field 'mTvTextNeedGold'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // For each WeChat view, the same object is assigned to the activity's field and given the
    // listener. showWithdrawConfig later toggles whether it is clickable.
    view = Utils.findRequiredView(source, R.id.tv_to_setting_wx_accounts, "field 'mTvToSettingWxAccounts' and method 'onViewClicked'");
    target.mTvToSettingWxAccounts = Utils.castView(view, R.id.tv_to_setting_wx_accounts, "field 'mTvToSettingWxAccounts'", TextView.class);
    settingWxAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_bind_wx, "field 'mTvToBindWx' and method 'onViewClicked'");
    target.mTvToBindWx = Utils.castView(view, R.id.tv_to_bind_wx, "field 'mTvToBindWx'", TextView.class);
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNowGold = Utils.findRequiredViewAsType(source, R.id.tv_now_gold, "field 'mTvNowGold'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // Method-only binding: the description names just onViewClicked, and the view is stored only
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_to_withdraw_history, "method 'onViewClicked'");
    withdrawHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The withdraw button also gets a debouncing listener, so several rapid taps lead to one
    // onViewClicked call.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawMoneyActivity target = this.target;
    // The null check runs before any field is touched, so a repeated unbind changes nothing before
    // it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerWithMoney = null;
    target.mTvTextNeedGold = null;
    target.tvContent = null;
    target.mTvToSettingWxAccounts = null;
    target.mTvToBindWx = null;
    target.mTvNowGold = null;
    target.iv_image = null;

    // All four stored views lose their listeners, including the two that have no field on the
    // activity.
    settingWxAccountsView.setOnClickListener(null);
    settingWxAccountsView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    withdrawHistoryView.setOnClickListener(null);
    withdrawHistoryView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
