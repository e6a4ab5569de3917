/*
 * Binds FollowVideoFragment's list, refresh layout and not-logged-in overlay under a layout root,
 * and sends clicks on the overlay and on tv_login to the fragment's onViewClicked. A lookup throws
 * IllegalStateException if an id is missing or its view has the wrong type, so layout changes fail
 * at bind time. unbind() runs once: it nulls the three fragment fields, removes both listeners and
 * throws if called again.
 */
package com.app.yikeshijie.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowVideoFragment_ViewBinding implements Unbinder {
  private FollowVideoFragment target;

  private View view2131231138;

  private View view2131231531;

  @UiThread
  public FollowVideoFragment_ViewBinding(final FollowVideoFragment target, View source) {
    this.target = target;

    target.recyclerTvSeriesList = Utils.findRequiredViewAsType(source, R.id.recycler_tv_series_list, "field 'recyclerTvSeriesList'", RecyclerView.class);
    target.smartRefreshTvSeriesList = Utils.findRequiredViewAsType(source, R.id.smart_refresh_tv_series_list, "field 'smartRefreshTvSeriesList'", SmartRefreshLayout.class);
    View view;
    // Stored in view2131231138 as well as in the fragment field, because unbind() nulls the field
    // before it removes the listener.
    view = Utils.findRequiredView(source, R.id.mRel_not_login, "field 'mRelNotLogin' and method 'onViewClicked'");
    target.mRelNotLogin = Utils.castView(view, R.id.mRel_not_login, "field 'mRelNotLogin'", RelativeLayout.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_login has no fragment field, so view2131231531 is the only handle unbind() has on it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131231531 = view;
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
    FollowVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerTvSeriesList = null;
    target.smartRefreshTvSeriesList = null;
    target.mRelNotLogin = null;

    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231531.setOnClickListener(null);
    view2131231531 = null;
  }
}
