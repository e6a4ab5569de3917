/*
 * Connects LoginInPhoneActivity to its layout. The constructor looks up each required view, writes
 * it into the activity's @BindView fields and routes the six clickable views to onViewClicked.
 * Get-code and commit are both fields and click targets, so each is found once, cast for the field
 * and reused for the listener. unbind reverses all of this and may run only once.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yikeshijie.R;

public class LoginInPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private LoginInPhoneActivity target;

  /**
   * The view* fields keep the clicked views so unbind can remove their listeners, even for views
   * that have no field in the activity.
   */
  private View viewClose;

  private View viewCommit;

  private View viewGetCode;

  private View viewReturnLogin;

  private View viewServiceAgreement;

  private View viewPrivacyPolicy;

  @UiThread
  public LoginInPhoneActivity_ViewBinding(final LoginInPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // EditText; the quoted description names the field in that error.
    target.mIdInputPhone = Utils.findRequiredViewAsType(source, R.id.id_input_phone, "field 'mIdInputPhone'", EditText.class);
    target.mIdInputCode = Utils.findRequiredViewAsType(source, R.id.id_input_code, "field 'mIdInputCode'", EditText.class);
    // Found once as a plain View so the same instance can serve both the field cast below and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // a second click on any bound view is dropped until the main thread has finished the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'mEdInviteCode'", EditText.class);
    // line needs no cast because the field is declared as View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_login, "method 'onViewClicked'");
    viewReturnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_agreement, "method 'onViewClicked'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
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
    // Copied into a local so the activity's fields can still be cleared after this.target is
    // nulled.
    LoginInPhoneActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdInputPhone = null;
    target.mIdInputCode = null;
    target.mTvGetCode = null;
    target.mTvCommit = null;
    target.mEdInviteCode = null;
    target.line = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewReturnLogin.setOnClickListener(null);
    viewReturnLogin = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
