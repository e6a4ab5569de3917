/*
 * Binds the fragment's layout views to its fields and clears them again, in the form ButterKnife
 * generates for @BindView. The constructor looks up each ID in source and casts the view to the
 * field's type. ButterKnife's Utils throws if a required view is missing or has the wrong type,
 * and the quoted field name goes into that error message. unbind sets the same fields back to null
 * and may be called only once.
 */
package com.app.yikeshijie.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.app.yikeshijie.view.gold.GoldBubbleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoldCoinsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private GoldCoinsFragment target;

  @UiThread
  public GoldCoinsFragment_ViewBinding(GoldCoinsFragment target, View source) {
    this.target = target;

    target.btnGetGold = Utils.findRequiredViewAsType(source, R.id.btn_get_gold, "field 'btnGetGold'", Button.class);
    target.recyclerGoldTask = Utils.findRequiredViewAsType(source, R.id.recycler_gold_task, "field 'recyclerGoldTask'", RecyclerView.class);
    target.recyclerGoldSign = Utils.findRequiredViewAsType(source, R.id.recycler_gold_sign, "field 'recyclerGoldSign'", RecyclerView.class);
    target.smartRefreshGold = Utils.findRequiredViewAsType(source, R.id.smartRefresh_gold, "field 'smartRefreshGold'", SmartRefreshLayout.class);
    target.tvTipSign = Utils.findRequiredViewAsType(source, R.id.tv_tip_sign, "field 'tvTipSign'", TextView.class);
    target.mViewGoldList = Utils.findRequiredViewAsType(source, R.id.v_gold_list, "field 'mViewGoldList'", GoldBubbleView.class);
    target.mSwitchSign = Utils.findRequiredViewAsType(source, R.id.switch_sign, "field 'mSwitchSign'", Switch.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinsFragment target = this.target;
    // A second call finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding a reference to the fragment.
    this.target = null;

    // After this, fragment code that touches these views reads null, so it must not run after
    // unbind.
    target.btnGetGold = null;
    target.recyclerGoldTask = null;
    target.recyclerGoldSign = null;
    target.smartRefreshGold = null;
    target.tvTipSign = null;
    target.mViewGoldList = null;
    target.mSwitchSign = null;
    target.scrollView = null;
  }
}
