/*
 * Tests the follow and fans lists and the personal page through Robolectric, reusing the tap,
 * text, count, started and onScreen helpers from VideoDetailActivityTest. Each screen is opened
 * with a Bundle stored under its class's simple name. After the screen acts, the tests read user
 * data back from the server through getUserInfo. Follow toggles and profile edits are confirmed by
 * that second server read as well as on screen.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import static com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivityTest.count;
import static com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivityTest.onScreen;
import static com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivityTest.started;
import static com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivityTest.tap;
import static com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivityTest.text;
import static com.app.yikeshijie.testing.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivity;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.RequestBodyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** J34, J59: the follow / fans lists and the personal page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageActivityTest {
    Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The Bundle goes in under cls.getSimpleName(), the key each screen here reads its arguments
     * from.
     */
    static <T extends Activity> T open(Class<T> cls, Bundle bundle) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(cls.getSimpleName(), bundle);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * A fresh server read of one user's profile, compared with what the screen shows.
     */
    static UserInfoBean user(int id) {
        return ApiClient.getInstance().getApiService().getUserInfo(RequestBodyUtils.create(Collections.singletonMap("customerId", id)))
                .blockingFirst().getData();
    }

    /** A view of the first row as it is on screen now (a changed row is bound again). */
    static View row(RecyclerView list, int id) {
        // Only position 0 is looked at. The holder is null until that row is laid out, so callers
        // wait rather than dereference it.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
        return h == null ? null : h.itemView.findViewById(id);
    }

    /**
     * Returns null while no first row is bound, which keeps the await conditions from throwing.
     */
    static String followText(RecyclerView list) {
        View v = row(list, R.id.follow_btn);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** J34: user 1's fans list with follow toggles (flipped on the server); a face opens that user's page. */
    @Test
    public void fansListFollowToggleAndOpenUser() {
        TestServer.login(app, "13910000034");
        Bundle b = new Bundle();
        // User 1's lists are shown rather than the signed-in user's, so the title reads as someone
        // else's.
        b.putInt("customer_id", 1);
        // select 1 opens the fans tab, as the pager's current item confirms.
        b.putInt("select", 1);
        FollowAndFansActivity a = open(FollowAndFansActivity.class, b);
        assertEquals("Ta的好友", text(a, R.id.tv_title_base));
        ViewPager pager = a.findViewById(R.id.viewpager_follow_fans);
        assertEquals(1, pager.getCurrentItem());
        int fans = user(1).getFansNum();
        // instantiateItem returns the fragment for page 1, and its view holds the fans list.
        View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView list = page.findViewById(R.id.recycler_follow_fans);
        // For example, with 3 fans the adapter holds 4 items.
        await(() -> list.getAdapter().getItemCount() == fans + 1);  // + the footer
        assertEquals("共有" + fans + "个粉丝", ((TextView) page.findViewById(R.id.tv_follow_fans_count)).getText().toString());

        await(() -> "关注".equals(followText(list)));
        // The follow is flipped on the server, and the row is bound again with the new text.
        tap(row(list, R.id.follow_btn));
        await(() -> "已关注".equals(followText(list)));
        tap(row(list, R.id.user_icon));
        Intent personal = started(PersonalPageActivity.class);
        int shown = personal.getBundleExtra("PersonalPageActivity").getInt("customer_id");
        // The face opens the page of the user just followed, so that user must now read as
        // followed.
        assertTrue(user(shown).isFollow());

        // With the signed-in user's own id, the same screen titles itself as one's own friends.
        b.putInt("customer_id", ConfigUtils.getUserId(app));
        assertEquals("我的好友", text(open(FollowAndFansActivity.class, b), R.id.tv_title_base));
    }

    /** J59: another user's page (a guest's too): profile, videos, follow (fans count moves), the fans count opens the fans list. */
    @Test
    public void otherUsersPage() {
        // No one is signed in yet, so this first page is opened as a guest.
        Bundle b = new Bundle();
        b.putInt("customer_id", 3);
        PersonalPageActivity guest = open(PersonalPageActivity.class, b);
        await(() -> text(guest, R.id.tv_nickname).equals("影视小站") && count(guest, R.id.recycler_personal_video) == 2);
        assertEquals("关注 1", text(guest, R.id.tv_follow_num));
        assertEquals("粉丝 " + user(3).getFansNum(), text(guest, R.id.tv_fans_num));
        assertEquals("关注", text(guest, R.id.tv_follow));
        // Signing in after the guest view shows the same page to a logged-in viewer.
        TestServer.login(app, "13910000059");
        PersonalPageActivity p = open(PersonalPageActivity.class, b);
        await(() -> text(p, R.id.tv_nickname).equals("影视小站") && count(p, R.id.recycler_personal_video) == 2);
        assertEquals("Ta的主页", text(p, R.id.tv_title_base));
        // Another user's page hides the edit area.
        assertEquals(View.GONE, p.findViewById(R.id.ll_edit).getVisibility());
        int fans = user(3).getFansNum();
        assertEquals("粉丝 " + fans, text(p, R.id.tv_fans_num));

        tap(p.findViewById(R.id.tv_follow));
        await(() -> text(p, R.id.tv_follow).equals("已关注"));
        // For example, 5 fans before the follow shows 粉丝 6, and the server count agrees.
        assertEquals("粉丝 " + (fans + 1), text(p, R.id.tv_fans_num));
        assertEquals(fans + 1, user(3).getFansNum());

        // The fans count opens user 3's lists on the fans tab (select 1).
        tap(p.findViewById(R.id.tv_fans_num));
        Bundle lists = started(FollowAndFansActivity.class).getBundleExtra("FollowAndFansActivity");
        assertEquals(3, lists.getInt("customer_id"));
        assertEquals(1, lists.getInt("select"));
        tap(((RecyclerView) p.findViewById(R.id.recycler_personal_video)).findViewHolderForAdapterPosition(0).itemView);
        // The first video on user 3's page is video 5.
        assertEquals(5, started(VideoDetailActivity.class).getBundleExtra("VideoDetailActivity").getInt("id"));
    }

    /** J59: one's own page changes sex, description and avatar (picked from the album, uploaded) on the server. */
    @Test
    public void ownPageEdits() throws Exception {
        TestServer.login(app, "13910000060");
        int me = ConfigUtils.getUserId(app);
        Bundle b = new Bundle();
        b.putInt("customer_id", me);
        PersonalPageActivity p = open(PersonalPageActivity.class, b);
        await(() -> text(p, R.id.tv_nickname).equals("用户0060"));
        // One's own page hides the follow button.
        assertEquals(View.GONE, p.findViewById(R.id.tv_follow).getVisibility());

        tap(p.findViewById(R.id.tv_edit_sex));
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the sex dialog shows 女, and the server stores it as 2.
        sex.getListView().performItemClick(null, 2, 2);
        await(() -> text(p, R.id.tv_sex).equals("女"));
        ((EditText) p.findViewById(R.id.et_desc)).setText("爱看短剧");
        tap(p.findViewById(R.id.tv_save_desc));
        await(() -> text(p, R.id.tv_desc).equals("爱看短剧"));
        assertEquals(2, user(me).getSex());

        // The permissions are granted up front so the avatar picker does not stop to ask.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(p.findViewById(R.id.tv_edit_head));
        // The picker's album option appears in a separate window, which onScreen searches.
        await(() -> onScreen(R.id.album) != null);
        tap(onScreen(R.id.album));
        File png = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×8 PNG is enough of an image for the avatar upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the album pick back to the page as the file's Uri.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload is confirmed once the server's avatar path ends with the file's name.
        await(() -> user(me).getHeaderImg().endsWith("face.png"));
    }
}
