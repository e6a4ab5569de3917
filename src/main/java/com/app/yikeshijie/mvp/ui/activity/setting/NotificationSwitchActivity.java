/*
 * Shows the notification settings layout under a transparent status bar; the back row, which
 * closes the screen, is the only input handled here.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.view.View;

import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.util.AppManager;
import com.gyf.immersionbar.ImmersionBar;

public class NotificationSwitchActivity extends MBaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification_switch;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // An alpha of 0 makes the status bar fully transparent over the layout.
        ImmersionBar.with(this).statusBarAlpha(0).init();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
        }
    }
}
