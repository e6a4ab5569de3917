/*
 * End-to-end Robolectric tests of the login, binding, invite-code, settings, nickname, feedback
 * and account screens, run against TestServer. Each test builds real activities and drives them
 * with click, which idles the main looper. next reads the next started intent, and
 * TestServer.await waits on asynchronous results. Some steps call ApiService directly, with body,
 * to set up or verify server state. Fresh numbers from phone keep accounts apart between tests.
 */
package com.app.yikeshijie.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.api.ApiService;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.AccountNumberActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.ChangeNickActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.FeedbackActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.NotificationSwitchActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.SettingActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.UserAgreementActivity;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.util.SpUtils;
import com.app.yikeshijie.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

/** J10-J18 and the account page of J59, against the stand-in server and the WeChat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Static, so it keeps counting across tests; mixed into phone numbers and nicknames so two
     * calls in the same millisecond still differ.
     */
    private static int n;
    private Application app;
    private ApiService api;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        api = ApiClient.getInstance().getApiService();
        AppManager.getInstance().finishAllActivities(); // screens left by earlier tests
    }

    static String phone() {
        // Current millis times ten plus the counter, kept to its last eight digits and zero-padded
        // after the 139 prefix. For example, 123456789 ms and n 2 give 1234567892 % 100000000 =
        // 34567892, which yields 13934567892.
        return "139" + String.format("%08d", (System.currentTimeMillis() * 10 + n++) % 100000000);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click handler posted before the test continues.
        ShadowLooper.idleMainLooper();
    }

    static void toast(String text) {
        // Polls rather than checks once, because toasts that follow a server reply appear later.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent next(Class<?> cls) {
        // Consumes the oldest started intent not yet read. If nothing was started, the result is
        // null and the next line fails the test.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static RequestBody body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key and value: body("phone", p, "type", "bind") gives {phone=p,
        // type=bind}, and no arguments give an empty map. An odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return RequestBodyUtils.create(m);
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // A fixed 1080 px width with unbounded height, followed by a layout pass, gives the rows
        // view holders; without it findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static UserInfoBean info() {
        // Reads the logged-in user's info synchronously through blockingFirst, to check server
        // state after UI steps.
        return ApiClient.getInstance().getApiService().getUserInfo(body()).blockingFirst().getData();
    }

    /** Types a phone, asks for the SMS code (the button counts down) and types the code the server sent. */
    static void smsCode(Activity a, String phone) {
        ((EditText) a.findViewById(R.id.id_input_phone)).setText(phone);
        click(a, R.id.tv_get_code);
        // A disabled button means the code request was answered and the countdown began, so
        // lastSmsCode has a code to return.
        TestServer.await(() -> !a.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) a.findViewById(R.id.id_input_code)).setText(TestServer.lastSmsCode(phone));
    }

    @Test
    public void j10_wechatLoginNewUserGoesToBindingThenBoundUserIsLoggedIn() {
        LoginInWxActivity login = Robolectric.buildActivity(LoginInWxActivity.class).setup().get();
        // Tapping WeChat login starts WXEntryActivity. That intent is kept as the WeChat answer
        // and replayed later for the second sign-in.
        click(login, R.id.wx_login);
        Intent answer = next(WXEntryActivity.class);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry screen finishes after handling the answer. A WeChat user without a phone is
        // sent to binding and is not logged in yet.
        TestServer.await(entry::isFinishing);
        Bundle b = next(BindPhoneActivity.class).getBundleExtra("BindPhoneActivity");
        assertTrue(b.getString("wechat_user_nick").startsWith("微信用户"));
        assertFalse(ConfigUtils.isLoggedIn(app));

        String phone = phone();
        // Binding is done through the API: request a bind code to get a captcha id, then bind with
        // the code TestServer recorded.
        String captcha = api.getSmsCode(body("phone", phone, "type", "bind")).blockingFirst().getData().getCaptchaId();
        assertEquals(200, api.bindPhone(body("phone", phone, "wechat_id", b.getString("wechat_id"),
                "captcha_id", captcha, "captcha", TestServer.lastSmsCode(phone))).blockingFirst().getCode());

        // the same WeChat account signs in again: it has a phone now, so it is logged in
        LoginInWxActivity again = Robolectric.buildActivity(LoginInWxActivity.class).setup().get();
        // Replaying the saved answer signs in the same WeChat account. again was built first, so
        // the successful login has an open login screen to finish.
        WXEntryActivity entry2 = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        TestServer.await(entry2::isFinishing);
        assertTrue(ConfigUtils.isLoggedIn(app));
        assertTrue(again.isFinishing());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j11_phoneLoginRefusesEmptyAndWrongCodes() {
        LoginInPhoneActivity a = Robolectric.buildActivity(LoginInPhoneActivity.class).setup().get();
        String phone = phone();
        ((EditText) a.findViewById(R.id.id_input_phone)).setText(phone);
        click(a, R.id.tv_commit);
        // With a phone but no code, the commit is refused before any login.
        toast("请输入验证码");
        smsCode(a, phone);
        TextView getCode = a.findViewById(R.id.tv_get_code);
        // Right after the code request, the button shows the countdown starting at 60.
        assertEquals(a.getString(R.string.views_count_down, 60), getCode.getText().toString());
        // Moving the looper clock forward 60 s ends the countdown, re-enables the button and
        // changes its label.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals(a.getString(R.string.views_get_code_again), getCode.getText().toString());
        String code = TestServer.lastSmsCode(phone);
        ((EditText) a.findViewById(R.id.id_input_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(a, R.id.tv_commit);
        toast("验证码错误");
        assertFalse(ConfigUtils.isLoggedIn(app));

        ((EditText) a.findViewById(R.id.id_input_code)).setText(code);
        ((EditText) a.findViewById(R.id.ed_invite_code)).setText("QIANG2");
        // Now the right code goes with an invite code; the activity finishing marks a successful
        // login.
        click(a, R.id.tv_commit);
        TestServer.await(a::isFinishing);
        assertTrue(ConfigUtils.isLoggedIn(app));
        // the invite code went with the login
        assertEquals("您已填写过邀请码", api.updateInviteCode(body("invite_code", "FILM03")).blockingFirst().getMsg());
    }

    @Test
    public void j12_bindPhoneLogsInWithTheInviteCode() {
        Bundle b = new Bundle();
        // A new WeChat id per run, derived from a fresh phone number, so the bind never reuses an
        // earlier account.
        b.putString("wechat_id", "wx_acct" + phone());
        b.putString("wechat_user_nick", "微信用户");
        b.putString("wechat_user_image", "");
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(app, BindPhoneActivity.class).putExtra("BindPhoneActivity", b)).setup().get();
        // phone() is called again, so the bound number differs from the one inside the WeChat id.
        smsCode(a, phone());
        ((EditText) a.findViewById(R.id.ed_invite_code)).setText("FILM03");
        click(a, R.id.tv_commit);
        TestServer.await(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info().isBindWechat());
        // The invite typed during binding counts, so a later code is refused.
        assertEquals("您已填写过邀请码", api.updateInviteCode(body("invite_code", "DEER01")).blockingFirst().getMsg());
    }

    @Test
    public void j13_bindWechatFromWithdrawal() {
        // TestServer.login signs a new phone user in before the screen opens.
        TestServer.login(app, phone());
        WithDrawMoneyActivity w = Robolectric.buildActivity(WithDrawMoneyActivity.class).setup().get();
        click(w, R.id.tv_to_bind_wx);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, next(WXEntryActivity.class)).setup().get();
        TestServer.await(entry::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info().isBindWechat());
    }

    @Test
    public void j14_inviteCodeIsTakenOnceNeverOwnOrUnknown() {
        TestServer.login(app, phone());
        FillInInviteCodeActivity a = Robolectric.buildActivity(FillInInviteCodeActivity.class).setup().get();
        EditText code = a.findViewById(R.id.id_input_invite_code);
        // Empty, own, and unknown codes are each refused with their own toast before a valid code
        // is taken.
        click(a, R.id.tv_commit);
        toast("请填写邀请码");
        code.setText(info().getInviteCode());
        click(a, R.id.tv_commit);
        toast("不能填写自己的邀请码");
        code.setText("ZZ9ZZ9");
        click(a, R.id.tv_commit);
        toast("邀请码不存在");
        code.setText("DEER01");
        click(a, R.id.tv_commit);
        TestServer.await(a::isFinishing);

        // A second screen shows that a code is accepted only once per user.
        FillInInviteCodeActivity again = Robolectric.buildActivity(FillInInviteCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.id_input_invite_code)).setText("QIANG2");
        click(again, R.id.tv_commit);
        toast("您已填写过邀请码");
    }

    @Test
    public void j15_agreementPageComesFromTheConfig() {
        // Stores the server's open-app config, whose privacy URL the agreement page loads.
        ConfigUtils.saveConfig(app, api.openApp(body()).blockingFirst().getData());
        LoginInWxActivity login = Robolectric.buildActivity(LoginInWxActivity.class).setup().get();
        click(login, R.id.privacy_policy);
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next(UserAgreementActivity.class)).setup().get();
        // The shadow WebView gives the URL last loaded into the page.
        String url = shadowOf((WebView) page.findViewById(R.id.webView_agreement)).getLastLoadedUrl();
        assertEquals(ConfigUtils.getConfigBean(app).getProtocol().getPrivateProtocol(), url);
        assertTrue(url, url.endsWith("/page/privacy"));
        click(page, R.id.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void j16_settingsUpdateCacheRowsAndLogout() {
        TestServer.login(app, phone());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The account row is shown for a logged-in user.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rel_account_number).getVisibility());
        click(s, R.id.rl_clear_cache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        click(s, R.id.rl_notification_switch);
        next(NotificationSwitchActivity.class);
        click(s, R.id.rel_account_number);
        next(AccountNumberActivity.class);
        click(s, R.id.rl_check_update);
        // The update dialog is recognised by its content view, because another dialog could be the
        // latest one.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_content) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("APP版本V1.0.0", ((TextView) s.findViewById(R.id.tv_app_version)).getText().toString());

        click(s, R.id.tv_sign_out);
        ((DialogFragment) s.getSupportFragmentManager().findFragmentByTag("go-out")).getDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        // Cancel removes the confirm fragment and leaves the user logged in.
        ShadowLooper.idleMainLooper();
        assertNull(s.getSupportFragmentManager().findFragmentByTag("go-out"));
        assertTrue(ConfigUtils.isLoggedIn(app));
        click(s, R.id.tv_sign_out);
        DialogFragment confirm = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("go-out");
        // OK logs out at once, opens the WeChat login screen and finishes settings.
        confirm.getDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(ConfigUtils.isLoggedIn(app));
        next(LoginInWxActivity.class);
        assertTrue(s.isFinishing());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2; // the latest build
        // The first settings screen has finished, so a new one runs the check against the raised
        // versionCode.
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.rl_check_update);
        toast("当前为最新版本");
    }

    @Test
    public void j17_newNicknameShowsOnTheMineTab() {
        TestServer.login(app, phone());
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab loads the profile asynchronously, so the name is awaited before it is read.
        click(host, R.id.rad_btn_mine);
        TextView name = host.findViewById(R.id.tv_user_name);
        TestServer.await(() -> name.getText().toString().startsWith("用户"));
        click(host, R.id.iv_change_name);
        Intent i = next(ChangeNickActivity.class);
        // The current name travels to the edit screen in a bundle under "nick".
        assertEquals(name.getText().toString(), i.getBundleExtra("nick").getString("nick"));
        ChangeNickActivity c = Robolectric.buildActivity(ChangeNickActivity.class, i).setup().get();
        // n makes each nickname unique, so the later equality checks cannot match an old value.
        String nick = "小新" + (n++);
        ((EditText) c.findViewById(R.id.ed_nick)).setText(nick);
        click(c, R.id.tv_title_right);
        TestServer.await(c::isFinishing);
        // The mine tab shows the new name without MainActivity being rebuilt.
        TestServer.await(() -> nick.equals(name.getText().toString()));
        assertEquals(nick, info().getCustomerNickname());
    }

    @Test
    public void j18_feedbackWithAPictureUploadedFirst() throws Exception {
        TestServer.login(app, phone());
        // Storage and camera permissions are granted up front, so the picker path is not stopped
        // by permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity f = c.get();
        RecyclerView grid = f.findViewById(R.id.recycler_feed_back);
        // Row 0 opens a popup whose album entry starts an activity for result.
        row(grid, 0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        File picture = new File(app.getCacheDir(), "feedback.png");
        picture.delete(); // a picture that is gone from storage: its upload fails, says so, and adds nothing
        // The pick result is fed back by hand with a file URI, as the picker would return it.
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        TestServer.await(() -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The count staying at 1 shows the failed upload added no picture.
        assertEquals(1, grid.getAdapter().getItemCount());

        row(grid, 0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        // This time the file exists, so the second pick has something to upload; the grid reaching
        // 2 items shows it was added.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        TestServer.await(() -> grid.getAdapter().getItemCount() == 2);

        ((EditText) f.findViewById(R.id.ed_content)).setText("播放有时卡顿");
        // The text is submitted together with the uploaded picture; the screen finishing marks
        // success.
        click(f, R.id.btn_commit);
        TestServer.await(f::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j59_accountPageShowsTheAccountAndBindsWechat() {
        TestServer.login(app, phone());
        UserInfoBean me = info();
        ActivityController<AccountNumberActivity> c = Robolectric.buildActivity(AccountNumberActivity.class).setup();
        AccountNumberActivity a = c.get();
        TextView wechat = a.findViewById(R.id.tv_account_wechat);
        // The WeChat label fills in after the user info arrives, so it is awaited before the
        // fields are compared.
        TestServer.await(() -> wechat.getText().length() > 0);
        assertEquals(String.valueOf(me.getId()), ((TextView) a.findViewById(R.id.tv_account_id)).getText().toString());
        assertEquals(me.getInviteCode(), ((TextView) a.findViewById(R.id.tv_account_invite)).getText().toString());
        assertEquals("未绑定，点击绑定", wechat.getText().toString());

        click(a, R.id.tv_account_wechat);
        // The tap records the bind action under wx_action before starting WeChat, so the entry
        // screen binds rather than logs in.
        assertEquals("wx_action_bind", SpUtils.get(app, "wx_action", ""));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, next(WXEntryActivity.class)).setup().get();
        TestServer.await(entry::isFinishing);
        // The label changes only after the page goes through pause and resume, so the test cycles
        // them before waiting for the bound text.
        c.pause().resume();
        TestServer.await(() -> "已绑定".equals(wechat.getText().toString()));
    }
}
