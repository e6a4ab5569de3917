/*
 * Drives phone-number sign-in for the attached AccountView. sendCode checks the number and
 * requests a code for the "login" purpose; on success the view gets the captcha id, which must
 * come back into login as smsToken. login checks the phone and the code, then posts the phone,
 * captcha id, code and invite code. On success it stores the token and the customer id through
 * ConfigUtils before telling the view. A failure shows the server's message.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.GetSmsCodeBean;
import com.app.yikeshijie.bean.LoginPhoneBean;
import com.app.yikeshijie.mvp.contract.AccountView;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 手机号登录: sendCode asks for an SMS code (the view gets its captcha id and starts the countdown),
 * login signs in with that id, the typed code and the optional invite code, and saves the session.
 */
public class LoginInPhonePresenter extends BasePresenter<AccountView> implements IPresenter {

    /**
     * Passed to each RequestObserver and used by ConfigUtils to store the session.
     */
    private final Context context;
    private final ApiClient userModel;

    public LoginInPhonePresenter(Context context) {
        this.context = context;
        userModel = new ApiClient();
    }

    /**
     * Only emptiness is checked here; the number's format is left to the server.
     */
    public void sendCode(String phone) {
        if (StringUtils.isEmpty(phone)) {
            mRootView.showToast("请输入手机号");
            return;
        }
        userModel.getSmsCode("login", phone, new RequestObserver<>(context, new HttpCallback<GetSmsCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, GetSmsCodeBean data, String msg) {
                mRootView.showToast(msg);
                // The captcha id is not kept here; the view must hold it and pass it back to
                // login.
                mRootView.onCodeSent(data.getCaptchaId(), msg);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }

    /**
     * The phone is checked before the code, so with both empty only the phone tip shows.
     */
    public void login(String smsToken, String code, String phone, String inviteCode) {
        if (StringUtils.isEmpty(phone)) {
            mRootView.showToast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            mRootView.showToast("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // A missing captcha id, such as a login before sendCode succeeded, is sent as an empty
        // string rather than null.
        map.put("captcha_id", smsToken == null ? "" : smsToken);
        map.put("captcha", code);
        // inviteCode is put as given, null included.
        map.put("invite_code", inviteCode);
        userModel.subscribe(userModel.getApiService().loginPhone(RequestBodyUtils.create(map)), new RequestObserver<>(context, new HttpCallback<LoginPhoneBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int c, LoginPhoneBean data, String msg) {
                // The token and id are saved before onLoginSuccess, so the next screen already
                // sees the session.
                ConfigUtils.saveUserToken(context, data.getToken());
                ConfigUtils.saveUserId(context, data.getCustomer_id());
                mRootView.showToast(msg);
                mRootView.onLoginSuccess();
            }

            @Override
            public void onError(int c, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }
}
