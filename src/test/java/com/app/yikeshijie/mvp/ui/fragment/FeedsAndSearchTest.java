package com.app.yikeshijie.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.SearchUserAdapter;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.activity.MainActivity;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.mvp.ui.activity.video.SearchVUCListActivity;
import com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivity;
import com.app.yikeshijie.mvp.ui.fragment.mainlist.FindFragment;
import com.app.yikeshijie.mvp.ui.fragment.mainlist.FollowVideoFragment;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J20-J24, J58: the feeds and the search screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedsAndSearchTest {
    Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().finishAllActivities();
    }

    /** The Find tab's page of category catId, shown (categories 1 关注, 2 推荐, 3 短剧 and 4 生活 come from the server). */
    static Fragment page(MainActivity main, int catId) {
        Fragment find = main.getSupportFragmentManager().findFragmentByTag(FindFragment.class.getName());
        Fragment[] page = new Fragment[1];
        TestServer.await(() -> {
            for (Fragment f : find.getChildFragmentManager().getFragments())
                if (f.getArguments().getInt("id") == catId && f.getView() != null) page[0] = f;
            return page[0] != null;
        });
        TabLayout tabs = main.findViewById(R.id.tab_video);
        tabs.getTabAt(catId - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return page[0];
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Intent nextStarted(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** J20: the 推荐 feed (newest first); the bottom area opens the detail, the avatar the author's page, share the popup. */
    @Test
    public void shortVideoFeedOpensDetailAuthorAndShare() {
        View page = page(TestServer.launch(), 2).getView();
        RecyclerView list = page.findViewById(R.id.recycler_tv_series_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("猫咪翻跟头", text(first, R.id.video_title_tv));
        assertEquals("分享领金币", text(first, R.id.video_duration_tv));

        first.findViewById(R.id.bottom_layout).performClick();
        assertEquals(2, nextStarted(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));
        first.findViewById(R.id.item_image).performClick();
        assertEquals(2, nextStarted(PersonalPageActivity.class).getBundleExtra("PersonalPageActivity").getInt("customer_id"));
        first.findViewById(R.id.video_duration_tv).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        failedRefresh(page, R.id.smart_tv_series_list, list, R.id.video_duration_tv);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Pulls page's refresh layout while the backend is out of service and sees the error shown; then taps view id
     * (0: the row) of each row list still shows, as a row left from before would reach the emptied list.
     */
    static void failedRefresh(View page, int refreshId, RecyclerView list, int id) {
        SmartRefreshLayout refresh = page.findViewById(refreshId);
        TestServer.failedPull(refresh, refresh::autoRefresh);
        assertEquals("服务器繁忙(503)，请稍后重试", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View tap = id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id);
            if (tap != null) tap.performClick();
        }
    }

    /** J20: when a scroll settles, the first fully visible player starts: on Wi-Fi at once, off Wi-Fi after the user agrees. */
    @Test
    @Config(qualifiers = "h800dp") // rows taller than half the list: two and a part show
    public void feedAutoPlaysSettledPlayer() {
        RecyclerView list = page(TestServer.launch(), 4).getView().findViewById(R.id.recycler_tv_series_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        list.smoothScrollBy(0, 100); // row 0 stays first, partly off screen; row 1's player comes wholly on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player(list, 1).getCurrentState());

        shadowOf(cm).setActiveNetworkInfo(mobile);
        list.smoothScrollBy(0, -100); // back: row 0's player is wholly on screen again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player(list, 0).getCurrentState());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player(list, 0).getCurrentState());
    }

    static GSYBaseVideoPlayer player(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.c_video_player);
    }

    /** J21: a guest sees the log-in overlay; after login the followed creator's videos show and open. */
    @Test
    public void followFeedNeedsLoginThenShowsFollowedCreators() {
        ConfigUtils.clearUser(app);
        FollowVideoFragment fragment = (FollowVideoFragment) page(TestServer.launch(), 1);
        View activity = fragment.getView();
        View overlay = activity.findViewById(R.id.mRel_not_login);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        activity.findViewById(R.id.tv_login).performClick();
        nextStarted(LoginInWxActivity.class);

        TestServer.login(app, "13900000021"); // a new user, who then follows 小鹿 (user 1)
        Map<String, Object> follow = new HashMap<>();
        follow.put("customerId", 1);
        assertEquals(200, ApiClient.getInstance().getApiService().follow(RequestBodyUtils.create(follow)).blockingFirst().getCode());
        EventBusHelper.getInstance().with("5").setValue("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, overlay.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycler_tv_series_list);
        fragment.onRefresh(activity.findViewById(R.id.smart_refresh_tv_series_list));
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("十分钟做早餐", text(first, R.id.theme_txt));
        first.findViewById(R.id.cover_img).performClick();
        assertEquals(3, nextStarted(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));
        first.findViewById(R.id.user_icon).performClick();
        assertEquals(1, nextStarted(PersonalPageActivity.class).getBundleExtra("PersonalPageActivity").getInt("customer_id"));

        // an empty later page ends the list with the "no more" footer
        fragment.onLoadMore(activity.findViewById(R.id.smart_refresh_tv_series_list));
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        failedRefresh(activity, R.id.smart_refresh_tv_series_list, list, R.id.cover_img);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        ConfigUtils.clearUser(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    /** J22: the series grid shows the episode state; a tap opens the detail. */
    @Test
    public void seriesGridShowsEpisodesAndOpensDetail() {
        RecyclerView list = page(TestServer.launch(), 3).getView().findViewById(R.id.recycler_tv_series_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state_txt) != null);
        View first = row(list, 0);
        assertEquals("小城故事", text(first, R.id.title));
        assertEquals("更新至第3集", text(first, R.id.state_txt));
        first.performClick();
        assertEquals(5, nextStarted(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));

        failedRefresh((View) list.getParent(), R.id.smart_tv_series_list, list, 0);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** J22: with gold and ads on, a first page of six or more gets a stand-in feed ad at row 6. */
    @Test
    public void seriesGridPutsAFeedAdAtRowSix() {
        Object old = TestServer.serverConfig("showAd", true);
        try {
            RecyclerView list = page(TestServer.launch(), 3).getView().findViewById(R.id.recycler_tv_series_list);
            TestServer.await(() -> list.getAdapter().getItemCount() == 7);
            assertEquals(1, list.getAdapter().getItemViewType(6));
            assertEquals(0, list.getAdapter().getItemViewType(5));
        } finally {
            TestServer.serverConfig("showAd", old);
        }
    }

    /** J58, J23, J24: search both lists, follow and unfollow a user, open results; the keyword lands in the history, which clears; no match empties both lists. */
    @Test
    public void searchScreenFindsVideosAndUsersAndKeepsHistory() {
        TestServer.login(app, "13800000002");
        SearchVUCListActivity activity = Robolectric.buildActivity(SearchVUCListActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_search)).setText("小");
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
        RecyclerView videos = activity.findViewById(R.id.recyclerVideoList);
        RecyclerView users = activity.findViewById(R.id.recyclerSearchUser);
        // other tests may add users; the list ends with the "no more" footer once all are in
        // (before its reply the video list counts 1 too: its empty view)
        TestServer.await(() -> "共找到 1 个相关视频".equals(text(activity.findViewById(android.R.id.content), R.id.mTvVideoCount))
                && users.getAdapter().getItemCount() > 2);
        assertEquals(1, videos.getAdapter().getItemCount());
        row(videos, 0).performClick();
        assertEquals(5, nextStarted(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));

        int at = 0;
        while (!"影视小站".equals(((SearchUserAdapter) users.getAdapter()).getData().get(at).getCustomer_nickname())) at++;
        int film = at;
        String before = text(row(users, film), R.id.tv_focus), after = "关注".equals(before) ? "已关注" : "关注";
        row(users, film).findViewById(R.id.tv_focus).performClick();
        TestServer.await(() -> after.equals(text(row(users, film), R.id.tv_focus)));
        row(users, film).findViewById(R.id.tv_focus).performClick();
        TestServer.await(() -> before.equals(text(row(users, film), R.id.tv_focus)));
        row(users, film).findViewById(R.id.iv_head).performClick();
        assertEquals(3, nextStarted(PersonalPageActivity.class).getBundleExtra("PersonalPageActivity").getInt("customer_id"));

        ((TextView) activity.findViewById(R.id.et_search)).setText("");
        RecyclerView history = activity.findViewById(R.id.recycler_history);
        TestServer.await(() -> history.getAdapter().getItemCount() > 0);
        assertEquals("小", text(row(history, 0), R.id.tv_keyword));
        activity.findViewById(R.id.tv_clear_history).performClick();
        TestServer.await(() -> history.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history_title).getVisibility());

        // a keyword with no match leaves only the empty view in both lists, no earlier row to tap
        ((TextView) activity.findViewById(R.id.et_search)).setText("火星人");
        activity.findViewById(R.id.tv_search).performClick();
        View content = activity.findViewById(android.R.id.content);
        TestServer.await(() -> "共找到 0 个相关视频".equals(text(content, R.id.mTvVideoCount))
                && "共找到 0 个相关用户".equals(text(content, R.id.tvUserCount)));
        for (RecyclerView list : new RecyclerView[]{videos, users}) {
            View only = row(list, 0);
            assertEquals(1, list.getChildCount());
            assertEquals(list.getAdapter().getItemViewType(0), list.getChildViewHolder(only).getItemViewType()); // not a stale row
            assertEquals(app.getString(R.string.feeds_search_empty), ((TextView) ((ViewGroup) only).getChildAt(0)).getText().toString());
        }

        // 22 users come in pages of 20; after a failed pull-up the next one still brings the second page
        for (int k = 10; k < 32; k++) {
            TestServer.login(app, "136102600" + k);
            Map<String, Object> name = new HashMap<>();
            name.put("nickname", "翻页用户" + k);
            ApiClient.getInstance().getApiService().updateDesc(RequestBodyUtils.create(name)).blockingFirst();
        }
        ((TextView) activity.findViewById(R.id.et_search)).setText("翻页用户");
        activity.findViewById(R.id.tv_search).performClick();
        List<?> found = ((SearchUserAdapter) users.getAdapter()).getData();
        TestServer.await(() -> found.size() == 20);
        SmartRefreshLayout more = activity.findViewById(R.id.smartRefreshSearchUser);
        TestServer.failedPull(more, more::autoLoadMore);
        assertTrue(more.autoLoadMore());
        TestServer.await(() -> found.size() == 22);
    }

    /** An empty keyword is not sent; a guest has no history to show. */
    @Test
    public void emptyKeywordAndGuestHistory() {
        ConfigUtils.clearUser(app);
        SearchVUCListActivity activity = Robolectric.buildActivity(SearchVUCListActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history_title).getVisibility());
        ((TextView) activity.findViewById(R.id.et_search)).setText("  ");
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());
    }
}
