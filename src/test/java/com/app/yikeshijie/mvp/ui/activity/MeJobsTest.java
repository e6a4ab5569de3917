/*
 * Exercises the Mine tab and the screens it leads to (watch history, downloads, liked videos and
 * messages) under Robolectric, with the app talking to TestServer. Each test logs a user in
 * through TestServer and seeds server state with blocking ApiService calls. It then builds the
 * activity and uses TestServer.await to poll until the asynchronous loads reach the list adapter,
 * before checking rows, dialogs, toasts and the next started screen. The helpers imported from
 * AccountJobsTest are used alongside the static helpers here. setUp runs before every test so the
 * server is up and screens left open by earlier tests are closed.
 */
package com.app.yikeshijie.mvp.ui.activity;

import static com.app.yikeshijie.mvp.ui.activity.AccountJobsTest.body;
import static com.app.yikeshijie.mvp.ui.activity.AccountJobsTest.click;
import static com.app.yikeshijie.mvp.ui.activity.AccountJobsTest.info;
import static com.app.yikeshijie.mvp.ui.activity.AccountJobsTest.next;
import static com.app.yikeshijie.mvp.ui.activity.AccountJobsTest.phone;
import static com.app.yikeshijie.mvp.ui.activity.AccountJobsTest.row;
import static com.app.yikeshijie.mvp.ui.activity.AccountJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.api.ApiService;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;
import com.app.yikeshijie.bean.MessageInteractiveBean;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.gold.MyGoldActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.app.yikeshijie.mvp.ui.activity.publish.MyPublicationActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.FeedbackActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.SettingActivity;
import com.app.yikeshijie.mvp.ui.activity.user.LookVideoHistoryActivity;
import com.app.yikeshijie.mvp.ui.activity.user.MessageActivity;
import com.app.yikeshijie.mvp.ui.activity.user.MyCacheVideoListActivity;
import com.app.yikeshijie.mvp.ui.activity.user.MyLikeVideoListActivity;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivity;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.EventBusUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J41-J45: the Mine tab, watch history, downloads, liked videos and messages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * The Robolectric application, passed to TestServer.login and used for system services such as
     * the clipboard.
     */
    private Application app;
    /**
     * Fetched after TestServer.start so it reaches that server; tests call it with blockingFirst
     * to seed or read server state synchronously, outside any screen.
     */
    private ApiService api;

    @Before
    public void setUp() {
        // Must come first: the ApiClient instance fetched below and every screen a test builds
        // need the server already running.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        api = ApiClient.getInstance().getApiService();
        AppManager.getInstance().finishAllActivities(); // screens left by earlier tests
    }

    /**
     * Reads the items the list's BaseQuickAdapter holds rather than its laid-out child views, so
     * counts are right even before rows are drawn; a list backed by any other adapter type makes
     * the cast throw ClassCastException.
     */
    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Confirms the host's ConfirmDialog shown under tag. */
    static void confirm(FragmentActivity host, String tag) {
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.tv_dialog_ok).performClick();
    }

    /**
     * Takes the intent that next returns for the screen and reads the int "id" from the bundle
     * extra keyed by the screen's simple class name; for VideoDetailActivity the bundle key is
     * "VideoDetailActivity".
     */
    static int videoId(Class<?> screen) {
        return next(screen).getBundleExtra(screen.getSimpleName()).getInt("id");
    }

    @Test
    public void j41_mineTabShowsTheProfileAndOpensEachEntry() {
        // While logged out, the name field is polled until it shows the logged-out literal, and
        // tapping history must route to LoginInWxActivity instead of the history screen.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(host, R.id.rad_btn_mine);
        TextView name = host.findViewById(R.id.tv_user_name);
        TestServer.await(() -> "立即登录".equals(name.getText().toString()));
        click(host, R.id.mine_history);
        next(LoginInWxActivity.class);

        // After logging in, an event with code 1 is posted; the await below only passes once the
        // tab has replaced the logged-out text with the nickname that info() reports.
        TestServer.login(app, phone());
        EventBusUtils.post(new BaseEventBean<>(1));
        UserInfoBean me = info();
        TestServer.await(() -> me.getCustomerNickname().equals(name.getText().toString()));
        assertEquals("邀请码: " + me.getInviteCode(), ((TextView) host.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals(String.valueOf(me.getCoinNumber()), ((TextView) host.findViewById(R.id.tv_now_gold)).getText().toString());
        assertEquals(me.getBalance(), ((TextView) host.findViewById(R.id.tv_now_balance)).getText().toString());
        click(host, R.id.iv_copy_invite_code);
        // The copy icon must put exactly the invite code, without the label prefix shown on
        // screen, into the clipboard's first item.
        assertEquals(me.getInviteCode(), app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // ids and screens are parallel arrays: a click on ids[i] must start screens[i], so
        // reordering or adding an entry in one array without the other breaks the loop.
        int[] ids = {R.id.iv_msg, R.id.mine_like, R.id.mine_down, R.id.mine_history, R.id.mine_email, R.id.mine_setting,
                R.id.mine_contribute, R.id.ll_gold, R.id.ll_now_balance, R.id.iv_photo};
        Class<?>[] screens = {MessageActivity.class, MyLikeVideoListActivity.class, MyCacheVideoListActivity.class,
                LookVideoHistoryActivity.class, FeedbackActivity.class, SettingActivity.class, MyPublicationActivity.class,
                MyGoldActivity.class, WithDrawMoneyActivity.class, PersonalPageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(host, ids[i]);
            next(screens[i]);
        }
    }

    @Test
    public void j42_historyOpensAVideoAndDeletesAllSelectedAfterConfirming() {
        // A fresh phone number gives an empty history; three plays of videos 1, 2 and 3 seed
        // exactly three entries, and since row 0 must open video 3, the list is expected newest
        // first.
        TestServer.login(app, phone());
        for (int v = 1; v <= 3; v++) api.playVideo(body("videoId", v)).blockingFirst();
        LookVideoHistoryActivity h = Robolectric.buildActivity(LookVideoHistoryActivity.class).setup().get();
        RecyclerView list = h.findViewById(R.id.recycler_look_history);
        TestServer.await(() -> data(list).size() == 3);
        row(list, 0).performClick();
        assertEquals(3, videoId(VideoDetailActivity.class));

        // The title bar's right text switches to edit mode, which must show the bottom bar holding
        // the delete and select-all controls.
        click(h, R.id.tv_right_text_base);
        View bar = h.findViewById(R.id.ed_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Delete with nothing selected still shows the confirmation dialog tagged "delete";
        // confirming it only raises the toast checked on the next line and removes nothing.
        click(h, R.id.delete);
        confirm(h, "delete");
        toast("请选择要删除的记录");
        h.findViewById(R.id.select_all).performClick();
        confirm(h, "delete");
        // Once the selected rows are gone the bar must hide again, and the server total must also
        // be zero, so the deletion reached the server and not just the adapter.
        TestServer.await(() -> data(list).isEmpty());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, api.getHistory(body()).blockingFirst().getData().getTotal());
    }

    @Test
    public void j43_downloadsDeleteTheCheckedOne() {
        // Uses the fixed account that TestServer is expected to hold two downloads for, instead of
        // a fresh phone number.
        TestServer.login(app, "13800000001");
        MyCacheVideoListActivity m = Robolectric.buildActivity(MyCacheVideoListActivity.class).setup().get();
        RecyclerView list = m.findViewById(R.id.recycler_cache_video);
        TestServer.await(() -> data(list).size() == 2);
        click(m, R.id.tv_right_text_base);
        TextView title = m.findViewById(R.id.tv_title_base);
        assertEquals("我的下载", title.getText().toString());
        // Checking row 0 and confirming deletion must leave one item whose id is 1 on screen, and
        // a server total of 1.
        row(list, 0).findViewById(R.id.checkbox_collect_select).performClick();
        click(m, R.id.delete);
        confirm(m, "delete");
        TestServer.await(() -> data(list).size() == 1);
        assertEquals(1, ((AboutMineListVideoListBean.ListBean) data(list).get(0)).getId());
        assertEquals(1, api.getCache(body()).blockingFirst().getData().getTotal());
        // Leaving edit mode must restore the same title, so toggling edit mode does not change it.
        click(m, R.id.tv_right_text_base);
        assertEquals("我的下载", title.getText().toString());

        // a pull to refresh empties the list; the next frame, before the reply, shows no stale rows
        m.onRefresh(m.findViewById(R.id.smart_refresh_cache_video));
        // Idles the main looper for 20 ms so a frame runs after the refresh empties the adapter
        // but before the server answers; child views must then equal the adapter's item count.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        // After the reply the list must again hold one item while showing two child views.
        TestServer.await(() -> data(list).size() == 1 && list.getChildCount() == 2);
    }

    @Test
    public void j44_likedVideosOpenTheVideo() {
        // Likes video 1 then video 2; row 0 opening video 2 shows the liked list is newest first.
        TestServer.login(app, phone());
        api.likeVideo(body("videoId", 1)).blockingFirst();
        api.likeVideo(body("videoId", 2)).blockingFirst();
        MyLikeVideoListActivity l = Robolectric.buildActivity(MyLikeVideoListActivity.class).setup().get();
        RecyclerView list = l.findViewById(R.id.recycler_like_video);
        TestServer.await(() -> data(list).size() == 2);
        row(list, 0).performClick();
        assertEquals(2, videoId(VideoDetailActivity.class));
    }

    @Test
    public void j45_messagesLinkToTheVideoAndTheUser() {
        // Opened while logged out, the message screen finishes itself at once and starts the login
        // screen.
        MessageActivity gate = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(gate.isFinishing());
        next(LoginInWxActivity.class);

        TestServer.login(app, phone());
        // The fan's profile is read while the fan is logged in, so its nickname and id can be
        // matched against the other account's messages.
        UserInfoBean fan = info();
        // Forty-one comments plus one like make 42 interactive messages for the account logged in
        // next; with pages of 20 that is 20, 20 and 2, so a third page exists.
        for (int k = 0; k < 41; k++) api.commentVideo(body("videoId", 1, "content", "拍得真好")).blockingFirst();
        api.likeVideo(body("videoId", 1)).blockingFirst();
        TestServer.login(app, "13800000001");
        MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView interactive = m.findViewById(R.id.recycle_msg_interactive);
        TestServer.await(() -> data(interactive).size() >= 2);
        // Row 0 must be the like, which was sent last, and row 1 a comment, so the list is newest
        // first.
        View liked = row(interactive, 0);
        assertEquals(fan.getCustomerNickname() + " 点赞了你", ((TextView) liked.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(fan.getCustomerNickname() + " 评论了你", ((TextView) row(interactive, 1).findViewById(R.id.tv_message_title)).getText().toString());
        // Tapping the message body opens the video it is about (id 1); tapping the avatar opens
        // the fan's page, with the fan's id under "customer_id".
        liked.findViewById(R.id.rl_comment).performClick();
        assertEquals(1, videoId(VideoDetailActivity.class));
        liked.findViewById(R.id.iv_head).performClick();
        assertEquals(fan.getId(), next(PersonalPageActivity.class).getBundleExtra("PersonalPageActivity").getInt("customer_id"));
        // 42 and more messages come in pages of 20: each pull-up brings the next, the third too; a failed pull-up
        // stops its spinner and the next one asks for the same page again
        SmartRefreshLayout more = m.findViewById(R.id.smart_refresh_msg_interactive);
        // One load-more is made to fail first, so the loop below also shows the retry asks for
        // page 2 again rather than skipping it.
        TestServer.failedPull(more, more::autoLoadMore);
        // For each page the size before is recorded, autoLoadMore must start, and each poll idles
        // the looper 100 ms until the list has grown and the spinner is back to RefreshState.None,
        // e.g. 20 to 40, then 40 to 42.
        for (int page = 2; page <= 3; page++) {
            int before = data(interactive).size();
            assertTrue(more.autoLoadMore());
            TestServer.await(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return data(interactive).size() > before && more.getState() == RefreshState.None;
            });
        }

        RecyclerView system = m.findViewById(R.id.recycle_msg_system);
        TestServer.await(() -> data(system).size() >= 2);
        // seen counts the two expected system titles; the ++seen > 0 test is always true, so it
        // only adds the count to each title check.
        int seen = 0;
        for (int i = 0; i < data(system).size(); i++) {
            String title = ((MessageInteractiveBean.ListBean) data(system).get(i)).getTitle();
            View link = row(system, i).findViewById(R.id.tv_msg_link_url);
            // The first title's row must hide its link, while the second title's link must open
            // video 5; seen equal to 2 proves both rows appeared.
            if ("欢迎使用".equals(title) && ++seen > 0) assertEquals(View.GONE, link.getVisibility());
            if ("新剧上线".equals(title) && ++seen > 0) {
                link.performClick();
                assertEquals(5, videoId(VideoDetailActivity.class));
            }
        }
        assertEquals(2, seen);

        // a failed refresh stops its spinner and leaves no earlier row whose link reaches the emptied list
        SmartRefreshLayout pull = m.findViewById(R.id.smart_refresh_msg_system);
        // After a failed refresh every link still on screen is tapped; a child view without that
        // id returns null from findViewById and is skipped.
        TestServer.failedPull(pull, pull::autoRefresh);
        for (int i = 0; i < system.getChildCount(); i++) {
            View link = system.getChildAt(i).findViewById(R.id.tv_msg_link_url);
            if (link != null) link.performClick();
        }
        assertTrue(data(system).isEmpty());
    }
}
