/*
 * Binds a phone number to an account that signed in through WeChat. initData reads the WeChat id,
 * nickname and avatar from the launching intent. The get-code button asks the server for a "bind"
 * SMS code and stores the captcha id it returns. The commit button sends the phone, typed code,
 * captcha id, invite code and WeChat fields to the server. A successful bind saves the returned
 * token and customer id through ConfigUtils, notifies other screens over two event channels, and
 * closes the page.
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
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.GetSmsCodeBean;
import com.app.yikeshijie.bean.LoginWxBean;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.util.StringUtils;
import com.app.yikeshijie.view.CountDownTimerButton;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends MBaseActivity {
    @BindView(R.id.id_input_phone)
    EditText mIdInputPhone;
    @BindView(R.id.id_input_code)
    EditText mIdInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.ed_invite_code)
    EditText mEdInviteCode;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * WeChat identity copied from the intent bundle in initData; submitBind requires wechatId,
     * while the nickname and image are forwarded as they are, even if empty.
     */
    private String wechatId;
    private String wechatUserNick;
    private String wechatUserImage;


    private ApiClient apiClient;
    /**
     * Holds the id returned by the last successful SMS code request; it stays null until a request
     * succeeds, and a failed request resets it to an empty string.
     */
    private String captchaId;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        // The extras bundle is stored under this class's simple name, so the launching screen must
        // use the same key; without it getBundleExtra returns null and the getString calls below
        // throw.
        Bundle bundle = getIntent().getBundleExtra(BindPhoneActivity.class.getSimpleName());
        wechatId = bundle.getString("wechat_id");
        wechatUserNick = bundle.getString("wechat_user_nick");
        wechatUserImage = bundle.getString("wechat_user_image");

    }

    @Override
    public void initView() {
        // Both network methods go through this client, so it has to exist before either button can
        // be clicked.
        apiClient = new ApiClient();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_commit})
    public void onViewClicked(View view) {
        // The phone is read once for both buttons; each handler does its own emptiness check
        // rather than relying on this line.
        String phone = mIdInputPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendSmsCode(phone);
                break;
            case R.id.tv_commit:
                String captcha = mIdInputCode.getText().toString();
                String invite_code = mEdInviteCode.getText().toString();
                submitBind(phone, wechatUserNick, wechatUserImage, captchaId, captcha,
                        invite_code, wechatId);
                break;
        }
    }

    //提交绑定接口
    private void submitBind(String phone, String nickname, String head_img, String captchaId,
                            String captcha, String invite_code, String wechat_id) {

        // Checks run in the order phone, code, WeChat id, and the first failure shows its toast
        // and returns, so no request leaves with an empty phone, code or WeChat id.
        if (StringUtils.isEmpty(phone)) {
            showToast("\u8bf7\u8f93\u51fa\u624b\u673a\u53f7\u7801");
            return;
        }
        //不检验手机号码格式
        if (StringUtils.isEmpty(captcha)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5440\u9a8c\u8bc1\u7801");
            return;
        }
        // An empty wechatId means the intent carried no WeChat identity, so there is nothing to
        // bind the phone to.
        if (StringUtils.isEmpty(wechat_id)) {
            showToast("\u5fae\u4fe1\u767b\u9646\u5f02\u5e38\uff0c\u8bd5\u8bd5\u91cd\u65b0\u767b\u9646\u5427");
            return;
        }
        //提交绑定接口
        Map<String, Object> map = new HashMap<>();
        // Only phone, captcha and wechat_id were checked above, so nickname, head_img, captcha_id
        // and invite_code can reach the server empty or null.
        map.put("phone", phone);
        map.put("nickname", nickname);
        map.put("head_img", head_img);
        map.put("wechat_id", wechat_id);
        map.put("captcha_id", captchaId);
        map.put("captcha", captcha);
        map.put("invite_code", invite_code);
        // The disposable from onSubscribe is added to the activity's subscriptions through
        // addSubscription, as in the SMS request below.
        apiClient.bindPhone(map, new RequestObserver<LoginWxBean>(new HttpCallback<LoginWxBean>() {
            @Override
            public void onSuccess(int code, LoginWxBean data, String desc) {
                //保存token
                ConfigUtils.saveUserToken(BindPhoneActivity.this, data.getToken());
                //保存id
                ConfigUtils.saveUserId(BindPhoneActivity.this, data.getCustomer_id());
                // ConfigUtils.clearUser posts this same code 1 event, so its subscribers run both
                // after a bind and after a user is cleared.
                EventBusUtils.post(new BaseEventBean<>(1));
                // A second notification path: channel "5" is given an empty string as its value.
                EventBusHelper.getInstance().with("5")
                        .setValue("");
                showToast("\u7ed1\u5b9a\u6210\u529f");
                // The page closes only after the token and id are saved and both notifications are
                // sent.
                AppManager.getInstance().finishCurrentActivity();
            }

            @Override
            public void onError(int code, String msg) {
                // A server error leaves the inputs and captchaId as they were, so the user can
                // correct the code and submit again.
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    //获取验证码
    private void sendSmsCode(String phone) {
        if (StringUtils.isEmpty(phone)) {
            showToast("\u8bf7\u8f93\u51fa\u624b\u673a\u53f7\u7801");
            return;
        }
        //不检验手机号码格式
        apiClient.getSmsCode("bind", phone, new RequestObserver<>(BindPhoneActivity.this,
                new HttpCallback<GetSmsCodeBean>() {
            // On success the button starts a countdown of 60000 ms in 1000 ms ticks, so 60 ticks,
            // on mTvGetCode.
            @Override
            public void onSuccess(int code, GetSmsCodeBean data, String desc) {
                // Saved for the next submit; a later successful request overwrites it, so submit
                // always sends the id of the latest one.
                captchaId = data.getCaptchaId();
                //获取验证码成功开始倒计时
                new CountDownTimerButton(60000L, 1000L, mTvGetCode, BindPhoneActivity.this)
                        .start();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                // Clearing the id makes a later submit send an empty captcha_id instead of the id
                // from an earlier successful request.
                captchaId = "";
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
