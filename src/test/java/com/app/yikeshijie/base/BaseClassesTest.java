package com.app.yikeshijie.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.yikeshijie.R;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.EventBusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    public static class Presenter extends BasePresenter<IBaseView> {
    }

    public static class Screen extends MBaseActivity<Presenter> {
        int event = -1;
        String rightClicked;

        @Override public int getLayoutResId() { return R.layout.layout_base_title; }
        @Override public void initView() { setPageTitle("t", "编辑"); }
        @Override public void initData() { }
        @Override public Presenter createPresenter() { return new Presenter(); }
        @Override protected boolean isRegisteredEventBus() { return true; }
        @Override protected void receiveEvent(BaseEventBean e) { event = e.getCode(); }
        @Override protected void onBaseTitleRightTextClick(String text) { rightClicked = text; }
    }

    /** Requests still running when the screen goes away are disposed; no callback reaches a dead view. */
    @Test
    public void presenterIsAttachedAndDetachingDisposesRequests() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Presenter presenter = screen.mPresenter;
        assertSame(screen, presenter.mRootView);
        Disposable request = Disposables.empty();
        presenter.addSubscription(request);

        EventBusUtils.post(new BaseEventBean<>(3));
        assertEquals(3, screen.event);
        screen.mTv_right_text_base.performClick();
        assertEquals("编辑", screen.rightClicked);

        controller.pause().stop().destroy();
        assertTrue(request.isDisposed());
        assertNull(presenter.mRootView);
        screen.event = -1;
        EventBusUtils.post(new BaseEventBean<>(1));
        assertEquals(-1, screen.event);
    }

    @Test
    public void appManagerFinishesTopScreenThenAll() {
        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        Screen second = Robolectric.buildActivity(Screen.class).setup().get();
        assertSame(second, AppManager.getInstance().currentActivity());

        AppManager.getInstance().finishCurrentActivity();
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertSame(first, AppManager.getInstance().currentActivity());

        AppManager.getInstance().finishAllActivities();
        assertTrue(first.isFinishing());
        assertNull(AppManager.getInstance().currentActivity());
    }
}
