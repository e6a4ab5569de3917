package com.app.yikeshijie.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.LoginPhoneBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.MainActivity;
import com.app.yikeshijie.mvp.ui.activity.SplashActivity;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.ContextUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The stand-in backend for tests: one server per test JVM (started by ServerListener before the first test), its URL
 * in system property "app.server", which AppConfig reads once. Call start() in @Before.
 */
public final class TestServer {
    /** Starts the server once (port 0) and keeps the app context for the token header; returns the base URL. */
    public static String start() {
        ServerListener.startOnce();
        ContextUtils.init(RuntimeEnvironment.getApplication());
        resetClickDebounce();
        // a new process starts with an empty LiveData bus: a value an earlier test left in a channel (e.g. "7", open
        // the Gold tab) would reach this test's new screens
        try {
            ((Map<?, ?>) field(EventBusHelper.getInstance(), "channels").get(EventBusHelper.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return System.getProperty("app.server");
    }

    /**
     * ButterKnife drops clicks until a runnable it posted on the main looper runs; one an earlier test left queued
     * went with that test's looper, so its flag is set back here.
     */
    private static void resetClickDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest SMS code the server sent to phone (the instance may come from another Robolectric sandbox). */
    public static String lastSmsCode(String phone) {
        Object s = System.getProperties().get(ServerListener.KEY);
        try {
            return (String) s.getClass().getMethod("lastSmsCode", String.class).invoke(s, phone);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in phone through the server (SMS code + /base/login) and saves the token as the app does. */
    public static String login(Context context, String phone) {
        ApiClient c = ApiClient.getInstance();
        Map<String, Object> p = new HashMap<>();
        p.put("phone", phone);
        p.put("type", "login");
        p.put("captcha_id", c.getApiService().getSmsCode(RequestBodyUtils.create(p)).blockingFirst().getData().getCaptchaId());
        p.put("captcha", lastSmsCode(phone));
        BaseBean<LoginPhoneBean> r = c.getApiService().loginPhone(RequestBodyUtils.create(p)).blockingFirst();
        assertEquals(r.getMsg(), 200, r.getCode());
        ConfigUtils.saveUserToken(context, r.getData().getToken());
        ConfigUtils.saveUserId(context, r.getData().getCustomer_id());
        return r.getData().getToken();
    }

    /** Runs the main looper until done holds (requests answer on the main thread), at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher as the program runs it: Splash fetches the config (and may show its ad), then MainActivity opens. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] main = new Intent[1];
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (main[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
    }

    /**
     * Pulls refresh (pull: its autoRefresh or autoLoadMore) while the backend is out of service (every call answers
     * 503), and runs the main looper until the spinner is back at rest.
     */
    public static void failedPull(SmartRefreshLayout refresh, BooleanSupplier pull) {
        backendDown(true);
        try {
            assertTrue(pull.getAsBoolean());
            await(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return refresh.getState() == RefreshState.None;
            });
        } finally {
            backendDown(false);
        }
    }

    /** Down, the stand-in backend answers every request with 503; up, it serves them again. */
    private static void backendDown(boolean down) {
        try {
            Object s = System.getProperties().get(ServerListener.KEY);
            HttpServer http = (HttpServer) field(s, "http").get(s);
            Method handle = s.getClass().getDeclaredMethod("handle", HttpExchange.class);
            handle.setAccessible(true);
            http.removeContext("/");
            http.createContext("/", ex -> {
                if (down) {
                    ex.sendResponseHeaders(503, -1);
                    ex.close();
                    return;
                }
                try {
                    handle.invoke(s, ex);
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a field of the stand-in server's seed config (as its operator would); returns the old value. */
    public static Object serverConfig(String name, Object value) {
        try {
            Object o = System.getProperties().get(ServerListener.KEY);
            for (String f : new String[]{"store", "s"}) o = field(o, f).get(o);
            if (name.equals("config")) return swap(field(o, "config"), o, value);
            Object config = field(o, "config").get(o);
            return swap(field(config, name), config, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object swap(Field f, Object o, Object value) throws IllegalAccessException {
        Object old = f.get(o);
        f.set(o, value);
        return old;
    }

    private static Field field(Object o, String name) throws NoSuchFieldException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
