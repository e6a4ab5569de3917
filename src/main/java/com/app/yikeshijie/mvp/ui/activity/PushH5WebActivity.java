/*
 * Web screen opened from a push. It loads the URL stored under h5_url in the bundle extra named
 * PushH5WebActivity. The back button walks back through the page history before closing the
 * screen. onNewIntent replaces the activity's intent, and onResume compares it with loadedIntent
 * so that each intent loads its URL once, however often the screen resumes.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseWebActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.StringUtils;
import com.app.yikeshijie.view.LollipopFixedWebView;
import com.app.yikeshijie.view.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

public class PushH5WebActivity extends MBaseWebActivity {
    @BindView(R.id.wv_agreement)
    LollipopFixedWebView webViewAgreement;
    /** The intent whose page was last loaded; onNewIntent brings a new one. */
    private Intent loadedIntent;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_push_h_5_web;
    }


    @Override
    public void initWebView() {
        new LoadingDialog(this);
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarAlpha(0)
                .init();
    }

    @Override
    public void initWebData() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which the following onResume then
        // treats as not yet loaded.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each intent's page loads once; coming back to the screen keeps the page the user is on.
        if (getIntent() == loadedIntent) {
            return;
        }
        // Recorded before the checks below, so an intent with no bundle or an empty URL is also
        // skipped on later resumes and leaves the current page as is.
        loadedIntent = getIntent();
        Bundle bundle = getIntent().getBundleExtra("PushH5WebActivity");
        if(bundle==null){
            return;
        }
        String h5_url = bundle.getString("h5_url");
        if(StringUtils.isEmpty(h5_url)){
            return;
        }
        webViewAgreement.loadUrl(h5_url);
    }


    @Override
    public WebView getWebView() {
        return webViewAgreement;
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                //webview返回键处理
                if (webViewAgreement.canGoBack()) {
                    webViewAgreement.goBack();
                } else {
                    AppManager.getInstance().finishCurrentActivity();
                }
                break;
        }
    }
}
