/*
 * Shows a web page whose address comes in the launching intent, with a transparent status bar and
 * a back button. It plugs into MBaseWebActivity by overriding its hooks. getLayoutResId and
 * getWebView supply the layout and the bound WebView, initWebView sets up the status bar, and
 * initWebData loads the page.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseWebActivity;
import com.app.yikeshijie.util.AppManager;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @ClassName: UserAgreementActivity
 * @Description: 用户协议
 */
public class UserAgreementActivity extends MBaseWebActivity {

    @BindView(R.id.webView_agreement)
    WebView webViewAgreement;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public WebView getWebView() {
        return webViewAgreement;
    }

    @Override
    public void initWebData() {
        // Launchers must put a Bundle under the key "UserAgreementActivity" holding a "url"
        // string; without that Bundle, bundleExtra is null and the next line throws.
        Bundle bundleExtra = getIntent().getBundleExtra(UserAgreementActivity.class.getSimpleName());
        String url = bundleExtra.getString("url");
        webViewAgreement.loadUrl(url);
    }

    @Override
    public void initWebView() {
        ImmersionBar.with(this)
                .statusBarAlpha(0.0f)
                .init();
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            AppManager.getInstance().finishCurrentActivity();
        }

    }
}
