/*
 * Drives the creator screens through Robolectric against the server that TestServer starts before
 * each test. Direct API calls and taps on real activities are mixed in each test. Helpers publish
 * a video, or read back the signed-in user's first page of videos through ApiClient, so a test can
 * set up data and then check the server's state after a screen acts. Screen helpers wait for bound
 * rows, idle the main looper after each click, and pop the next started activity while checking
 * its class. Each test signs in with its own phone number.
 */
package com.app.yikeshijie.mvp.ui.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.MyPublicationBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.user.ReportReasonListActivity;
import com.app.yikeshijie.mvp.ui.activity.video.CommentManagementActivity;
import com.app.yikeshijie.mvp.ui.activity.video.CommentManagementDetailActivity;
import com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivity;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.RequestBodyUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** J35-J40: my publications, upload, channels, the publish form, comment management and reports. */
@RunWith(RobolectricTestRunner.class)
public class CreatorScreensTest {
    /**
     * Set in setUp and used for logins, permission grants and the queue of started activities.
     */
    Application app;

    @Before
    public void setUp() {
        // TestServer.start() is also called inside publish, where its result is the base of the
        // video URL.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a request map from alternating keys and values. For example, map("page", 1,
     * "pageSize", 10) gives {page=1, pageSize=10}. An odd argument count throws
     * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated
     * key keeps its last value.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Publishes a video for the signed-in user straight through the server; returns its id. */
    int publish(String title) {
        // The response data is read as an untyped map, so the id is taken by key. The catId 2 sent
        // here is the channel that publicationIsEdited later sees named 推荐.
        Object id = ((Map<?, ?>) ApiClient.getInstance().getApiService().uploadVideo(RequestBodyUtils.create(map("title", title,
                "catId", 2, "url", TestServer.start() + "media/video/t.mp4"))).blockingFirst().getData()).get("id");
        // Going through Number accepts whatever numeric type the parsed map holds for the id.
        return ((Number) id).intValue();
    }

    /**
     * Only page 1 at 10 per page is read, so any videos past the tenth are not seen. Callers treat
     * get(0) as the newest video.
     */
    static List<MyPublicationBean.ListBean> myVideos() {
        return ApiClient.getInstance().getApiService().getPublishedVideos(RequestBodyUtils.create(map("page", 1, "pageSize", 10)))
                .blockingFirst().getData().getList();
    }

    /**
     * findViewHolderForAdapterPosition stays null until the row is laid out. The wait therefore
     * covers both the adapter holding the data and the row view existing before itemView is read.
     */
    static View row(RecyclerView list, int position) {
        TestServer.await(() -> list.getAdapter().getItemCount() > position && list.getAdapter().getItemViewType(position) == 0
                && list.findViewHolderForAdapterPosition(position) != null); // a data row, not the empty view or footer
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce ends on the main looper
    }

    /**
     * Takes the very next started activity without searching. A start not consumed by an earlier
     * next() call makes the class assertion fail.
     */
    Intent next(Class<?> screen) {
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** J35: my video is listed under review; a tap opens it; the menu's delete removes it. */
    @Test
    public void myPublicationsOpenAndDelete() {
        TestServer.login(app, "13900000711");
        int id = publish("湖边日出");
        Activity screen = Robolectric.buildActivity(MyPublicationActivity.class).setup().get();
        View first = row(screen.findViewById(R.id.mRecycler_my_publication), 0);
        assertEquals("湖边日出", text(first, R.id.tv_video_title));
        // A freshly published video shows the under-review marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_auditing).getVisibility());
        click(first);
        // Screens receive a Bundle stored under the target class's simple name. The detail screen
        // must get the same id that publish returned.
        assertEquals(id, next(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));

        // The row's menu icon opens a popup window, and its delete entry is found through the
        // latest popup.
        click(first.findViewById(R.id.iv_select));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
        // Deletion is checked on the server, not on screen.
        TestServer.await(() -> myVideos().isEmpty());
    }

    /** J35: a page whose load-more failed comes with the next pull-up. */
    @Test
    public void failedPageComesWithTheNextPullUp() {
        String phone = "13900000717";
        String mine = TestServer.login(app, phone);
        // Eleven videos are one more than a page of ten, which leaves 作品1 alone for the second
        // page.
        for (int i = 1; i <= 11; i++) publish("作品" + i);
        Activity screen = Robolectric.buildActivity(MyPublicationActivity.class).setup().get();
        // The adapter's data is read directly rather than through bound rows.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.mRecycler_my_publication)).getAdapter();
        SmartRefreshLayout more = screen.findViewById(R.id.smartRefresh_my_publication);
        // The first page holds 作品11 down to 作品2.
        TestServer.await(() -> rows.getData().size() == 10);
        TestServer.login(app, phone); // another device signs in: this one's token is refused
        // Restoring the old token makes the next page request carry the token the server now
        // refuses.
        ConfigUtils.saveUserToken(app, mine);
        // autoLoadMore returns whether a load actually started, so false would mean the layout was
        // still busy.
        assertTrue(more.autoLoadMore());
        TestServer.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the pull-up animates
            // The pull-up has finished once the layout is back to None, so the failure toast can
            // now be checked.
            return more.getState() == RefreshState.None;
        });
        // The refused request shows up as this toast.
        assertEquals("账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        // A fresh sign-in gives this device a token the server accepts, so the retry can succeed.
        TestServer.login(app, phone); // signs in again here
        assertTrue(more.autoLoadMore());
        // The retried load adds just the one missing row: 11 published minus 10 on page 1.
        TestServer.await(() -> rows.getData().size() == 11);
        // Index 10 is the eleventh row. Because the list runs newest first, it holds the first
        // video published, 作品1.
        assertEquals("作品1", ((MyPublicationBean.ListBean) rows.getData().get(10)).getTitle());
    }

    /** Stands in for the device's media store: one video file. */
    public static class Media extends ContentProvider {
        /**
         * Set by the test before the provider is registered. It is static because Robolectric
         * creates the provider instance itself.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection and sort order and always returns one row. The caller's
         * column list must name exactly four columns, in the order the row fills them, or addRow
         * throws IllegalArgumentException.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // The first value is the file path and the second the title shown in the list. The
            // third is the duration, which the published video later reports as its video time of
            // 15000.
            cursor.addRow(new Object[]{path, "clip", 15000L, 1700000000L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** J36 + J38: a device video is uploaded with its cover, and the publish form puts it under review. */
    @Test
    public void localVideoIsUploadedAndPublished() throws IOException {
        TestServer.login(app, "13900000712");
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The content is 2048 zero bytes; the upload only needs a real file at the path.
            out.write(new byte[2048]);
        }
        Media.path = video.getPath();
        // Registers Media under the authority "media".
        Robolectric.setupContentProvider(Media.class, "media");
        // Both the newer video permission and the older storage permission are granted, so the
        // list loads whichever one the screen checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity list = Robolectric.buildActivity(LocalVideoListActivity.class).setup().get();
        assertEquals("clip", text(row(list.findViewById(R.id.recycler_local_list), 0), R.id.tv_video_title));
        // The title-bar action uploads the chosen video and then opens the publish form.
        click(list.findViewById(R.id.tv_right_text_base));
        Intent form = next(PublicationActionActivity.class);
        // The upload result reaches the form as an id beginning with vod.
        assertTrue(form.getBundleExtra("PublicationActionActivity").getString("aliVideoId").startsWith("vod"));

        Activity publish = Robolectric.buildActivity(PublicationActionActivity.class, form).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText("我的新作品");
        click(publish.findViewById(R.id.ll_channel));
        // Returns a channel the way the chooser does, with the same extras that channelIsReturned
        // checks.
        shadowOf(publish).receiveResult(next(ChoosePublicationThemeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("theme_data", "生活").putExtra("theme_Id", 4));
        assertEquals("生活", text(publish, R.id.tv_channel));
        click(publish.findViewById(R.id.tv_publish));
        next(MyPublicationActivity.class);
        MyPublicationBean.ListBean mine = myVideos().get(0);
        assertEquals("我的新作品", mine.getTitle());
        // Status 1 is the under-review state the publish form sets.
        assertEquals(1, mine.getVideoStatus());
        // This duration comes from the row in the Media provider.
        assertEquals(15000, mine.getVideoTime());
    }

    /** J37: a tapped channel goes back to the screen that asked. */
    @Test
    public void channelIsReturned() {
        TestServer.login(app, "13900000713");
        Activity screen = Robolectric.buildActivity(ChoosePublicationThemeActivity.class).setup().get();
        // Row 1 is the channel 生活, whose id is 4.
        click(row(screen.findViewById(R.id.recycler_choose_theme), 1));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("生活", shadowOf(screen).getResultIntent().getStringExtra("theme_data"));
        assertEquals(4, shadowOf(screen).getResultIntent().getIntExtra("theme_Id", 0));
        // The chooser finishes itself after setting the result.
        assertTrue(screen.isFinishing());
    }

    /** J38: the menu's edit opens the form filled in; the change is sent and the video goes back under review. */
    @Test
    public void publicationIsEdited() {
        TestServer.login(app, "13900000714");
        publish("旧标题");
        Activity screen = Robolectric.buildActivity(MyPublicationActivity.class).setup().get();
        click(row(screen.findViewById(R.id.mRecycler_my_publication), 0).findViewById(R.id.iv_select));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit_video));
        Activity form = Robolectric.buildActivity(PublicationActionActivity.class, next(PublicationActionActivity.class)).setup().get();
        EditText title = form.findViewById(R.id.et_title);
        assertEquals("旧标题", title.getText().toString());
        // publish sent catId 2, and the form shows that channel by name.
        assertEquals("推荐", text(form, R.id.tv_channel));
        // An empty title is refused with a toast before anything is sent.
        title.setText("");
        click(form.findViewById(R.id.tv_publish));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title.setText("新标题");
        click(form.findViewById(R.id.tv_publish));
        next(MyPublicationActivity.class);
        assertEquals("新标题", myVideos().get(0).getTitle());
    }

    /**
     * Signs in, publishes one video and posts the given comments on it as that user. It then opens
     * comment management for that video, passing the Bundle under the class-name key.
     */
    Activity openComments(String phone, String... comments) {
        TestServer.login(app, phone);
        int video = publish("评论测试");
        for (String c : comments)
            ApiClient.getInstance().getApiService().commentVideo(RequestBodyUtils.create(map("videoId", video, "content", c))).blockingFirst();
        Intent intent = new Intent(app, CommentManagementActivity.class).putExtra("CommentManagementActivity", new android.os.Bundle());
        intent.getBundleExtra("CommentManagementActivity").putInt("videoId", video);
        return Robolectric.buildActivity(CommentManagementActivity.class, intent).setup().get();
    }

    /** J39: like and delete in the list; the detail replies, and its like comes back to the list's row. */
    @Test
    public void commentsAreManaged() {
        Activity screen = openComments("13900000715", "第一条", "第二条");
        RecyclerView list = screen.findViewById(R.id.mRecyclerCommentManagement);
        // The list runs newest first, so the second comment posted is row 0.
        assertEquals("第二条", text(row(list, 0), R.id.inner_comment_txt));
        click(row(list, 0).findViewById(R.id.btn_thumbs_up));
        // The like button's text is the like count.
        TestServer.await(() -> "1".equals(text(row(list, 0), R.id.btn_thumbs_up)));
        // Deletes 第一条, leaving 第二条 as the only comment.
        click(row(list, 1).findViewById(R.id.tvDelete));
        TestServer.await(() -> list.getAdapter().getItemCount() == 2); // the row left and the footer

        click(row(list, 0));
        // The detail opens for the comment liked above, so it starts with one like.
        Activity detail = Robolectric.buildActivity(CommentManagementDetailActivity.class, next(CommentManagementDetailActivity.class)).setup().get();
        assertEquals("1", text(detail, R.id.tvLike));
        ((EditText) detail.findViewById(R.id.et_reply_input)).setText("谢谢");
        click(detail.findViewById(R.id.tv_reply_send));
        // The reply appears as the first row of the detail list.
        TestServer.await(() -> "谢谢".equals(text(row(detail.findViewById(R.id.mRecyclerCommentManagementDetail), 0), R.id.inner_comment_txt)));
        click(detail.findViewById(R.id.tvLike));
        TestServer.await(() -> "0".equals(text(detail, R.id.tvLike)));
        // Unliking in the detail must also reach the list screen, which is still alive in this
        // test.
        TestServer.await(() -> "0".equals(text(row(list, 0), R.id.btn_thumbs_up)));
    }

    /** J40: a comment's report screen lists the server's reasons; the chosen one is reported. */
    @Test
    public void commentIsReported() {
        Activity screen = openComments("13900000716", "广告评论");
        click(row(screen.findViewById(R.id.mRecyclerCommentManagement), 0).findViewById(R.id.tvReport));
        Activity report = Robolectric.buildActivity(ReportReasonListActivity.class, next(ReportReasonListActivity.class)).setup().get();
        RecyclerView reasons = report.findViewById(R.id.recycler_report_reason);
        // Position 3, the fourth reason from the server, is the one chosen.
        assertEquals("垃圾广告", text(row(reasons, 3), R.id.tv_reason));
        click(row(reasons, 3));
        click(report.findViewById(R.id.tv_report_submit));
        // The report screen closes once the report is sent.
        TestServer.await(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }
}
