package com.app.yikeshijie.net;

import io.reactivex.disposables.Disposable;

/** What a screen gets from a request: the envelope's data on code 200, else the code and its message. */
public interface HttpCallback<T> {
    void onSuccess(int code, T data, String msg);

    void onError(int code, String msg);

    void onSubscribe(Disposable d);
}
