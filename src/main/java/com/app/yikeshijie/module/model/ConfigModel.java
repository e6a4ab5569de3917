/*
 * Sends the two start-up requests through the shared ApiClient. Each call turns the caller's
 * parameter map into a request body and lets ApiClient.subscribe deliver the parsed answer to the
 * observer on the main thread.
 */
package com.app.yikeshijie.module.model;

import com.app.yikeshijie.bean.ConfigBean;
import com.app.yikeshijie.bean.VersionUpdateBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.RequestBodyUtils;

import java.util.Map;

/** Start-up configuration and version check. */
public class ConfigModel {
    private final ApiClient client = ApiClient.getInstance();

    public void getConfig(Map<String, Object> params, RequestObserver<ConfigBean> observer) {
        // The caller's map is sent as it is; no keys are added here.
        client.subscribe(client.getApiService().openApp(RequestBodyUtils.create(params)), observer);
    }

    /** {versionCode, versionName, channelId} */
    public void checkVersion(Map<String, Object> params, RequestObserver<VersionUpdateBean> observer) {
        client.subscribe(client.getApiService().getAppVersion(RequestBodyUtils.create(params)), observer);
    }
}
