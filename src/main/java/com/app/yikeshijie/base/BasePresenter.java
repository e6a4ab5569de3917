package com.app.yikeshijie.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The base activity/fragment attaches its view after createPresenter() and detaches it when it is
 * destroyed: mRootView is null afterwards and every request added here is disposed, so no callback
 * reaches a dead screen.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected V mRootView;
    private CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        mRootView = view;
    }

    public void detachView() {
        mRootView = null;
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    public boolean isViewAttached() {
        return mRootView != null;
    }

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }
}
