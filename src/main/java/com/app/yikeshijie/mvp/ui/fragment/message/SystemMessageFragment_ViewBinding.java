/*
 * Connects SystemMessageFragment to its layout. The constructor finds the message list and refresh
 * views in source and stores them in the fragment, and unbind sets both fields to null again.
 */
package com.app.yikeshijie.mvp.ui.fragment.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is not in the layout or the view has a different type.
    target.mRecyclerMessageSystem = Utils.findRequiredViewAsType(source, R.id.recycle_msg_system, "field 'mRecyclerMessageSystem'", RecyclerView.class);
    target.mSmartRefreshMessageSystem = Utils.findRequiredViewAsType(source, R.id.smart_refresh_msg_system, "field 'mSmartRefreshMessageSystem'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMessageSystem = null;
    target.mSmartRefreshMessageSystem = null;
  }
}
