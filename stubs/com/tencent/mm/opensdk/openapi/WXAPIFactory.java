// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the WeChat app and its sign-in service cannot run here.
// WeChat counts as installed; it answers a request as WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity with the response in the intent extras: a sign-in gets a fresh code for this install's account (the
// stand-in server turns any code into an openid), a share gets success.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
    private static final String TYPE = "stub_wx_type";
    private static final String ERR_CODE = "stub_wx_err_code";
    private static final String CODE = "stub_wx_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            if (req instanceof SendAuth.Req) {
                // one WeChat account per install, a fresh code per sign-in: "<account>.<nonce>"
                android.content.SharedPreferences sp = context.getSharedPreferences("stub_wechat", Context.MODE_PRIVATE);
                if (!sp.contains("account")) sp.edit().putString("account", UUID.randomUUID().toString().substring(0, 8)).commit();
                intent.putExtra(CODE, sp.getString("account", "") + "." + UUID.randomUUID().toString().replace("-", ""));
            } else if (!(req instanceof SendMessageToWX.Req) || ((SendMessageToWX.Req) req).message == null
                    || ((SendMessageToWX.Req) req).message.mediaObject == null) {
                return false;
            }
            intent.putExtra(TYPE, req.getType());
            intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(TYPE)) return false;
            BaseResp resp;
            int type = intent.getIntExtra(TYPE, 0);
            if (type == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                resp = auth;
            } else if (type == SendMessageToWX.TYPE) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
