/*
 * Drives the gold tab of the main screen, the gold ledger, the withdrawal screen and its history
 * under Robolectric against TestServer, and each test signs in with its own phone number. The
 * helpers open a screen and then poll: row waits until a position is bound, awaitToast waits for
 * the latest toast, and coins reads the balance through the API, so the assertions check server
 * state as well as what the UI shows. The two withdrawal tests open their screen through
 * openWithdraw, which stores its controller in the shared withdraw field so a later step can pause
 * and resume that same screen.
 */
package com.app.yikeshijie.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.GoldDetailDateAdapter;
import com.app.yikeshijie.bean.GoldTaskListBean;
import com.app.yikeshijie.bean.MyGoldDetailDateBean;
import com.app.yikeshijie.bean.WithDrawConfigBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.MainActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.MyGoldActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.WithDrawMoneyHistoryActivity;
import com.app.yikeshijie.testing.TestServer;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J46-J51: the gold tab, the gold ledger, withdrawal and its history, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoldScreensTest {
    /**
     * Set again for each test; used to sign in and to read the activities the screens start.
     */
    Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Main's gold tab, as a signed-in user opens it. */
    GoldCoinsFragment openGoldTab(String phone) {
        // Signing in before MainActivity is built makes the gold tab load that user's data.
        TestServer.login(app, phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rad_btn_gold).performClick();
        // Idling lets the pending fragment transaction commit; until it does, the lookup by
        // class-name tag may find no fragment.
        ShadowLooper.idleMainLooper();
        return (GoldCoinsFragment) main.getSupportFragmentManager().findFragmentByTag(GoldCoinsFragment.class.getName());
    }

    static View row(RecyclerView list, int position) {
        // Both checks are needed: the item count can rise before layout binds a holder, and until
        // a holder is bound findViewHolderForAdapterPosition returns null.
        TestServer.await(() -> list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void awaitToast(String part) {
        // String.valueOf turns a missing toast into the text "null", so contains never throws
        // while the wait polls; the match is on a substring, not the whole text.
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
    }

    static int coins() {
        ApiClient c = ApiClient.getInstance();
        // Sends an empty body; blockingFirst blocks until the first reply and returns the coin
        // count from it.
        return c.getApiService().getCoinInfo(RequestBodyUtils.create(new HashMap<>())).blockingFirst().getData().getCoinNumber();
    }

    /** J46: today's day is signed after the rewarded ad, then the same day doubles its gold. */
    @Test
    public void signInThenDouble() {
        GoldCoinsFragment tab = openGoldTab("13900000701");
        View today = row(tab.recyclerGoldSign, 0);
        assertEquals("可签", ((TextView) today.findViewById(R.id.tv_day)).getText().toString());
        // Tapping the coin of today's row signs in; the day then turns to the doubling state.
        today.findViewById(R.id.tv_coin).performClick();
        awaitToast("签到成功，获得10金币");
        TestServer.await(() -> "可翻倍".contentEquals(((TextView) row(tab.recyclerGoldSign, 0).findViewById(R.id.tv_day)).getText()));
        row(tab.recyclerGoldSign, 0).findViewById(R.id.tv_coin).performClick();
        awaitToast("翻倍成功");
        // A fresh user gains 10 from the sign-in and 10 more from doubling, 10 + 10 = 20.
        assertEquals(20, coins());
    }

    /** J47: a task's button claims its reward after the ad, or goes where the task is done. */
    @Test
    public void taskButtonsClaimOrGo() {
        GoldCoinsFragment tab = openGoldTab("13900000702");
        // Waits until at least ten tasks are bound, so the index 8 read below exists.
        row(tab.recyclerGoldTask, 9);
        List<GoldTaskListBean.ListBean> tasks = ((BaseQuickAdapter) tab.recyclerGoldTask.getAdapter()).getData();
        assertEquals("看激励视频", tasks.get(8).getTitle());
        row(tab.recyclerGoldTask, 8).findViewById(R.id.tv_go).performClick();
        awaitToast("恭喜获得100金币");
        // After the claim, the title's counter reads one claim out of five.
        TestServer.await(() -> "看激励视频(1/5)".contentEquals(((TextView) row(tab.recyclerGoldTask, 8).findViewById(R.id.tv_title)).getText()));
        // The user is new, so the 100 from this one claim is the whole balance.
        assertEquals(100, coins());

        // Row 7's button does not claim a reward; it starts the withdrawal screen instead.
        row(tab.recyclerGoldTask, 7).findViewById(R.id.tv_go).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WithDrawMoneyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J48: a tap collects one bubble, the collect button the others, and then none is left. */
    @Test
    public void bubblesAreCollected() {
        GoldCoinsFragment tab = openGoldTab("13900000703");
        List<TextView> bubbles = new ArrayList<>();
        TestServer.await(() -> {
            // The list is cleared on each poll so that a retry does not count the same bubble
            // twice; Button children, such as the collect button, are left out.
            bubbles.clear();
            ViewGroup box = tab.mViewGoldList.findViewById(R.id.bubbleContainer);
            for (int i = 0; i < box.getChildCount(); i++)
                if (!(box.getChildAt(i) instanceof Button)) bubbles.add((TextView) box.getChildAt(i));
            return bubbles.size() == 3;
        });
        bubbles.get(0).performClick();
        awaitToast("领取成功");
        View collect = tab.mViewGoldList.findViewById(R.id.collectButton);
        collect.performClick();
        collect.performClick();
        // The server's bubble list is polled until it is empty, so the test does not rely on how
        // many of the collect taps took effect.
        TestServer.await(() -> ApiClient.getInstance().getApiService().getBubbles(RequestBodyUtils.create(new HashMap<>()))
                .blockingFirst().getData().getList().isEmpty());
        collect.performClick();
        assertEquals("没有可领取的金币气泡啦，快去看视频生产气泡吧", ShadowToast.getTextOfLatestToast());
        // Only a lower bound is checked, so the exact reward amounts do not matter here.
        assertTrue(coins() >= 30);
    }

    /** J49: balance, rate, today and the dated ledger entries. */
    @Test
    public void ledgerShowsBalanceAndEntries() {
        TestServer.login(app, "13900000704");
        ApiClient c = ApiClient.getInstance();
        // Signing in through the API before the screen opens gives the ledger exactly one entry of
        // 10.
        c.getApiService().signIn(RequestBodyUtils.create(new HashMap<>())).blockingFirst();
        MyGoldActivity screen = Robolectric.buildActivity(MyGoldActivity.class).setup().get();
        TestServer.await(() -> "10".contentEquals(((TextView) screen.findViewById(R.id.tv_balance)).getText()));
        assertEquals("(10000金币= 1元)", ((TextView) screen.findViewById(R.id.tv_text_rate)).getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.tv_gold_today)).getText().toString());
        // Each dated row holds its own nested list, rv_list, with that day's entries.
        RecyclerView entries = row(screen.findViewById(R.id.recycler_gold_date), 0).findViewById(R.id.rv_list);
        assertEquals("签到第1天", ((TextView) row(entries, 0).findViewById(R.id.tv_task_name)).getText().toString());
    }

    /**
     * Null until openWithdraw sets it; kept so a test can stop and later resume the withdrawal
     * screen.
     */
    ActivityController<WithDrawMoneyActivity> withdraw;

    WithDrawMoneyActivity openWithdraw(String phone, int option) {
        TestServer.login(app, phone);
        withdraw = Robolectric.buildActivity(WithDrawMoneyActivity.class).setup();
        WithDrawMoneyActivity screen = withdraw.get();
        // The option index picks an amount row; a non-empty current-gold text shows the balance
        // has loaded.
        row(screen.findViewById(R.id.recycler_with_money), option).performClick();
        TestServer.await(() -> ((TextView) screen.findViewById(R.id.tv_now_gold)).length() > 0);
        return screen;
    }

    static void confirm(FragmentActivity screen) {
        screen.findViewById(R.id.tv_withdraw).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce ends on the main looper
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("withdraw"))
                .requireView().findViewById(R.id.tv_dialog_ok).performClick();
    }

    /** J50 + J51: a bound user's withdrawal takes the gold and shows, pending, under its date in the history. */
    @Test
    public void withdrawalTakesGoldAndShowsInHistory() {
        TestServer.login(app, "13800000001");
        Map<String, Object> wx = new HashMap<>();
        wx.put("wechat_id", "wx_gold_test");
        wx.put("wechat_nickname", "微信用户");
        // Binding WeChat through the API before the screen opens is what makes it show 已绑定.
        ApiClient.getInstance().getApiService().bindWechat(RequestBodyUtils.create(wx)).blockingFirst();
        // Read before the withdrawal, so the exact amount taken can be checked afterwards.
        int before = coins();
        WithDrawMoneyActivity screen = openWithdraw("13800000001", 0);
        assertEquals("已绑定", ((TextView) screen.findViewById(R.id.tv_to_bind_wx)).getText().toString());
        assertEquals("3000", ((TextView) screen.findViewById(R.id.tv_text_need_gold)).getText().toString());
        confirm(screen);
        awaitToast("提现成功");
        // 3000 is the amount the first option needs, as the screen showed above.
        assertEquals(before - 3000, coins());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WithDrawMoneyHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The withdrawal screen is paused and stopped while the history is shown, so the restart
        // below follows a valid lifecycle.
        withdraw.pause().stop();
        // The history is built from the very intent that the withdrawal screen started.
        Activity history = Robolectric.buildActivity(WithDrawMoneyHistoryActivity.class, next).setup().get();
        View first = row(history.findViewById(R.id.recycler_withdraw_history), 0);
        assertEquals("-3000", ((TextView) first.findViewById(R.id.amount_txt)).getText().toString());
        assertEquals("提现中", ((TextView) first.findViewById(R.id.info_txt)).getText().toString());

        // back on the withdrawal screen, the reloaded list no longer offers the new-user amount: it is no longer chosen
        withdraw.restart().start().resume();
        BaseQuickAdapter<?, ?> options = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_with_money)).getAdapter();
        TestServer.await(() -> !((WithDrawConfigBean.ListBean) options.getData().get(0)).isUsable());
        // With no usable option chosen, the needed-gold text is empty and a tap on withdraw asks
        // for an amount.
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_text_need_gold)).getText().toString());
        screen.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());

        MyGoldActivity gold = Robolectric.buildActivity(MyGoldActivity.class).setup().get();  // the ledger lists gains only
        TestServer.await(() -> String.valueOf(before - 3000).contentEquals(((TextView) gold.findViewById(R.id.tv_balance)).getText()));
        for (MyGoldDetailDateBean.ListBeanX day : ((GoldDetailDateAdapter) ((RecyclerView) gold.findViewById(R.id.recycler_gold_date)).getAdapter()).getData())
            for (MyGoldDetailDateBean.ListBeanX.ListBean e : day.getList()) assertTrue(e.getTaskLabel(), e.getCoinNumber() > 0);
    }

    /** J50: too little gold is refused before any request; an unbound user is offered to bind WeChat. */
    @Test
    public void tooLittleGoldIsRefusedLocally() {
        // A new user holds less than the 3000 the first option needs.
        WithDrawMoneyActivity screen = openWithdraw("13900000705", 0);
        assertEquals("去绑定", ((TextView) screen.findViewById(R.id.tv_to_bind_wx)).getText().toString());
        confirm(screen);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        Map<String, Object> none = new HashMap<>();
        // An empty withdrawal history shows that the refusal sent no withdrawal request.
        assertTrue(ApiClient.getInstance().getApiService().getWithdrawHistory(RequestBodyUtils.create(none))
                .blockingFirst().getData().getList().isEmpty());
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }
}
