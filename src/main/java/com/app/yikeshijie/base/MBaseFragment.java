/*
 * Mirrors the activity base for pages that live inside an activity. The setup is tied to the
 * view's life rather than the fragment's: onViewCreated creates a new disposable set and
 * presenter, subscribes if asked, then calls initView and initData. onDestroyView undoes all of
 * it. A fragment whose view is rebuilt therefore gets a new presenter and request set each time.
 * context is set in onAttach, so it is already available to every hook.
 */
package com.app.yikeshijie.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.view.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类: 与 MBaseActivity 相同的钩子; context 在 createPresenter() 之前已赋值
 */
public abstract class MBaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    /**
     * Set in onAttach and never cleared, so it stays non-null from attach onward.
     */
    protected Context context;
    protected P mPresenter;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Null until onViewCreated: addSubscription before then throws a NullPointerException.
     */
    private CompositeDisposable disposables;

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public abstract void initData();

    /** May return null for a page without presenter. */
    public abstract BasePresenter createPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new set for each view, because onDestroyView disposes the previous one and a disposed
        // set cannot be reused.
        disposables = new CompositeDisposable();
        // Created again on each onViewCreated, so presenter state does not outlive the view it was
        // attached to.
        mPresenter = (P) createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Must stay constant, since onDestroyView uses the same check to unsubscribe.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        initView(view);
        initData();
    }

    /** Return true to receive BaseEventBean posts (EventBusUtils.post) in onReceiveEvent/receiveEvent. */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BaseEventBean event) {
        receiveEvent(event);
    }

    protected void receiveEvent(BaseEventBean event) {
    }

    @Override
    public void showToast(String msg) {
        // Skips the toast when context is null.
        if (context != null) {
            ToastUtils.show(context.getApplicationContext(), msg);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Uses the context saved in onAttach, so the page must be attached before showLoading
            // is called.
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void addSubscription(Disposable disposable) {
        // Requests added after onDestroyView go into the disposed set, and RxJava disposes them at
        // once.
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Disposing here rather than in onDestroy stops callbacks once the views they would update
        // are gone.
        disposables.dispose();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Unbinds last, after every step that might still reference bound views.
        unbinder.unbind();
        super.onDestroyView();
    }
}
