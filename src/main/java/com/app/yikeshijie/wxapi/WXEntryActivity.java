/*
 * Receives WeChat SDK results for login and share. initView creates the API object, passes it the
 * launching intent and shows a loading dialog; onNewIntent passes later intents the same way.
 * onResp closes the screen on a failed login or share. On success it posts a message to the
 * handler, which sends the login code to the presenter for a token or asks it to pay the share
 * reward. The presenter answers through the view callbacks: login or bind success, a phone-binding
 * step, or the reward dialog, whose dismissal finishes the activity.
 */
package com.app.yikeshijie.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.R;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.GoldDoubleBean;
import com.app.yikeshijie.mvp.contract.GoldDoubleView;
import com.app.yikeshijie.mvp.presenter.local.WxLoginPresenter;
import com.app.yikeshijie.mvp.ui.activity.BindPhoneActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.LogUtils;
import com.app.yikeshijie.view.LoadingDialog;
import com.app.yikeshijie.view.dialog.RewardDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends MBaseActivity<WxLoginPresenter> implements IWXAPIEventHandler, GoldDoubleView, RewardDialog.OnRewardListener {
    /**
     * Matched against baseResp.getType(); a response of any other type is neither forwarded nor
     * closes the screen.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private IWXAPI wxApi;

    private LoadingDialog loadingDialog;
    private RewardDialog rewardDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        // Success results reach the presenter through handler.sendMessage, which queues them, so
        // that work runs after initView has built both dialogs.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        rewardDialog = new RewardDialog(this);
        rewardDialog.setOnRewardListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the newest result intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public WxLoginPresenter createPresenter() {
        return new WxLoginPresenter(this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    //向微信请求授权后,得到响应结果的回调
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            // A cancel or denial closes the loading dialog with the screen (on the first intent it
            // is not made yet).
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            switch (baseResp.getType()) {
                case RETURN_MSG_TYPE_SHARE:         // 分享
                    Log.i("WXEntryActivity", ">>>errCode = " + baseResp.errCode);
                    finish();
                    break;
                case RETURN_MSG_TYPE_LOGIN:         //登陆
                    Log.i("WXEntryActivity", "登陆>>>errCode = " + baseResp.errCode);
                    finish();
                    break;
            }
        } else {
            LogUtils.logInfo("WXEntryActivity", "登陆成功--baseResp.getType()--" + baseResp.getType());
            switch (baseResp.getType()) {
                case RETURN_MSG_TYPE_SHARE:         // 分享
                    Message message = Message.obtain();
                    message.what = 2;
                    handler.sendMessage(message);
                    break;
                case RETURN_MSG_TYPE_LOGIN:         //登陆
                    // For the login type the response is a SendAuth.Resp, and its code is what the
                    // presenter exchanges for a token.
                    String code = ((SendAuth.Resp) baseResp).code;
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = code;
                    handler.sendMessage(msg);
                    break;
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        showToast("登陆成功");
        // Back to the screen that asked for the login: the login screens and this one close.
        AppManager.getInstance().finishLoginActivities();
        finish();
    }

    @Override
    public void onBindSuccess() {
        showToast("绑定成功");
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onTaskFinished() {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The field initializer runs during construction, so this Handler binds to the creating
     * thread's Looper; message 1 carries the login code in obj, and message 2 has no payload.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String code = (String) msg.obj;
                    mPresenter.requestWxToken(code);
                    break;
                case 2:
                    // 分享回调
                    mPresenter.rewardShareGold();
                    break;
            }
        }
    };

    @Override
    public void showGoldDouble(GoldDoubleBean result) {
        // Shows the share reward with the fixed AppConfig.SHARE_REWARD amount plus the server's
        // top text and coin count; dismissing it ends in onDismiss, which closes this screen.
        rewardDialog.showTip("share_video", AppConfig.SHARE_REWARD, 0, 0, result.getTopContent(),
                "观看30秒视频还可再翻最高100倍", "金币翻倍", "我的金币 ：" + result.getMyCoinNumber(), "YOUR_AD_CODE_ID_1", "YOUR_AD_CODE_ID_2");
    }

    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public void onPhoneBindNeeded(String wx_openid, String wx_avatar, String wx_name) {
        // The WeChat openid, avatar and nickname go to the phone-binding screen under these keys,
        // and then the login screens and this one are closed.
        Bundle bundle = new Bundle();
        bundle.putString("wechat_id", wx_openid);
        bundle.putString("wechat_user_image", wx_avatar);
        bundle.putString("wechat_user_nick", wx_name);
        AppManager.getInstance().startActivity(BindPhoneActivity.class, bundle, "BindPhoneActivity");
        AppManager.getInstance().finishLoginActivities();
        finish();
    }
}
