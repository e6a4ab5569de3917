/*
 * Loads the Mine tab's data. A logged-out user gets showLoggedOut and no request is sent; for a
 * logged-in user, the user-info request's answer or error message goes to the view. The presenter
 * keeps its own ApiClient, but the service inside it is the shared static one.
 */
package com.app.yikeshijie.mvp.presenter;

import android.content.Context;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.mvp.contract.UserInfoView;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.RequestBodyUtils;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * Mine tab: the logged-in user's profile from /customer/info, or the logged-out look (showLoggedOut).
 */
public class MinePresenter extends BasePresenter<UserInfoView> implements IPresenter {

    private final Context context;
    private final ApiClient userModel;

    public MinePresenter(Context context) {
        this.context = context;
        // This is a separate ApiClient from the singleton, but because apiService is static,
        // requests still use the same Retrofit service and token header.
        userModel = new ApiClient();
    }

    public void getUserInfo() {
        // ConfigUtils decides the login state from the context; nothing is sent when it reports
        // logged out.
        if (!ConfigUtils.isLoggedIn(context)) {
            mRootView.showLoggedOut();
            return;
        }
        // The request body is built from an empty map.
        userModel.subscribe(userModel.getApiService().getUserInfo(RequestBodyUtils.create(new HashMap<>())), new RequestObserver<>(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, UserInfoBean data, String msg) {
                mRootView.showUserInfo(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Only the error path hides the loading view; success calls showUserInfo and
                // nothing else.
                mRootView.hideLoading();
                mRootView.showToast(msg);
            }
        }));
    }
}
