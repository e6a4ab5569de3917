/*
 * Supplies one Retrofit ApiService, built lazily and kept in a static field, and subscribe, the
 * single place where a call's threads are chosen. Each wrapper method turns a parameter map into a
 * body with body, gets the Observable from ApiService, and passes it with the caller's observer to
 * subscribe. CommentApi, ConfigModel and the presenters take the same path and also call
 * getApiService and subscribe directly, so every caller shares one OkHttp interceptor and one set
 * of schedulers.
 */
package com.app.yikeshijie.mvp.model;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.api.ApiService;
import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.FollowFansBean;
import com.app.yikeshijie.bean.GetSmsCodeBean;
import com.app.yikeshijie.bean.GoldDoubleBean;
import com.app.yikeshijie.bean.GoldInfoBean;
import com.app.yikeshijie.bean.LoginWxBean;
import com.app.yikeshijie.bean.MessageInteractiveBean;
import com.app.yikeshijie.bean.MyGoldDetailDateBean;
import com.app.yikeshijie.bean.MyPublicationBean;
import com.app.yikeshijie.bean.WithDrawConfigBean;
import com.app.yikeshijie.bean.WithDrawHistoryBean;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.ContextUtils;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend (AppConfig.BASE_URL) through ApiService: every request carries the saved token as header "token",
 * runs on the io scheduler and answers on the main thread. The methods below are the app's account, gold,
 * publication and message calls.
 */
public class ApiClient {
    /**
     * Created lazily by getInstance. The class declares no constructor, so other code can still
     * build extra instances with new.
     */
    private static ApiClient instance;
    /**
     * Static, so every ApiClient, including ones made with new, shares the same service once it is
     * built.
     */
    private static ApiService apiService;

    /**
     * Synchronized, so two threads calling at the same moment still get a single instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    /**
     * Builds OkHttp, Retrofit and the service on the first call only; later calls return the
     * cached service.
     */
    public synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                // The token is read through SpUtils under userToken on every request, so a login
                // or logout takes effect on the next call without rebuilding the client. With no
                // context, the token is treated as empty.
                String token = ContextUtils.getContext() == null ? "" : (String) SpUtils.get(ContextUtils.getContext(), "userToken", "");
                // A null or empty token sends no header at all, rather than an empty one.
                if (token != null && !token.isEmpty()) request.header("token", token);
                return chain.proceed(request.build());
            }).build();
            // Gson parses the responses, and the RxJava2 adapter lets ApiService methods return
            // Observables, which subscribe expects.
            apiService = new Retrofit.Builder().baseUrl(AppConfig.BASE_URL).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Network work runs on the io scheduler and the observer's callbacks run on the Android main
     * thread, so callbacks may touch views directly; the request starts as soon as this is called.
     */
    public <T> void subscribe(Observable<BaseBean<T>> observable, RequestObserver<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Package-private so that CommentApi, in the same package, builds its bodies the same way.
     */
    static RequestBody body(Map<String, Object> params) {
        return RequestBodyUtils.create(params);
    }

    /**
     * Builds its own map; type and phone are sent as given, with no checks.
     */
    public void getSmsCode(String type, String phone, RequestObserver<GetSmsCodeBean> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", phone);
        subscribe(getApiService().getSmsCode(body(params)), observer);
    }

    /**
     * Answers with LoginWxBean, the same type bindPhone answers with.
     */
    public void wxLogin(Map<String, Object> params, RequestObserver<LoginWxBean> observer) {
        subscribe(getApiService().loginWechat(body(params)), observer);
    }

    public void bindPhone(Map<String, Object> params, RequestObserver<LoginWxBean> observer) {
        subscribe(getApiService().bindPhone(body(params)), observer);
    }

    public void bindWechat(Map<String, Object> params, RequestObserver<Object> observer) {
        subscribe(getApiService().bindWechat(body(params)), observer);
    }

    /**
     * Sent through ApiService.updateInviteCode.
     */
    public void fillInInviteCode(Map<String, Object> params, RequestObserver<Object> observer) {
        subscribe(getApiService().updateInviteCode(body(params)), observer);
    }

    /** {nickname} */
    public void updateNickname(Map<String, Object> params, RequestObserver<Object> observer) {
        // Sent through ApiService.updateDesc.
        subscribe(getApiService().updateDesc(body(params)), observer);
    }

    public void submitFeedback(Map<String, Object> params, RequestObserver<Object> observer) {
        subscribe(getApiService().sendFeedback(body(params)), observer);
    }

    /** Follows customerId, or unfollows if already followed. */
    public void changeFollowState(Map<String, Object> params, RequestObserver<Object> observer) {
        // Uses the same follow endpoint as CommentApi.followCustomer.
        subscribe(getApiService().follow(body(params)), observer);
    }

    public void getFansList(Map<String, Object> params, RequestObserver<FollowFansBean> observer) {
        subscribe(getApiService().getFans(body(params)), observer);
    }

    public void getFollowList(Map<String, Object> params, RequestObserver<FollowFansBean> observer) {
        subscribe(getApiService().getFriends(body(params)), observer);
    }

    public void getGoldInfo(Map<String, Object> params, RequestObserver<GoldInfoBean> observer) {
        subscribe(getApiService().getCoinInfo(body(params)), observer);
    }

    public void getGoldDetail(Map<String, Object> params, RequestObserver<MyGoldDetailDateBean> observer) {
        subscribe(getApiService().getCoinList(body(params)), observer);
    }

    /**
     * Posts to shareVideo and answers with GoldDoubleBean, the same type the gold presenter's
     * claims get back.
     */
    public void rewardShareGold(Map<String, Object> params, RequestObserver<GoldDoubleBean> observer) {
        subscribe(getApiService().shareVideo(body(params)), observer);
    }

    public void getWithdrawConfig(Map<String, Object> params, RequestObserver<WithDrawConfigBean> observer) {
        subscribe(getApiService().getWithdrawConfig(body(params)), observer);
    }

    /**
     * The answer's data is untyped (Object), so the observer learns little beyond success or
     * failure.
     */
    public void withdraw(Map<String, Object> params, RequestObserver<Object> observer) {
        subscribe(getApiService().withdraw(body(params)), observer);
    }

    public void getWithdrawHistory(Map<String, Object> params, RequestObserver<WithDrawHistoryBean> observer) {
        subscribe(getApiService().getWithdrawHistory(body(params)), observer);
    }

    public void getPublicationList(Map<String, Object> params, RequestObserver<MyPublicationBean> observer) {
        subscribe(getApiService().getPublishedVideos(body(params)), observer);
    }

    public void deletePublication(Map<String, Object> params, RequestObserver<Object> observer) {
        subscribe(getApiService().deleteVideo(body(params)), observer);
    }

    /**
     * Interactive messages and system messages come from different endpoints but are parsed into
     * the same MessageInteractiveBean type.
     */
    public void getInteractiveMessages(Map<String, Object> params, RequestObserver<MessageInteractiveBean> observer) {
        subscribe(getApiService().getCommentMessages(body(params)), observer);
    }

    public void getSystemMessages(Map<String, Object> params, RequestObserver<MessageInteractiveBean> observer) {
        subscribe(getApiService().getNoticeMessages(body(params)), observer);
    }

}
