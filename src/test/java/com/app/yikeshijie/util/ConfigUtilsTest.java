/*
 * Checks ConfigUtils before and after a config is saved. With nothing stored it returns defaults:
 * no bean, hidden content, no ad, an empty privacy URL, no login and user id 0. The share URL is
 * still built from BASE_URL with its query values URL-encoded. The test then fetches the config
 * through ConfigModel and saves it the way the app does. After that, isHidden and the privacy and
 * share URLs reflect the server's values.
 */
package com.app.yikeshijie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.bean.ConfigBean;
import com.app.yikeshijie.module.model.ConfigModel;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigUtilsTest {
    @Test
    public void defaultsWithNoSavedConfigThenTheServersConfig() {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // No config has been saved yet, so the checks below all use fallback values.
        assertNull(ConfigUtils.getConfigBean(app));
        assertTrue(ConfigUtils.isHidden(app));
        assertFalse(ConfigUtils.shouldShowAd(app));
        assertEquals("", ConfigUtils.getPrivateProtocol(app));
        // Query values are encoded. For example, "a&b" becomes "a%26b" so it stays one img
        // parameter.
        assertEquals(AppConfig.BASE_URL + "page/share?videoId=3&img=a%26b&desc=x", ConfigUtils.getShareUrl(app, 3, "a&b", "x"));
        assertFalse(ConfigUtils.isLoggedIn(app));
        assertEquals(0, ConfigUtils.getUserId(app));

        ConfigBean[] saved = new ConfigBean[1];
        new ConfigModel().getConfig(new HashMap<>(), new RequestObserver<>(new HttpCallback<ConfigBean>() {
            // Saving inside onSuccess mirrors the app. saved is set only after saveConfig, so the
            // wait ends with the config already stored.
            public void onSuccess(int code, ConfigBean data, String msg) { ConfigUtils.saveConfig(app, data); saved[0] = data; }
            public void onError(int code, String msg) { }
            public void onSubscribe(Disposable d) { }
        }));
        TestServer.await(() -> saved[0] != null);
        // isHidden is the inverse of the server's show flag, whichever way the server has it set.
        assertEquals(!saved[0].isShow(), ConfigUtils.isHidden(app));
        assertEquals(AppConfig.BASE_URL + "page/privacy", ConfigUtils.getPrivateProtocol(app));
        assertTrue(ConfigUtils.getShareUrl(app, 3, "", "").startsWith(AppConfig.BASE_URL + "page/share?videoId=3"));
    }
}
