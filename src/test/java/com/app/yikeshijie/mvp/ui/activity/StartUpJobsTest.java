/*
 * Covers application start-up, the splash and main screens, the start-up dialog chain, push
 * routing and two small screens under Robolectric, with the app talking to TestServer. Screens are
 * opened through open, which records each ActivityController so tearDown can take them down.
 * started drains the intents the application shadow reports and hands them out oldest first, one
 * per call. Tests that change a server setting with TestServer.serverConfig put the returned old
 * value back in a finally block, so later tests see the default setting. dialog and texts find
 * shown dialogs by their visible text, and click idles the main looper after each tap.
 */
package com.app.yikeshijie.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.yikeshijie.MApplication;
import com.app.yikeshijie.R;
import com.app.yikeshijie.Te;
import com.app.yikeshijie.ad.AdSdkHelper;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.mvp.presenter.MinePresenter;
import com.app.yikeshijie.mvp.ui.fragment.MineFragment;
import com.app.yikeshijie.mvp.ui.activity.user.MessageActivity;
import com.app.yikeshijie.mvp.ui.activity.video.SearchVUCListActivity;
import com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivity;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.view.video.MyListVideo;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J1-J9, J19, J57: start-up, the main screen and push routing, against the stand-in server (app: MApplication). */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobsTest {
    /**
     * Static, so it keeps counting across test instances; it makes phone numbers differ even when
     * two are made in the same millisecond.
     */
    private static int n;
    /**
     * Every controller open built in this test, taken down in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Intents already drained from the shadow but not yet claimed by a call to started; they stay
     * here for later calls.
     */
    private final List<Intent> starts = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().finishAllActivities();
    }

    @After
    public void tearDown() {
        // Each opened screen is paused, stopped and destroyed in that order, so no activity from
        // this test lingers into the next one.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible before
        // it is returned.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The earliest start of a screen of that class not looked at yet (the shadow hands out the latest first). */
    private Intent started(Class<?> cls) {
        // One-element array so the polling lambda can hand its result out.
        Intent[] found = new Intent[1];
        TestServer.await(() -> {
            List<Intent> fresh = new ArrayList<>();
            // The shadow returns the latest start first, so each intent is put at the front; if
            // the shadow yields C, B, A, fresh becomes A, B, C.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) fresh.add(0, i);
            starts.addAll(fresh);
            for (Intent i : starts)
                if (found[0] == null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            // The first match in oldest-first order is taken; if there is none, remove(null)
            // returns false because starts never holds null, so await keeps polling, and intents
            // that did not match stay queued.
            return starts.remove(found[0]);
        });
        return found[0];
    }

    /** The launcher runs: Splash fetches the config and opens Main, which is then shown. */
    private MainActivity launch() {
        // Splash gets no intent, like a launcher start; Main is then built from the very intent
        // Splash started.
        open(SplashActivity.class, null);
        return open(MainActivity.class, started(MainActivity.class));
    }

    private static String texts(View v) {
        // A hidden view hides its whole subtree, so text inside it never counts.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Depth-first, each visible TextView adds its text followed by "|"; a visible layout
        // holding TextViews "A" and "B" gives "A|B|".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The showing dialog whose texts hold text, waited for. */
    private static Dialog dialog(String text) {
        // The last showing dialog whose text matches wins; the lambda keeps polling until one is
        // found.
        Dialog[] d = new Dialog[1];
        TestServer.await(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs())
                if (x.isShowing() && texts(x.getWindow().getDecorView()).contains(text)) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    /** A click, then the main looper runs (ButterKnife's click debounce ends there). */
    private static void click(View v) {
        // performClick returns true only when a click listener ran, so the assert fails on a view
        // with no handler.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String phone() {
        // "137" plus eight digits: (millis × 10 + n) mod 100000000, zero-padded; with millis
        // ending in 12345678 and n = 3 that is 23456783, giving "13723456783".
        return "137" + String.format("%08d", (System.currentTimeMillis() * 10 + n++) % 100000000);
    }

    @Test
    public void j1_applicationSetsUpItsSdksInTheBackground() throws Exception {
        assertSame(app, MApplication.getInstance());
        // Threads alive before onCreate, so only the ones it starts are waited for below.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception escaping a background thread is collected instead of lost; the old handler
        // is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        try {
            app.onCreate();
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(30_000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertTrue(errors.toString(), errors.isEmpty());
        assertNotNull(AdSdkHelper.getAdManager());
    }

    @Test
    public void j57_presenterRegistry() {
        // Round trip of the presenter registry: a registered presenter is returned under its key
        // and the key maps to null once removed.
        MinePresenter p = new MinePresenter(app);
        MApplication.registerPresenter("p", p);
        assertSame(p, MApplication.getPresenter("p"));
        MApplication.removePresenter("p");
        assertNull(MApplication.getPresenter("p"));
    }

    @Test
    public void j2_splashSavesConfigShowsTheAdWhenAllowedAndGoesOn() {
        // With the default server config, Splash starts Main and finishes, leaving a saved config
        // with the splash ad turned off.
        SplashActivity s = open(SplashActivity.class, null);
        started(MainActivity.class);
        assertTrue(s.isFinishing());
        assertNotNull(ConfigUtils.getConfigBean(app));
        assertFalse(ConfigUtils.isSplashAdEnabled(app));
        Object old = TestServer.serverConfig("showAd", true);
        try {
            SplashActivity ad = open(SplashActivity.class, null);
            ViewGroup box = ad.findViewById(R.id.mSplashContainer);
            // With the ad on, the container fills with ad views and Splash stays open until 4 s of
            // looper time have passed, only then starting Main.
            TestServer.await(() -> box.getChildCount() > 0);
            assertTrue(texts(box).contains("广告"));
            assertFalse(ad.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            started(MainActivity.class);
            assertTrue(ad.isFinishing());
        } finally {
            TestServer.serverConfig("showAd", old);
        }
        old = TestServer.serverConfig("config", null); // the server fails on /customer/open_app
        try {
            // Even when the server fails the config request, Splash still moves on to Main and
            // finishes.
            SplashActivity failed = open(SplashActivity.class, null);
            started(MainActivity.class);
            assertTrue(failed.isFinishing());
        } finally {
            TestServer.serverConfig("config", old);
        }
    }

    @Test
    public void j3_mainTabsGoldNeedsLoginReviewBarAndDoubleBack() {
        MainActivity m = launch();
        assertEquals(View.VISIBLE, m.findViewById(R.id.radio_group_main).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.radio_group_review).getVisibility());
        // Logged out, the gold tab opens login and the checked tab stays on main.
        click(m.findViewById(R.id.rad_btn_gold));
        started(LoginInWxActivity.class);
        assertTrue(((RadioButton) m.findViewById(R.id.rad_btn_main)).isChecked());
        click(m.findViewById(R.id.rad_btn_mine));
        // The event with code 4 must switch back to the main tab and hide MineFragment, which the
        // Mine click created.
        EventBusUtils.post(new BaseEventBean<>(4)); // go home
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) m.findViewById(R.id.rad_btn_main)).isChecked());
        assertTrue(m.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).isHidden());

        // The first back press is consumed: it only shows the exit tip and the screen keeps
        // running.
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(m.getString(R.string.str_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        // A SecurityManager that permits everything but turns System.exit into a
        // SecurityException, so a second back press can be seen calling exit without stopping the
        // test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("second back within 2 s leaves");
        } catch (SecurityException expected) {
            assertTrue(m.isFinishing());
        } finally {
            // Removing the manager is allowed because checkPermission accepts every permission.
            System.setSecurityManager(null);
        }

        // With the "show" setting on, a fresh launch shows the review tab bar instead of the main
        // one, with its first tab checked.
        Object old = TestServer.serverConfig("show", true);
        try {
            MainActivity review = launch();
            assertEquals(View.GONE, review.findViewById(R.id.radio_group_main).getVisibility());
            assertEquals(View.VISIBLE, review.findViewById(R.id.radio_group_review).getVisibility());
            assertTrue(((RadioButton) review.findViewById(R.id.rad_btn_main_review)).isChecked());
        } finally {
            TestServer.serverConfig("show", old);
        }
    }

    @Test
    public void j4_startUpChainUpdateThenNotificationsThenRewardTip() {
        TestServer.login(app, phone());
        // Notifications are turned off so the notification prompt becomes part of the chain:
        // update, then notifications, then the new-user reward tip, each dialog waited for after
        // the previous one is closed.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        launch();
        click(dialog(app.getString(R.string.views_update_now)).findViewById(R.id.tv_update_later));
        click(dialog(app.getString(R.string.views_notify_title)).findViewById(R.id.tv_dialog_cancel));
        dialog("金币新人红包");

        // with the latest build installed no update is offered: the chain starts at notifications
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Raising the installed version code and name is enough for launch to skip the update
        // dialog, so none showing may contain the update button text.
        installed.versionCode = 2;
        installed.versionName = "1.1.0";
        launch();
        dialog(app.getString(R.string.views_notify_title));
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.isShowing() && texts(d.getWindow().getDecorView()).contains(app.getString(R.string.views_update_now)));
    }

    @Test
    public void j5_loginReloadsTheConfig() {
        launch();
        // Logged out, the saved config has tip type 0; after login the value set on channel "5"
        // must reload it, which shows the reward dialog and stores tip type 1.
        assertEquals(0, ConfigUtils.getConfigBean(app).getShowTipType());
        TestServer.login(app, phone());
        EventBusHelper.getInstance().with("5", String.class).setValue("5");
        dialog("金币新人红包");
        assertEquals(1, ConfigUtils.getConfigBean(app).getShowTipType());
    }

    @Test
    public void j6_kickedOutShowsTheDialogAndClearsTheSession() {
        String p = phone();
        // The same number logs in twice, so the first token is revoked; saving that first token
        // back makes this device hold a stale session.
        String mine = TestServer.login(app, p);
        TestServer.login(app, p); // another device signs in: this one's token is revoked
        ConfigUtils.saveUserToken(app, mine);
        launch();
        Dialog d = dialog("其他设备登录");
        // The kicked-out dialog cannot be cancelled, and the session is already cleared by the
        // time it shows.
        assertFalse(shadowOf(d).isCancelable());
        assertFalse(ConfigUtils.isLoggedIn(app));
    }

    @Test
    public void j7_pushRoutesByItsData() {
        // The push screen finishes at once: with an H5 target it starts Main and then the web page
        // with "h5_url" in a bundle keyed by the target class name.
        Intent h5 = new Intent(app, MipushTestActivity.class).putExtra("activity_name", "PushH5WebActivity").putExtra("h5_url", "u");
        assertTrue(open(MipushTestActivity.class, h5).isFinishing());
        assertEquals("点了通知", ShadowToast.getTextOfLatestToast());
        started(MainActivity.class);
        assertEquals("u", started(PushH5WebActivity.class).getBundleExtra("PushH5WebActivity").getString("h5_url"));
        open(MipushTestActivity.class, new Intent(app, MipushTestActivity.class).putExtra("activity_name", "VideoDetailActivity").putExtra("id", "3"));
        assertEquals(3, started(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));
        open(MipushTestActivity.class, new Intent(app, MipushTestActivity.class).putExtra("activity_name", "MessageActivity"));
        assertNotNull(started(MessageActivity.class).getBundleExtra("MessageActivity"));
        open(MipushTestActivity.class, new Intent(app, MipushTestActivity.class).setData(Uri.parse("yks://video?videoId=4")));
        assertEquals(4, started(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));
        // a push whose data names no page only brings the app up
        assertTrue(open(MipushTestActivity.class, new Intent(app, MipushTestActivity.class).putExtra("h5_url", "u")).isFinishing());
    }

    @Test
    public void j8_pushedPageLoadsAndBackLeaves() {
        // The page URL is built from the "app.server" system property, so that property must hold
        // the server base address ending in a slash.
        String url = System.getProperty("app.server") + "page/agreement";
        Bundle b = new Bundle();
        b.putString("h5_url", url);
        PushH5WebActivity a = open(PushH5WebActivity.class, new Intent(app, PushH5WebActivity.class).putExtra("PushH5WebActivity", b));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
        click(a.findViewById(R.id.btn_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void j9_testPlayerPlaysItsVideo() {
        // The player must come up titled with the literal checked here and reach the playing state
        // after its start button is tapped.
        Te te = open(Te.class, null);
        MyListVideo player = te.findViewById(R.id.detail_player);
        assertEquals("测试视频", ((TextView) player.findViewById(R.id.title)).getText().toString());
        click(player.findViewById(R.id.start));
        assertEquals(MyListVideo.CURRENT_STATE_PLAYING, player.getCurrentState());
        click(player.getFullscreenButton());
        // After entering fullscreen, the first back only leaves fullscreen; the second finishes
        // the screen.
        te.onBackPressed(); // leaves fullscreen only
        assertFalse(te.isFinishing());
        te.onBackPressed();
        assertTrue(te.isFinishing());
    }

    @Test
    public void j19_findTabsFromTheServerSearchAndGold() {
        MainActivity m = launch();
        TabLayout tabs = m.findViewById(R.id.tab_video);
        // Waits until the server's four tabs exist and the pager has moved to index 1, whose tab
        // text is checked next.
        TestServer.await(() -> tabs.getTabCount() == 4 && ((ViewPager) m.findViewById(R.id.viewpager_video)).getCurrentItem() == 1);
        assertEquals("推荐", tabs.getTabAt(1).getText().toString());
        click(m.findViewById(R.id.et_search));
        started(SearchVUCListActivity.class);
        View gold = m.findViewById(R.id.btn_to_gold);
        assertEquals(View.VISIBLE, gold.getVisibility());
        // Logged out, the gold button opens login; after login the same button switches to the
        // gold tab.
        click(gold);
        started(LoginInWxActivity.class);
        TestServer.login(app, phone());
        click(gold);
        assertTrue(((RadioButton) m.findViewById(R.id.rad_btn_gold)).isChecked());
    }
}
