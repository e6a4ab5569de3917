/*
 * Phone-number login screen driven by LoginInPhonePresenter. Tapping get-code sends the typed
 * phone number to the presenter. The presenter answers through onCodeSent, which stores the token
 * and starts a 60-second countdown on the get-code button. Commit hands the token, code, phone and
 * invite code to the presenter's login. On success, onLoginSuccess runs. The invite-code field
 * appears only when ConfigUtils.isHidden is true.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.mvp.contract.AccountView;
import com.app.yikeshijie.mvp.presenter.local.LoginInPhonePresenter;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.mvp.ui.activity.setting.UserAgreementActivity;
import com.app.yikeshijie.view.CountDownTimerButton;

public class LoginInPhoneActivity extends MBaseActivity<LoginInPhonePresenter> implements AccountView {

    @Override
    public void initData() {

    }

    @BindView(R.id.id_input_phone)
    EditText mIdInputPhone;
    @BindView(R.id.id_input_code)
    EditText mIdInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ed_invite_code)
    EditText mEdInviteCode;
    @BindView(R.id.line)
    View line;

    /**
     * Set only by onCodeSent, so it stays null until a code has been sent; commit passes it on
     * as is, null included.
     */
    private String smsToken;

    @Override
    public void onCodeSent(String smsToken, String msg) {
        this.smsToken = smsToken;
        // 60 * 1000 ms in total with a 1000 ms tick gives 60 one-second steps on mTvGetCode. Each
        // onCodeSent call builds and starts a new timer.
        new CountDownTimerButton(60 * 1000, 1000, mTvGetCode, this).start();
    }

    /**
     * The login-success path: it notifies listeners, triggers a config
     * reload, then closes the login screens.
     */
    @Override
    public void onLoginSuccess() { // 登录成功
        EventBusUtils.post(new BaseEventBean<>(1));
        // MainActivity observes key "5" and calls loadConfig whenever it changes, so the empty
        // string value is never read.
        EventBusHelper.getInstance().with("5").setValue("");
        // Runs after both posts, so the events are out before the login screens close.
        AppManager.getInstance().finishLoginActivities();
    }

    @Override
    public LoginInPhonePresenter createPresenter() {
        return new LoginInPhonePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_in_phone;
    }

    @Override
    public void initView() {
        // A true result shows the invite-code field and its divider line. A false result removes
        // both from the layout (GONE), so commit then sends that field's empty text.
        if (ConfigUtils.isHidden(this)) {
            line.setVisibility(View.VISIBLE);
            mEdInviteCode.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            mEdInviteCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_commit, R.id.tv_return_login, R.id.tv_get_code, R.id.service_agreement, R.id.privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close and return fall through to the same action. Finishing the current activity
            // goes back to whatever screen opened this one, such as LoginInWxActivity.
            case R.id.iv_close:
            case R.id.tv_return_login:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_commit:
                // The raw field text, empty strings included, is passed unchecked by this method.
                // smsToken is null if no code has been sent yet. The phone is read at commit time,
                // so it may differ from the number the code was sent to.
                mPresenter.login(smsToken, mIdInputCode.getText().toString(), mIdInputPhone.getText().toString(),
                        mEdInviteCode.getText().toString());
                break;
            case R.id.tv_get_code: {
                String phone = mIdInputPhone.getText().toString();
                // Reads the phone field on each tap; an empty field is sent as "".
                mPresenter.sendCode(phone);
            }
            break;
            case R.id.service_agreement: {
                Bundle bundle = new Bundle();
                // Both agreement links open the same UserAgreementActivity and differ only in the
                // "url" extra taken from ConfigUtils.
                bundle.putString("url", ConfigUtils.getCustomerProtocol(this));
                AppManager.getInstance().startActivity(UserAgreementActivity.class, bundle, "UserAgreementActivity");
            }
            break;
            case R.id.privacy_policy: {
                Bundle bundle = new Bundle();
                bundle.putString("url", ConfigUtils.getPrivateProtocol(this));
                AppManager.getInstance().startActivity(UserAgreementActivity.class, bundle, "UserAgreementActivity");
            }
            break;
        }
    }
}
