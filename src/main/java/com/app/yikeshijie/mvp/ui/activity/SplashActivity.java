/*
 * Startup screen that fetches the app configuration, saves it, and then either shows a splash ad
 * or goes straight to MainActivity. A config error, an ad error, the ad's skip or time-over
 * callbacks, and an unusable ad view all end in goToMain. goToMain opens MainActivity and closes
 * this screen unless it is already finishing. The request's subscription is handed to
 * addSubscription from the base activity.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.ConfigBean;
import com.app.yikeshijie.module.model.ConfigModel;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.ad.AdManager;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SplashActivity extends MBaseActivity {
    @BindView(R.id.mSplashContainer)
    FrameLayout mSplashContainer;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    private ConfigModel configModel;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The model must exist before requestConfig uses it, so it is created first.
        configModel = new ConfigModel();
        requestConfig();
    }

    private void requestConfig() {
        // The config request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        configModel.getConfig(params, new RequestObserver<>(new HttpCallback<ConfigBean>() {
            @Override
            public void onSuccess(int code, ConfigBean bean, String msg) {
                ConfigUtils.saveConfig(SplashActivity.this, bean);
                // The ad runs only when both the general ad switch and the splash ad switch are
                // on; if either is off, the user goes straight to MainActivity.
                if (ConfigUtils.isAdEnabled(SplashActivity.this) && ConfigUtils.isSplashAdEnabled(SplashActivity.this)) {
                    showSplashAd();
                } else {
                    goToMain();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // A failed config request never blocks start-up.
                goToMain();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));

    }

    private void goToMain() {
        // Stops a second launch of MainActivity when a later callback arrives after this screen
        // has started finishing.
        if (isFinishing()) {
            return;
        }
        AppManager.getInstance().startActivity(MainActivity.class);
        AppManager.getInstance().finishCurrentActivity();
    }

    private void showSplashAd() {
        AdManager.getInstance().loadSplashAd(this, new AdManager.SplashAdCallback() {
            @Override
            public void onError(int code, String message) {
                goToMain();
            }

            @Override
            public void onAdSkip() {
                goToMain();
            }

            @Override
            public void onAdTimeOver() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                View view = ad.getSplashView();
                // With no ad view, a released layout, or a closing screen, the user moves on
                // instead of waiting on an empty container.
                if (null == view || mSplashContainer == null || isFinishing()) {
                    goToMain();
                    return;
                }
                // Cleared first so that the container holds only the ad view.
                mSplashContainer.removeAllViews();
                //把孩子开屏view 添加到容器中
                mSplashContainer.addView(view);
            }
        });
    }
}
