/*
 * Main screen. It hosts three tab fragments in fl_fragment and switches between them by hiding and
 * showing, and it picks between two radio groups based on ConfigUtils.isHidden. Startup runs as
 * one chain: the version check (update dialog, no update, or error) always leads to the
 * notification-permission check, and that leads to the reward tip directly or after its dialog
 * closes. EventBusHelper keys "7" (gold tab) and "5" (config reload, then reward tip), plus bus
 * event codes 4 and 8, drive the screen from elsewhere. The back key is handled in onKeyDown.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.ConfigBean;
import com.app.yikeshijie.bean.VersionUpdateBean;
import com.app.yikeshijie.module.model.ConfigModel;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.mvp.ui.fragment.GoldCoinsFragment;
import com.app.yikeshijie.mvp.ui.fragment.MineFragment;
import com.app.yikeshijie.mvp.ui.fragment.mainlist.FindFragment;
import com.app.yikeshijie.view.dialog.AppUpdateDialog;
import com.app.yikeshijie.view.dialog.KickOutDialog;
import com.app.yikeshijie.view.dialog.NotificationPermissionDialog;
import com.app.yikeshijie.view.dialog.RewardDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页
 */

public class MainActivity extends MBaseActivity implements FindFragment.OnGoldClickListener {

    /**
     * Starts as an unadded placeholder so the first switchFragment has a non-null fragment to
     * hide.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * The three tab fragments are created once and reused; each is added on its first switch,
     * tagged with its class name.
     */
    private FindFragment findFragment = FindFragment.newInstance();
    private GoldCoinsFragment goldCoinsFragment = new GoldCoinsFragment();
    private MineFragment mineFragment = new MineFragment();
    @BindView(R.id.rad_btn_main)
    RadioButton radBtnMain;
    @BindView(R.id.rad_btn_gold)
    RadioButton radBtnGold;
    @BindView(R.id.rad_btn_mine)
    RadioButton radBtnMine;
    @BindView(R.id.rad_btn_main_review)
    RadioButton mRadBtnMainReview;
    @BindView(R.id.rad_btn_mine_review)
    RadioButton mRadBtnMineReview;
    @BindView(R.id.radio_group_main)
    RadioGroup mRadioGroupMain;
    @BindView(R.id.radio_group_review)
    RadioGroup mRadioGroupReview;
    /**
     * Starting at 0 makes the first back press always fall outside the 2000 ms window.
     */
    private long lastBackPressTime = 0L;
    private AppUpdateDialog updateDialog;
    private KickOutDialog kickOutDialog;
    private RewardDialog rewardDialog;
    /**
     * Created in initView; loadConfig and checkAppVersion both dereference it.
     */
    private ConfigModel configModel;
    private NotificationPermissionDialog notificationDialog;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts in to the base class's event bus registration that onReceiveEvent depends on.
        return true;
    }

    /**
     * Left empty; onKeyDown consumes KEYCODE_BACK first and handles both the video-player and the
     * double-press exit.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 获取配置信息
     */
    private void loadConfig() {
        Map<String, Object> params = new HashMap<>();
        configModel.getConfig(params, new RequestObserver<ConfigBean>(new HttpCallback<ConfigBean>() {

            @Override
            public void onSuccess(int code, ConfigBean response, String msg) {
                // Saved before showRewardTip, which reads the config back through
                // ConfigUtils.getConfigBean.
                ConfigUtils.saveConfig(MainActivity.this, response);
                showRewardTip();
            }

            @Override
            public void onError(int code, String msg) {
                // On error the config is not saved and no reward tip is shown from this path.
                ToastUtils.showWithAppContext("获取配置信息失败，建议您重新启动APP");
            }

            @Override
            public void onSubscribe(Disposable subscribe) {
                addSubscription(subscribe);
            }
        }));
    }

    /**
     * 切换显示的Fragment
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added gets hidden-current-then-add. An added one gets
        // hidden-current-then-show. Example: the first call hides the placeholder and adds
        // findFragment. Re-selecting the shown tab hides and shows the same fragment, so it stays
        // visible.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.fl_fragment, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // Updated on both paths; the gold-tab login check reads it to restore the right radio
        // button.
        currentFragment = fragment;
    }

    @Override
    public void onGoldClick() {
        // Checking the button only moves the tab highlight; the fragment change is the explicit
        // switch that follows.
        radBtnGold.setChecked(true);
        switchFragment(goldCoinsFragment);
    }

    @Override
    public void initData() {
        // 检查app更新
        checkAppVersion();
    }

    @Override
    public void initView() {
        // 展示相应的导航栏
        if (ConfigUtils.isHidden(this)) {
            // True shows the main group, which has the gold tab. False shows the review group,
            // which binds only main and mine buttons.
            radBtnMain.setChecked(true);
            mRadioGroupMain.setVisibility(View.VISIBLE);
            mRadioGroupReview.setVisibility(View.GONE);
        } else {
            mRadBtnMainReview.setChecked(true);
            mRadioGroupMain.setVisibility(View.GONE);
            mRadioGroupReview.setVisibility(View.VISIBLE);
        }
        // Must follow the group setup: this first switch adds findFragment and makes it current.
        switchFragment(findFragment);
        findFragment.setOnGoldClickListener(this);

        // Created before any tip can be shown; showRewardTip calls into it unguarded.
        rewardDialog = new RewardDialog(this);
        configModel = new ConfigModel();

        // Key "7" opens the gold tab without the login check used by the tab click.
        EventBusHelper.getInstance().with("7", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                radBtnGold.setChecked(true);
                switchFragment(goldCoinsFragment);
            }
        });

        notificationDialog = new NotificationPermissionDialog(this);
        notificationDialog.setOnCloseListener(new NotificationPermissionDialog.OnCloseListener() {
            @Override
            public void onClose() {
                // Closing the permission dialog continues the startup chain to the reward tip.
                showRewardTip();
            }
        });

        // 异地登录弹窗
        kickOutDialog = new KickOutDialog(this);
        kickOutDialog.setContent("您的账号已在其他设备登录，如非本人操作，请及时关注账号安全风险.");
        kickOutDialog.setDismissible(false);

        // LoginInPhoneActivity sets key "5" after login, so a successful login reloads config and
        // then shows the reward tip.
        EventBusHelper.getInstance().with("5", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String code) {
                // 获取最新配置信息
                loadConfig();
            }
        });
    }

    /**
     * 新人红包，每日签到都要在这里展示
     */
    private void showRewardTip() {
        ConfigBean configBean = ConfigUtils.getConfigBean(this);
        // Shows nothing when no config is saved, when isHidden is false, or when showTipType is
        // other than 1 or 2.
        if (configBean != null) {
            if (ConfigUtils.isHidden(this)) {
                if (configBean.getShowTipType() == 1) {
                    // 新人提示
                    String msg = "恭喜获得" + configBean.getNewTaskCoinNumber() + "金币新人红包";
                    // New-user tip: the task id goes in the second argument, with zeros for the
                    // sign and third ids.
                    rewardDialog.showTip("newUser", configBean.getNewTaskId(), 0, 0, msg, "看完30秒视频即可提现到微信零钱", "看视频提现红包", "", "YOUR_AD_SLOT_ID_1", "YOUR_AD_SLOT_ID_2");
                } else if (configBean.getShowTipType() == 2) {
                    // 签到提示
                    String msg = "欢迎回来，签到即可获得" + configBean.getSignCoinNumber() + "金币 ";
                    // Sign-in tip: zero for the task id, and the sign id goes in the third
                    // argument.
                    rewardDialog.showTip("userSign", 0, configBean.getSignId(), 0, msg, "看完30秒福利视频即签到成功", "签到领金币", "", "YOUR_AD_SLOT_ID_1", "YOUR_AD_SLOT_ID_2");
                }
            }
        }
    }

    /**
     * 检查app更新
     */
    private void checkAppVersion() {
        Map<String, Object> params = new HashMap<>();
        // The installed package's version code and name are sent, so the server can tell whether
        // this build is the latest; the channel is fixed at "VO".
        try {
            PackageInfo installed = getPackageManager().getPackageInfo(getPackageName(), 0);
            params.put("versionCode", String.valueOf(installed.versionCode));
            params.put("versionName", installed.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e); // 本应用自己的包总能查到
        }
        params.put("channelId", "VO");
        configModel.checkVersion(params, new RequestObserver<VersionUpdateBean>(this, new HttpCallback<VersionUpdateBean>() {

            @Override
            public void onSuccess(int code, VersionUpdateBean response, String msg) {
                // The update dialog needs both a new version and noticeFlag 1; a new version with
                // any other flag goes straight to the permission check. Every outcome, including
                // the dialog's close and onError, reaches checkNotificationPermission, so the
                // later dialogs never overlap the update dialog.
                if (response.isNewVersion() && response.getNoticeFlag() == 1) {
                    String url = response.getUrl();
                    String content = response.getContent();
                    // Kept in a field so onActivityResult can forward results to it.
                    updateDialog = new AppUpdateDialog(MainActivity.this, response.getForceUpdate(), content, url, new RxPermissions(MainActivity.this));
                    updateDialog.setOnCloseListener(new AppUpdateDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            checkNotificationPermission();
                        }
                    });
                    updateDialog.showDialog();
                } else {
                    checkNotificationPermission();
                }
            }

            @Override
            public void onError(int code, String msg) {
                checkNotificationPermission();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    private void checkNotificationPermission() {
        // Checks whether the app's notifications are enabled as a whole, not a single channel.
        boolean isPermission = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isPermission) {
            notificationDialog.showDialog();
        } else {
            // 展示新人红包，每日签到
            showRewardTip();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until an update dialog has been created, so results before then are not forwarded.
        if (updateDialog != null) {
            updateDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 视频播放器已处理返回键时直接消费
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return true;
        }
        // Repeat counts above 0 come from a held key and are ignored. Example: presses at 10000
        // and 11500 ms differ by 1500, which is at most 2000, so the app exits. Presses at 10000
        // and 12500 ms differ by 2500, so the toast shows again and the time resets.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                ToastUtils.show(MainActivity.this, getResources().getString(R.string.str_exit_tip));
                lastBackPressTime = now;
            } else {
                AppManager.getInstance().finishAllActivities();
                // All activities are finished first, then the process is ended.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rad_btn_main, R.id.rad_btn_gold, R.id.rad_btn_mine,
            R.id.rad_btn_main_review, R.id.rad_btn_mine_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rad_btn_main:
            case R.id.rad_btn_main_review:
                switchFragment(findFragment);
                break;
            case R.id.rad_btn_gold:
                // Re-checks the button of the tab still shown so the gold button does not stay
                // selected. Then it opens WeChat login and returns without switching.
                if (!ConfigUtils.isLoggedIn(this)) { // 跳转登录界面
                    if (currentFragment == findFragment) {
                        radBtnMain.setChecked(true);
                    }
                    if (currentFragment == mineFragment) {
                        radBtnMine.setChecked(true);
                    }
                    AppManager.getInstance().startActivity(LoginInWxActivity.class);
                    return;
                }
                switchFragment(goldCoinsFragment);
                break;
            case R.id.rad_btn_mine:
            case R.id.rad_btn_mine_review:
                switchFragment(mineFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveEvent(BaseEventBean event) {
        // Code 4 returns to the main tab, code 8 shows the kick-out dialog, and any other code is
        // ignored.
        int code = event.getCode();
        if (code == 4) { // 显示首页
            radBtnMain.setChecked(true);
            switchFragment(findFragment);
        } else if (code == 8) { // 异地登录
            kickOutDialog.showDialog();
            // The dialog is shown first, then the stored user is cleared.
            ConfigUtils.clearUser(this);
        }
    }
}
