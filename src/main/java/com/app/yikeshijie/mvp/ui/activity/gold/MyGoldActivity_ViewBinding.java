/*
 * Connects MyGoldActivity's views to its fields. The constructor looks up each @BindView field in
 * source by id, casts it and assigns it. It also wires ll_back and tv_to_withdraw to onViewClicked
 * through debouncing listeners and keeps both views so their listeners can be removed later.
 * unbind clears every field and detaches both listeners, and it may run only once.
 */
package com.app.yikeshijie.mvp.ui.activity.gold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class MyGoldActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyGoldActivity target;

  private View llBackView;

  private View toWithdrawView;

  @UiThread
  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // has another view type, so a layout change fails here at bind time.
    target.mRecyclerGoldDate = Utils.findRequiredViewAsType(source, R.id.recycler_gold_date, "field 'mRecyclerGoldDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener lets one of several rapid taps through, then forwards the tapped
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTextBalance = Utils.findRequiredViewAsType(source, R.id.tv_text_balance, "field 'mTvTextBalance'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvTextRate = Utils.findRequiredViewAsType(source, R.id.tv_text_rate, "field 'mTvTextRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_withdraw, "field 'mTvToWithdraw' and method 'onViewClicked'");
    target.mTvToWithdraw = Utils.castView(view, R.id.tv_to_withdraw, "field 'mTvToWithdraw'", TextView.class);
    toWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGoldToday = Utils.findRequiredViewAsType(source, R.id.tv_gold_today, "field 'mTvGoldToday'", TextView.class);
    target.mTvGoldTotal = Utils.findRequiredViewAsType(source, R.id.tv_gold_total, "field 'mTvGoldTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerGoldDate = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvTextBalance = null;
    target.mTvBalance = null;
    target.mTvTextRate = null;
    target.mTvToWithdraw = null;
    target.mTvGoldToday = null;
    target.mTvGoldTotal = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    toWithdrawView.setOnClickListener(null);
    toWithdrawView = null;
  }
}
