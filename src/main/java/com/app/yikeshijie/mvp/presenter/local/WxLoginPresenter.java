/*
 * Runs the WeChat sign-in flow for login or account binding, and grants share rewards.
 * requestWxToken exchanges an authorization code for an access token and openid, and
 * fetchWxUserInfo then fetches the avatar URL and nickname. The action stored under wx_action in
 * SpUtils picks wxLogin or bindWxAccount. The two WeChat calls answer on OkHttp's background
 * threads, so their results reach the view only through the main-thread Handler, either in the
 * posted task or through fail. rewardShareGold is separate and reads its own stored flag.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.GoldDoubleBean;
import com.app.yikeshijie.bean.LoginWxBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.contract.GoldDoubleView;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WxLoginPresenter extends BasePresenter<GoldDoubleView> implements IPresenter {

    private ApiClient userModel;
    private Context context;
    /**
     * This Handler is bound to the main looper, and the OkHttp callbacks below use it to reach
     * mRootView on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public WxLoginPresenter(Context context) {
        this.context = context;
        userModel = new ApiClient();
    }

    /**
     * Builds the userinfo URL from the token and openid. A failed call, or a response missing
     * headimgurl or nickname, ends in fail.
     */
    private void fetchWxUserInfo(String action, String token, String openId) {
        String url = AppConfig.WX_HOST + "sns/userinfo?access_token=" + token + "&openid=" + openId;
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                fail("获取用户头像和昵称信息失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed whatever the HTTP status. An error body without the
                // expected keys makes getString throw JSONException, which goes to fail.
                String json = response.body().string();
                Log.d("fan123", "onResponse: " + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String headImg = jsonObject.getString("headimgurl");
                    String name = jsonObject.getString("nickname");
                    // The dispatch runs on the main thread. An action other than the two checked
                    // values calls no view method at all.
                    main.post(() -> {
                        if (mRootView == null) return;
                        if(action.equals("wx_action_login")){
                            wxLogin(openId, headImg, name);
                        }
                        if (action.equals("wx_action_bind")) {
                            bindWxAccount(openId, headImg, name);
                        }
                    });
                } catch (JSONException e) {
                    fail("获取用户头像和昵称信息失败");
                }
            }
        });
    }

    /**
     * Binds the WeChat identity to the current account. Success hides loading and calls
     * onBindSuccess without onTaskFinished. Failure shows the message and finishes the task.
     */
    private void bindWxAccount(String openId, String headImg, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("wechat_id", openId);
        params.put("wechat_header_img", headImg);
        params.put("wechat_nickname", name);
        userModel.bindWechat(params, new RequestObserver<>(new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.hideLoading();
                mRootView.onBindSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.hideLoading();
                mRootView.showToast(msg);
                mRootView.onTaskFinished();
            }
        }));
    }

    /**
     * Only the openid is sent. The avatar and name are kept for the case where no phone is bound
     * yet, and then they go to onPhoneBindNeeded.
     */
    private void wxLogin(String openId, String headImg, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("wechat_id", openId);
        userModel.wxLogin(params, new RequestObserver<>(new HttpCallback<LoginWxBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, LoginWxBean data, String msg) {
                mRootView.hideLoading();
                // With a bound phone, the token and customer id are stored first, before the view
                // and the event-bus listeners are told.
                if (data.isIsBindPhone()) {
                    ConfigUtils.saveUserToken(context, data.getToken());
                    ConfigUtils.saveUserId(context, data.getCustomer_id());
                    mRootView.onLoginSuccess();
                    EventBusUtils.post(new BaseEventBean<>(1));
                    EventBusHelper.getInstance().with("5").setValue("");
                } else {
                    mRootView.onPhoneBindNeeded(openId, headImg, name);
                }

            }

            @Override
            public void onError(int code, String msg) {
                mRootView.hideLoading();
                mRootView.showToast(msg);
                mRootView.onTaskFinished();

            }
        }));
    }

    /**
     * Exchanges the authorization code using grant_type authorization_code. The request is queued,
     * so the method returns at once and the flow continues in the callback.
     */
    public void requestWxToken(String code) {
        String appid = "YOUR_WECHAT_APP_ID";
        String secret = "YOUR_WECHAT_APP_SECRET";
        StringBuffer sb = new StringBuffer();
        sb.append(AppConfig.WX_HOST + "sns/oauth2/access_token");
        sb.append("?appid=");
        sb.append(appid);
        sb.append("&secret=");
        sb.append(secret);
        sb.append("&code=");
        sb.append(code);
        sb.append("&grant_type=authorization_code");
        Log.d("urlurl", AppConfig.WX_HOST + "sns/oauth2/access_token");
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(sb.toString())
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                fail("获取用户token和openid失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.d("fan12", "onResponse: ");
                // Both values must parse. If either key is missing, the flow stops in fail and the
                // stored action is never read.
                String openId = null;
                String token = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    token = jsonObject.getString("access_token");
                    openId = jsonObject.getString("openid");
                } catch (JSONException e) {
                    fail("获取用户token和openid失败");
                    return;
                }
                // The stored action defaults to an empty string when nothing was saved, and that
                // matches neither branch in fetchWxUserInfo.
                String action = (String) SpUtils.get(context, "wx_action", "");
                fetchWxUserInfo(action, token, openId);
            }
        });
    }

    /** OkHttp answers on its own thread: the view is told on the main thread, and the screen closes. */
    private void fail(String msg) {
        // mRootView is checked when the task runs, since the view can detach between the post and
        // its run.
        main.post(() -> {
            if (mRootView == null) return;
            mRootView.showToast(msg);
            mRootView.hideLoading();
            mRootView.onTaskFinished();
        });
    }

    /**
     * Grants the share reward only when the stored share flag is wx_action_share_video, the user
     * is logged in and isHidden returns true. Every path, including both request outcomes, ends in
     * onTaskFinished.
     */
    public void rewardShareGold() {
        Object action = SpUtils.get(context, "wx_action_share", "");
        if (!action.equals("wx_action_share_video") || !ConfigUtils.isLoggedIn(context)) {
            mRootView.onTaskFinished();
            return;
        }
        if(!ConfigUtils.isHidden(context)){
            mRootView.onTaskFinished();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        userModel.rewardShareGold(params, new RequestObserver<>(context, new HttpCallback<GoldDoubleBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, GoldDoubleBean data, String msg) {
                mRootView.showGoldDouble(data);
                mRootView.onTaskFinished();

            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                mRootView.onTaskFinished();

            }
        }));
    }
}
