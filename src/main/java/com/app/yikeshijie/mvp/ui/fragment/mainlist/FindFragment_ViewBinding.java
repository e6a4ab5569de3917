/*
 * Binds FindFragment's tab layout, pager and gold button under a layout root, and routes clicks on
 * the gold button and the search view to its onViewClicked. Both clicked views are kept so
 * unbind() can detach their listeners. A missing id or a wrong view type throws while binding.
 * unbind() may run once; a second call throws.
 */
package com.app.yikeshijie.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.google.android.material.tabs.TabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View view2131230831;

  private View view2131231141;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    target.tabVideo = Utils.findRequiredViewAsType(source, R.id.tab_video, "field 'tabVideo'", TabLayout.class);
    target.viewpagerVideo = Utils.findRequiredViewAsType(source, R.id.viewpager_video, "field 'viewpagerVideo'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_gold, "field 'btn_to_gold' and method 'onViewClicked'");
    target.btn_to_gold = Utils.castView(view, R.id.btn_to_gold, "field 'btn_to_gold'", ImageView.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // et_search gets a listener but no fragment field, so view2131231141 is the only reference
    // unbind() can use to clear it.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the fragment's three view fields first, then clears the two listeners, which hold the
   * fragment through the captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabVideo = null;
    target.viewpagerVideo = null;
    target.btn_to_gold = null;

    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
  }
}
