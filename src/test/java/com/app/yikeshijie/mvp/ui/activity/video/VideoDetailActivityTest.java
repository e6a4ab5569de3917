package com.app.yikeshijie.mvp.ui.activity.video;

import static com.app.yikeshijie.testing.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.VideoDetailBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.util.SpUtils;
import com.app.yikeshijie.view.video.MyDetailVideoView;
import com.app.yikeshijie.wxapi.WXEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** J25-J33: the video detail page against the stand-in server and the WeChat / Lelink stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    static VideoDetailActivity open(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("VideoDetailActivity", b);
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, i).setup().get();
        await(() -> text(a, R.id.tv_video_title).length() > 0);
        return a;
    }

    /** A tap as the user makes it: clicks wait for the main looper (the bindings debounce until it runs). */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static int count(Activity a, int recycler) {
        return ((RecyclerView) a.findViewById(recycler)).getAdapter().getItemCount();
    }

    static VideoDetailBean info(int id) {
        return ApiClient.getInstance().getApiService().getVideoDetail(RequestBodyUtils.create(Collections.singletonMap("id", id)))
                .blockingFirst().getData();
    }

    static int coins() {
        return ApiClient.getInstance().getApiService().getCoinInfo(RequestBodyUtils.create(new HashMap<>()))
                .blockingFirst().getData().getCoinNumber();
    }

    /** The next started screen of that class (earlier ones are skipped). */
    public static Intent started(Class<?> cls) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** A view of that id in any window on screen (popups, dialogs). */
    public static View onScreen(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    static boolean textOnScreen(String text) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        ArrayList<View> found = new ArrayList<>();
        for (String name : g.getViewRootNames()) g.getRootView(name).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** J25: a series shows its episodes, "guess you like" and related videos, reports the play; an episode tap plays it. */
    @Test
    public void seriesDetailListsAndPlaysAnEpisode() {
        TestServer.login(app, "13910000025");
        int plays = info(5).getPlayCount();
        VideoDetailActivity a = open(5);
        assertEquals("小城故事", text(a, R.id.tv_video_title));
        assertEquals("#短剧", text(a, R.id.tv_video_type));
        assertEquals(View.VISIBLE, a.findViewById(R.id.vb_video).getVisibility());
        assertEquals(3, count(a, R.id.recycler_video_list));
        await(() -> a.findViewById(R.id.ll_gu).getVisibility() == View.VISIBLE && count(a, R.id.recycler_like_list) > 0
                && count(a, R.id.recycler_about_video) > 0);
        await(() -> info(5).getPlayCount() == plays + 1);

        ((RecyclerView) a.findViewById(R.id.recycler_video_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> text(a, R.id.tv_video_title).equals("小城故事 第2集"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.vb_video).getVisibility());
    }

    /** J25: a single video hides the episode strip; logged out there is no "guess you like". */
    @Test
    public void singleVideoHidesEpisodesAndGuessLike() {
        VideoDetailActivity a = open(1);
        await(() -> count(a, R.id.recycler_about_video) > 0);
        assertEquals(View.GONE, a.findViewById(R.id.vb_video).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_gu).getVisibility());
    }

    /** J25: a video the server does not have shows the server's message. */
    @Test
    public void missingVideoShowsServerMessage() {
        Bundle b = new Bundle();
        b.putInt("id", 999);
        Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("VideoDetailActivity", b)).setup();
        await(() -> "视频不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J26 + J27: like and follow toggle on the server and on screen; logged out, both open the login screen. */
    @Test
    public void likeAndFollowToggleBehindLogin() {
        VideoDetailActivity guest = open(2);
        tap(guest.findViewById(R.id.tv_like_times));
        assertNotNull(started(LoginInWxActivity.class));
        tap(guest.findViewById(R.id.tv_follow_action));
        assertNotNull(started(LoginInWxActivity.class));

        TestServer.login(app, "13910000026");
        VideoDetailActivity a = open(2);
        int likes = Integer.parseInt(text(a, R.id.tv_like_times));
        tap(a.findViewById(R.id.tv_like_times));
        await(() -> text(a, R.id.tv_like_times).equals(String.valueOf(likes + 1)));
        assertTrue(info(2).isLike());
        tap(a.findViewById(R.id.tv_like_times));
        await(() -> text(a, R.id.tv_like_times).equals(String.valueOf(likes)));
        assertFalse(info(2).isLike());

        assertEquals("关注", text(a, R.id.tv_follow_action));
        tap(a.findViewById(R.id.tv_follow_action));
        await(() -> text(a, R.id.tv_follow_action).equals("已关注"));
        assertTrue(info(2).isFollow());
        tap(a.findViewById(R.id.tv_follow_action));
        await(() -> text(a, R.id.tv_follow_action).equals("关注"));
        assertFalse(info(2).isFollow());
    }

    /**
     * J28: no comments says so; a blank comment is refused; a comment typed in the bar is posted, the bar clears, and the
     * popup lists it; once its author has deleted it, a pull in the popup empties the list on screen.
     */
    @Test
    public void commentIsPostedAndListed() {
        TestServer.login(app, "13910000028");
        VideoDetailActivity a = open(4);
        tap(a.findViewById(R.id.tv_comment_times));
        await(() -> "暂无相关评论，快去评论吧".equals(ShadowToast.getTextOfLatestToast()));

        tap(a.findViewById(R.id.tv_comment_hint));
        EditText input = a.findViewById(R.id.et_comment_input);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("   "); // blank: the bar refuses it and nothing is posted
        tap(a.findViewById(R.id.tv_comment_send));
        assertEquals(app.getString(R.string.views_input_empty), ShadowToast.getTextOfLatestToast());
        input.setText("湖边真美");
        tap(a.findViewById(R.id.tv_comment_send));
        await(() -> input.getVisibility() == View.GONE && input.getText().length() == 0);

        tap(a.findViewById(R.id.tv_comment_times));
        await(() -> textOnScreen("湖边真美"));

        HashMap<String, Object> list = new HashMap<>();
        list.put("videoId", 4);
        int id = ApiClient.getInstance().getApiService().getComments(RequestBodyUtils.create(list)).blockingFirst().getData().getList().get(0).getID();
        ApiClient.getInstance().getApiService().deleteComment(RequestBodyUtils.create(Collections.singletonMap("commentId", id))).blockingFirst();
        ShadowToast.reset();
        assertTrue(((SmartRefreshLayout) onScreen(R.id.refresh_comment)).autoRefresh());
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "暂无相关评论，快去评论吧".equals(ShadowToast.getTextOfLatestToast());
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(textOnScreen("湖边真美"));
    }

    /** J29: the video is shared to WeChat; back in WXEntryActivity the share gold is paid (gold on). */
    @Test
    public void shareVideoToWeChatPaysShareGold() {
        TestServer.login(app, "13910000029");
        VideoDetailActivity a = open(1);
        tap(a.findViewById(R.id.tv_share));
        await(() -> onScreen(R.id.tv_share_wechat) != null);
        tap(onScreen(R.id.tv_share_wechat));
        Intent wx = started(WXEntryActivity.class);
        assertNotNull(wx);
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        await(() -> coins() == 50);
    }

    /** J30: the creator's invite card is shared as an image to WeChat. */
    @Test
    public void shareCreatorCard() {
        TestServer.login(app, "13910000030");
        VideoDetailActivity a = open(5);
        tap(a.findViewById(R.id.tv_comment_share));
        await(() -> onScreen(R.id.tv_share_wechat) != null);
        assertTrue(textOnScreen("FILM03"));
        tap(onScreen(R.id.tv_share_wechat));
        assertNotNull(started(WXEntryActivity.class));
        assertEquals("wx_action_share_user", SpUtils.get(app, "wx_action_share", ""));
    }

    /** J31: while the video plays the ring asks for watch gold every 32 s (logged in); a tap opens the gold tab. */
    @Test
    public void timerRingPaysWatchGoldAndOpensGoldTab() {
        TestServer.login(app, "13910000031");
        VideoDetailActivity a = open(3);
        View ring = a.findViewById(R.id.timerCircle);
        assertEquals(View.VISIBLE, ring.getVisibility());
        tap(a.findViewById(R.id.start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, coins()); // 30 s of play: no gold asked for yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> coins() == 10);

        EventBusHelper.getInstance().with("7").setValue(null);
        tap(ring);
        assertTrue(a.isFinishing());
        assertEquals("", EventBusHelper.getInstance().with("7").getValue());
    }

    /** J32: with gold on, the detail opens the reward dialog; watching the ad pays gold and starts playback. */
    @Test
    public void rewardDialogPaysGoldThenPlays() {
        TestServer.login(app, "13910000032");
        VideoDetailActivity a = open(1);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("恭喜获得10金币", ((TextView) reward.findViewById(R.id.tv_reward_title)).getText().toString());
        MyDetailVideoView player = a.findViewById(R.id.video_player);
        assertEquals(0, player.getCurrentState());
        tap(reward.findViewById(R.id.tv_reward_action));
        await(() -> player.getCurrentState() == 2 && !reward.isShowing());
        assertTrue(coins() > 0);
    }

    /** J33: the stand-in receiver is found and chosen, the video plays there; stop casting on the player ends it. */
    @Test
    public void castToReceiverAndStop() {
        VideoDetailActivity a = open(1);
        tap(a.findViewById(R.id.cast_layout));
        CastScreenActivity cast = Robolectric.buildActivity(CastScreenActivity.class, started(CastScreenActivity.class)).setup().get();
        await(() -> count(cast, R.id.mRecyclerCastScreen) == 1);
        assertEquals(View.GONE, cast.findViewById(R.id.mTvEmptyView).getVisibility());
        ((RecyclerView) cast.findViewById(R.id.mRecyclerCastScreen)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(cast.isFinishing());
        await(() -> text(a, R.id.cast_status_text).equals("正在客厅电视（模拟接收端）投屏"));
        assertTrue(a.findViewById(R.id.cast_status_layout).isShown());

        tap(a.findViewById(R.id.stop_cast));
        await(() -> !text(a, R.id.cast_status_text).startsWith("正在"));
    }
}
