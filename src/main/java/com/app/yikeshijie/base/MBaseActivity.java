/*
 * Gives every screen the same setup and teardown around the subclass hooks. onCreate binds the
 * layout, registers the activity with AppManager, wires the optional title bar, attaches the
 * presenter and optionally subscribes to EventBus, all before initView and initData run.
 * Subclasses can therefore use views, the presenter and setPageTitle from their first hook.
 * onDestroy undoes each of these steps: it unsubscribes, detaches the presenter, disposes
 * requests, dismisses the dialog and unbinds views before the activity is removed from AppManager.
 */
package com.app.yikeshijie.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.yikeshijie.R;
import com.app.yikeshijie.util.AppManager;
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
 * Activity 基类: 布局 getLayoutResId(), ButterKnife 绑定, createPresenter() 后 attachView,
 * 然后 initView(), initData(); 标题栏来自布局里 include 的 layout_base_title
 */
public abstract class MBaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {
    /**
     * Null when createPresenter returned null, so a subclass without a presenter must not touch
     * it.
     */
    protected P mPresenter;
    /** Right text of the title bar; null when the layout has no title bar. */
    protected TextView mTvRightTextBase;
    private TextView mTvTitleBase;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Holds requests owned by the activity itself rather than by the presenter. It is disposed in
     * onDestroy and never replaced, and RxJava disposes anything added to it after that at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutResId();

    public abstract void initView();

    public abstract void initData();

    /** May return null for a screen without presenter. */
    public abstract BasePresenter createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because it looks the views up in the
        // inflated layout.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // Runs before initView, so a subclass may call setPageTitle from initView.
        initTitleBar();
        // The cast is unchecked and erased, so a presenter of another type is not caught here but
        // only where the subclass uses it as P.
        mPresenter = (P) createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Registers before initView and initData, so events posted while they run still arrive.
        // onDestroy asks isRegisteredEventBus again, so an override must keep returning the same
        // value or register and unregister will not match.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        initView();
        initData();
    }

    private void initTitleBar() {
        mTvTitleBase = findViewById(R.id.tv_title_base);
        mTvRightTextBase = findViewById(R.id.tv_right_text_base);
        // Each title-bar view is optional: findViewById returns null when the layout does not
        // include it, hence the null checks.
        View back = findViewById(R.id.tv_back_base);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        if (mTvRightTextBase != null) {
            // The text is read at click time, so a later setPageTitle changes what the callback
            // receives.
            mTvRightTextBase.setOnClickListener(v -> onBaseTitleRightTextClick(mTvRightTextBase.getText().toString()));
        }
    }

    public void setPageTitle(String title) {
        setPageTitle(title, null);
    }

    /** An empty rightText hides the right text. */
    public void setPageTitle(String title, String rightText) {
        if (mTvTitleBase != null) {
            mTvTitleBase.setText(title);
        }
        if (mTvRightTextBase != null) {
            mTvRightTextBase.setText(rightText);
            // INVISIBLE rather than GONE keeps the view's space in the layout when the text is
            // hidden.
            mTvRightTextBase.setVisibility(TextUtils.isEmpty(rightText) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Click on the title bar's right text; gets the text it shows now. */
    protected void onBaseTitleRightTextClick(String rightText) {
    }

    /** Return true to receive BaseEventBean posts (EventBusUtils.post) in onReceiveEvent/receiveEvent. */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    /**
     * MAIN thread mode delivers on the UI thread whatever thread posted, so receiveEvent may touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BaseEventBean event) {
        receiveEvent(event);
    }

    protected void receiveEvent(BaseEventBean event) {
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not refer to this activity.
        ToastUtils.show(getApplicationContext(), msg);
    }

    public void showLoading() {
        // The dialog is created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first means no event reaches receiveEvent while the rest of the screen is
        // torn down.
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Cancels requests added through addSubscription so none of their callbacks runs after
        // destruction.
        disposables.dispose();
        if (loadingDialog != null) {
            // Dismisses the dialog before the window it belongs to goes away.
            loadingDialog.dismiss();
        }
        // The unbinder is null only if onCreate did not get as far as the bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
