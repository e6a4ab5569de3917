/*
 * Connects the list, refresh layout and upload button of MyPublicationActivity to its layout and
 * sends button clicks to onViewClicked. The constructor resolves each view by id. It keeps the
 * button as upVideoView so that unbind can detach the click listener. unbind nulls every field,
 * and a second call throws.
 */
package com.app.yikeshijie.mvp.ui.activity.publish;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPublicationActivity_ViewBinding implements Unbinder {
  private MyPublicationActivity target;

  private View upVideoView;

  @UiThread
  public MyPublicationActivity_ViewBinding(final MyPublicationActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerMyPublication = Utils.findRequiredViewAsType(source, R.id.mRecycler_my_publication, "field 'mRecyclerMyPublication'", RecyclerView.class);
    target.mSmartRefreshMyPublication = Utils.findRequiredViewAsType(source, R.id.smartRefresh_my_publication, "field 'mSmartRefreshMyPublication'", SmartRefreshLayout.class);
    // Looked up once as a plain View and then cast, so the same instance serves as the field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btn_up_video, "field 'mBtnUpVideo' and method 'onViewClicked'");
    target.mBtnUpVideo = Utils.castView(view, R.id.btn_up_video, "field 'mBtnUpVideo'", Button.class);
    upVideoView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublicationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerMyPublication = null;
    target.mSmartRefreshMyPublication = null;
    target.mBtnUpVideo = null;

    // Detaching the listener stops the button from holding a reference back to the activity after
    // unbind.
    upVideoView.setOnClickListener(null);
    upVideoView = null;
  }
}
