package com.app.yikeshijie.net;

import android.content.Context;

import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Unpacks the envelope for a callback: code 200 -> onSuccess(code, data, msg); any other code -> onError(code, msg),
 * and 401 (this account signed in elsewhere) also posts event 8. A failed request -> onError with a readable text.
 * Given a Context, a loading dialog shows while the request runs.
 */
public class RequestObserver<T> implements Observer<BaseBean<T>> {
    public static final int OK = 200, KICKED_OUT = 401, NET_ERROR = -1;
    private final Context context;
    private final HttpCallback<T> callback;
    private LoadingDialog loading;

    public RequestObserver(HttpCallback<T> callback) {
        this(null, callback);
    }

    public RequestObserver(Context context, HttpCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context != null) {
            loading = new LoadingDialog(context);
            loading.show();
        }
        callback.onSubscribe(d);
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        hideLoading();
        if (bean.getCode() == OK) {
            callback.onSuccess(bean.getCode(), bean.getData(), bean.getMsg());
            return;
        }
        if (bean.getCode() == KICKED_OUT) EventBusUtils.post(new BaseEventBean<>(8));
        callback.onError(bean.getCode(), bean.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (e instanceof HttpException) callback.onError(((HttpException) e).code(), "服务器繁忙(" + ((HttpException) e).code() + ")，请稍后重试");
        else callback.onError(NET_ERROR, "网络连接失败，请检查网络后重试");
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (loading != null) loading.dismiss();
        loading = null;
    }
}
