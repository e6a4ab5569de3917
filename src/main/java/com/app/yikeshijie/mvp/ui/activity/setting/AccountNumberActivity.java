/*
 * Shows the account's id, nickname, invite code and WeChat binding state. It reloads them from
 * getUserInfo on every onResume, so a binding made elsewhere appears on return. Tapping the WeChat
 * row starts a WeChat auth request only when the account is not bound. The request is marked as a
 * binding by the wx_action value saved in SpUtils.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.util.SpUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 账号与绑定: the account's id, nickname, invite code and WeChat binding; an unbound account can bind
 * WeChat here (the same sign-in flow as withdrawals, wx_action_bind). Reloaded on every return.
 */
public class AccountNumberActivity extends MBaseActivity {

    private TextView tvId;
    private TextView tvNick;
    private TextView tvInvite;
    private TextView tvWechat;
    private ApiClient userModel;
    private IWXAPI wxApi;
    /**
     * Starts true, so taps before the first load do nothing; afterwards it is set from the server
     * response.
     */
    private boolean wechatBound = true;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_number;
    }

    @Override
    public void initView() {
        setPageTitle("账号与绑定");
        tvId = findViewById(R.id.tv_account_id);
        tvNick = findViewById(R.id.tv_account_nick);
        tvInvite = findViewById(R.id.tv_account_invite);
        tvWechat = findViewById(R.id.tv_account_wechat);
        tvWechat.setOnClickListener(v -> bindWechat());
        // onResume subscribes through this client, so it must exist before the first resume.
        userModel = new ApiClient();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty body asks for the current account's info.
        userModel.subscribe(userModel.getApiService().getUserInfo(RequestBodyUtils.create(new HashMap<>())), new RequestObserver<>(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, UserInfoBean data, String msg) {
                tvId.setText(String.valueOf(data.getId()));
                tvNick.setText(data.getCustomerNickname());
                tvInvite.setText(data.getInviteCode());
                wechatBound = data.isBindWechat();
                // The binding state also decides whether bindWechat acts on the next tap.
                tvWechat.setText(wechatBound ? "已绑定" : "未绑定，点击绑定");
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        }));
    }

    private void bindWechat() {
        // Already bound, or info not loaded yet: nothing happens.
        if (wechatBound) {
            return;
        }
        // Stored before the request; this value marks the coming auth request as a binding.
        SpUtils.put(this, "wx_action", "wx_action_bind");
        if (!wxApi.isWXAppInstalled()) {
            showToast("您的设备未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for a code that grants access to the user's profile; state
        // comes back unchanged with the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_yikeshijie";
        wxApi.sendReq(req);
    }
}
