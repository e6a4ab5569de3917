/*
 * Assigns the history activity's list and refresh layout from source by id; neither view gets a
 * click listener. unbind nulls both fields and throws if the bindings were already cleared, so it
 * may be called only once.
 */
package com.app.yikeshijie.mvp.ui.activity.gold;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithDrawMoneyHistoryActivity_ViewBinding implements Unbinder {
  private WithDrawMoneyHistoryActivity target;

  @UiThread
  public WithDrawMoneyHistoryActivity_ViewBinding(WithDrawMoneyHistoryActivity target,
      View source) {
    this.target = target;

    target.mRecyclerWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw_history, "field 'mRecyclerWithdrawHistory'", RecyclerView.class);
    target.mSmartRefreshWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.smart_refresh_withdraw_history, "field 'mSmartRefreshWithdrawHistory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawMoneyHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerWithdrawHistory = null;
    target.mSmartRefreshWithdrawHistory = null;
  }
}
