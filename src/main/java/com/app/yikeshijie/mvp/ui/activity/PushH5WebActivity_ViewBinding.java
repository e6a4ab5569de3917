/*
 * Binds PushH5WebActivity's web view field and sends back-button clicks to its onViewClicked;
 * unbind undoes both and can run only once.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;
import com.app.yikeshijie.view.LollipopFixedWebView;

public class PushH5WebActivity_ViewBinding implements Unbinder {
  private PushH5WebActivity target;

  /**
   * The activity has no field for the back button; this reference exists only so unbind can clear
   * its listener.
   */
  private View backButton;

  @UiThread
  public PushH5WebActivity_ViewBinding(PushH5WebActivity target, View source) {
    this.target = target;

    View view;
    target.webViewAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'webViewAgreement'", LollipopFixedWebView.class);
    // The description names only the method because the button is bound for its click alone; a
    // missing id throws with this text.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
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
    PushH5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewAgreement = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
