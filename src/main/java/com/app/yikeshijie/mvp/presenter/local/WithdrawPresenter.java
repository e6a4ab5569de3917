/*
 * Loads withdrawal options and the user's gold balance for the withdraw screen and submits a
 * withdrawal, passing each result or error message to WithdrawView. The two loaders send empty
 * parameter maps. withdraw checks the balance locally first and only then calls ApiClient.
 */
package com.app.yikeshijie.mvp.presenter.local;

import android.content.Context;

import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.IPresenter;
import com.app.yikeshijie.bean.GoldInfoBean;
import com.app.yikeshijie.bean.WithDrawConfigBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.contract.WithdrawView;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class WithdrawPresenter extends BasePresenter<WithdrawView> implements IPresenter {

    private ApiClient userModel;
    private Context context;

    public WithdrawPresenter(Context context) {
        this.context = context;
        userModel = new ApiClient();
    }

    /**
     * Asks for the withdrawal configuration with no parameters and passes the bean to the view
     * unchanged.
     */
    public void loadWithdrawConfig() {
        HashMap<String, Object> params = new HashMap<>();
        userModel.getWithdrawConfig(params, new RequestObserver<>(new HttpCallback<WithDrawConfigBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, WithDrawConfigBean data, String msg) {
                mRootView.showWithdrawConfig(data);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);

            }
        }));
    }


    /**
     * Fetches the gold balance with no parameters; the bean goes to showGoldInfo and errors become
     * a toast.
     */
    public void loadGoldInfo() {
        HashMap<String, Object> params = new HashMap<>();
        userModel.getGoldInfo(params, new RequestObserver<>(new HttpCallback<GoldInfoBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, GoldInfoBean data, String msg) {
                mRootView.showGoldInfo(data);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);

            }
        }));
    }

    /**
     * Only the option id reaches the server; money and total are used just for the local balance
     * check. An equal balance passes, so total 100 with money 100 sends the request. Total 50 with
     * money 100 shows the shortfall toast and returns without a request.
     */
    public void withdraw(int id, int money, int total) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (total < money) {
            mRootView.showToast("余额不足");
            return;
        }
        userModel.withdraw(params, new RequestObserver<>(context, new HttpCallback<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                // On success a fixed success toast is shown, and then the view is told through
                // onWithdrawSuccess.
                mRootView.showToast("提现成功");
                mRootView.onWithdrawSuccess();

            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }
        }));
    }
}
