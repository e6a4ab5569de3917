/*
 * Checks that a screen's base classes clean up on destroy. After running LookVideoHistoryActivity
 * through to destroy, a subscription added to its presenter must be disposed and the presenter's
 * view reference cleared. TestServer is started before each test.
 */
package com.app.yikeshijie.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.yikeshijie.mvp.ui.activity.user.LookVideoHistoryActivity;
import com.app.yikeshijie.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {
    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Requests still running when a screen goes away are disposed and its presenter is detached. */
    @Test
    public void leavingAScreenDetachesItsPresenterAndDisposesItsRequests() {
        ActivityController<LookVideoHistoryActivity> controller = Robolectric.buildActivity(LookVideoHistoryActivity.class).setup();
        BasePresenter<?> presenter = controller.get().mPresenter;
        // After setup, the presenter holds the activity itself as its root view.
        assertSame(controller.get(), presenter.mRootView);
        // An empty disposable stands in for a pending request; its isDisposed flag shows whether
        // the presenter disposed it.
        Disposable request = Disposables.empty();
        presenter.addSubscription(request);

        // The full pause, stop and destroy sequence is run, as a real screen exit would.
        controller.pause().stop().destroy();
        assertTrue(request.isDisposed());
        assertNull(presenter.mRootView);
    }
}
