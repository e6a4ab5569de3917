/*
 * WeChat login entry screen with no presenter. The IWXAPI instance is created in initView and used
 * when the WeChat button is tapped. That tap stores a "wx_action_login" marker in SpUtils and, if
 * the WeChat client is installed, sends a SendAuth request. Other taps close the screen, open
 * LoginInPhoneActivity, or show an agreement page.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.SpUtils;
import com.app.yikeshijie.mvp.ui.activity.setting.UserAgreementActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginInWxActivity extends MBaseActivity {

    /**
     * Created in initView; sendWxAuthRequest dereferences it, so initView must have run before any
     * click.
     */
    private IWXAPI wxApi;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_in_wx;
    }

    @Override
    public void initView() {
        // 创建微信API实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    @Override
    public void initData() {

    }

    private void sendWxAuthRequest() {
        // Stored before the install check, so the marker is set even when no request is sent.
        SpUtils.put(this, "wx_action", "wx_action_login");
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for the user's profile scope; WeChat returns the state
            // string unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_yikeshijie";
            wxApi.sendReq(req);
        }
    }

    @OnClick({R.id.iv_close, R.id.wx_login, R.id.tv_phone_login, R.id.service_agreement, R.id.privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close: // 关闭
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.wx_login: // 微信登录
                sendWxAuthRequest();
                break;
            case R.id.tv_phone_login: // 手机号登录
                // Opens phone login on top of this screen without finishing it, so the phone
                // screen's return button comes back here.
                AppManager.getInstance().startActivity(LoginInPhoneActivity.class);
                break;
            case R.id.service_agreement: {
                Bundle bundle = new Bundle();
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
