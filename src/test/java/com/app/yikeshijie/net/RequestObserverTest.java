/*
 * Covers the four outcomes a screen's HttpCallback can get through RequestObserver: success with
 * data, a server error code with its message, a network failure, and a rejected token. setUp
 * starts the shared test backend and registers this instance on the event bus, so onEvent records
 * the code of each BaseEventBean posted during a test. Each test builds a Result, hands it to a
 * RequestObserver, and waits with TestServer.await until its code is set. The last test also
 * checks that the saved token is sent and that an outdated token posts exactly one bus event.
 */
package com.app.yikeshijie.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.app.yikeshijie.AppConfig;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.bean.ConfigBean;
import com.app.yikeshijie.bean.GetSmsCodeBean;
import com.app.yikeshijie.bean.GoldInfoBean;
import com.app.yikeshijie.module.model.ConfigModel;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** The envelope as screens get it: success, error, kicked out, network failure, the token header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestObserverTest {
    /**
     * Bus event codes in arrival order. A test compares them as a list string, for example "[8]".
     */
    private final List<Integer> events = new ArrayList<>();
    private Application app;

    /** What one request delivered: the code, the data and the message. */
    static class Result<T> implements HttpCallback<T> {
        Integer code;
        T data;
        String msg;
        boolean ok;

        public void onSuccess(int code, T data, String msg) { this.code = code; this.data = data; this.msg = msg; ok = true; }
        public void onError(int code, String msg) { this.code = code; this.msg = msg; }
        public void onSubscribe(Disposable d) { }
    }

    /**
     * start() must come before anything reaches the backend. Registering here is what routes bus
     * events to onEvent.
     */
    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this test instance from collecting events posted by later tests.
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(BaseEventBean<?> e) {
        events.add(e.getCode());
    }

    @Test
    public void successGivesTheDataAndTheLoadingDialogComesAndGoes() {
        // Passing an Activity makes the observer show a loading dialog. The single-argument
        // constructor used in the other tests shows none.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result<ConfigBean> r = new Result<>();
        new ConfigModel().getConfig(new HashMap<>(), new RequestObserver<>(activity, r));
        // The dialog is already showing before the main looper runs, so it appears when the
        // request starts, not when the answer arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.await(() -> r.code != null);
        assertTrue(r.ok);
        assertEquals(200, (int) r.code);
        assertEquals(AppConfig.BASE_URL + "page/share", r.data.getShareUrl());
        assertFalse(loading.isShowing());
    }

    @Test
    public void errorCodeGivesTheServerMessage() {
        Result<GetSmsCodeBean> r = new Result<>();
        ApiClient.getInstance().getSmsCode("bind", "12345", new RequestObserver<>(r));
        TestServer.await(() -> r.code != null);
        assertFalse(r.ok);
        assertEquals(400, (int) r.code);
        // The message comes from the server's response, here for a five-digit number it rejects as
        // a phone number.
        assertEquals("请输入正确的手机号", r.msg);
        // An ordinary error code posts no bus event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void networkFailureGivesAReadableMessage() {
        Result<Object> r = new Result<>();
        // Observable.error fails without any server call, so an IOException maps to NET_ERROR and
        // a fixed user-facing text.
        ApiClient.getInstance().subscribe(Observable.error(new IOException("refused")), new RequestObserver<>(r));
        TestServer.await(() -> r.code != null);
        assertEquals(RequestObserver.NET_ERROR, (int) r.code);
        assertEquals("网络连接失败，请检查网络后重试", r.msg);
    }

    /**
     * Without a token the server answers 403 and no event is posted. After login the same call
     * succeeds with zero coins. Logging in the same phone again makes the first token stale.
     * Saving it back gives 401, no data, and exactly one event with code 8.
     */
    @Test
    public void savedTokenIsSentAndASecondLoginKicksTheFirstOut() {
        Result<GoldInfoBean> guest = new Result<>();
        ApiClient.getInstance().getGoldInfo(new HashMap<>(), new RequestObserver<>(guest));
        TestServer.await(() -> guest.code != null);
        assertEquals(403, (int) guest.code);

        String first = TestServer.login(app, "13900000101");
        Result<GoldInfoBean> mine = new Result<>();
        ApiClient.getInstance().getGoldInfo(new HashMap<>(), new RequestObserver<>(mine));
        TestServer.await(() -> mine.code != null);
        assertTrue(mine.ok);
        assertEquals(0, mine.data.getCoinNumber());

        TestServer.login(app, "13900000101");
        ConfigUtils.saveUserToken(app, first);
        Result<GoldInfoBean> kicked = new Result<>();
        ApiClient.getInstance().getGoldInfo(new HashMap<>(), new RequestObserver<>(kicked));
        TestServer.await(() -> kicked.code != null);
        assertEquals(401, (int) kicked.code);
        assertNull(kicked.data);
        assertEquals("[8]", events.toString());
    }
}
