/*
 * Connects InteractiveMessageFragment to its layout. The constructor finds the message list and
 * refresh views in source and stores them in the fragment, and unbind sets both fields back to
 * null.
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

public class InteractiveMessageFragment_ViewBinding implements Unbinder {
  private InteractiveMessageFragment target;

  @UiThread
  public InteractiveMessageFragment_ViewBinding(InteractiveMessageFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout lacks the id or the view is not of the expected
    // type.
    target.mRecyclerMessageInteractive = Utils.findRequiredViewAsType(source, R.id.recycle_msg_interactive, "field 'mRecyclerMessageInteractive'", RecyclerView.class);
    target.mSmartRefreshMessageInteractive = Utils.findRequiredViewAsType(source, R.id.smart_refresh_msg_interactive, "field 'mSmartRefreshMessageInteractive'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveMessageFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMessageInteractive = null;
    target.mSmartRefreshMessageInteractive = null;
  }
}
