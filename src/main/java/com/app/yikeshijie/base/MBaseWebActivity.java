package com.app.yikeshijie.base;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页 Activity 基类: initWebView() 之后设置 getWebView(), 再 initWebData() 加载内容
 */
public abstract class MBaseWebActivity extends MBaseActivity {

    public abstract void initWebView();

    public abstract void initWebData();

    public abstract WebView getWebView();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        initWebView();
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this page, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        initWebData();
    }
}
