/*
 * Runs the settings screen. The account and logout rows show only for a logged-in user, and the
 * version label shows the installed version. Each row tap opens another screen, clears the cache,
 * starts an update check, or asks to confirm logout. checkUpdate sends the installed version to
 * the server and either opens an update dialog or shows a toast. Logout completes in onConfirm,
 * which clears the stored user and opens LoginInWxActivity before closing this screen.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.VersionUpdateBean;
import com.app.yikeshijie.module.model.ConfigModel;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.CacheUtils;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.view.dialog.AppUpdateDialog;
import com.app.yikeshijie.view.dialog.ConfirmDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends MBaseActivity implements ConfirmDialog.ConfirmDialogListener {
    @BindView(R.id.rel_account_number)
    RelativeLayout mRelAccountNumber;
    @BindView(R.id.tv_sign_out)
    TextView mTvSignOut;

    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    /**
     * Created in initView and handed to each update dialog built in checkUpdate.
     */
    private RxPermissions permissions;
    /**
     * Assigned only when checkUpdate learns of a newer version; onActivityResult forwards results
     * to it.
     */
    private AppUpdateDialog updateDialog;
    // 版本更新.
    private ConfigModel versionModel;
    /**
     * Built once in initView; the sign-out row shows it and onConfirm dismisses it.
     */
    private ConfirmDialog logoutDialog;
    // 已安装包的版本：版本标签显示它，检查更新发送它
    private PackageInfo installed;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Login state is read once here; both rows share the same visibility.
        if (ConfigUtils.isLoggedIn(this)) {
            mRelAccountNumber.setVisibility(View.VISIBLE);
            mTvSignOut.setVisibility(View.VISIBLE);
        } else {
            mRelAccountNumber.setVisibility(View.GONE);
            mTvSignOut.setVisibility(View.GONE);
        }
        // The version label shows the installed package's versionName, the one checkUpdate sends.
        try {
            installed = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e); // 本应用自己的包总能查到
        }
        tv_app_version.setText("APP版本V" + installed.versionName);
    }

    @Override
    public void initView() {

        versionModel = new ConfigModel();
        ImmersionBar.with(this).statusBarAlpha(0).init();

        permissions = new RxPermissions(this);
        // This activity implements ConfirmDialogListener, and its onConfirm handles the confirmed
        // logout.
        logoutDialog = new ConfirmDialog(this, "确定要退出登录吗？");
    }

    private void checkUpdate() {
        Map<String, Object> map = new HashMap<>();
        // The installed package's version code and name; the channel is fixed at "VO".
        map.put("versionCode", String.valueOf(installed.versionCode));
        map.put("versionName", installed.versionName);
        map.put("channelId", "VO");

        versionModel.checkVersion(map, new RequestObserver<>(this, new HttpCallback<VersionUpdateBean>() {
            @Override
            public void onSuccess(int code, VersionUpdateBean bean, String msg) {
                // A newer version opens a dialog with the server's notes, download URL and force
                // flag; otherwise a toast says the app is current. Both toasts in this callback
                // use the application context.
                if (bean.isNewVersion()) {
                    String downloadUrl = bean.getUrl();
                    String content = bean.getContent();
                    updateDialog = new AppUpdateDialog(SettingActivity.this, bean.getForceUpdate(), content, downloadUrl, permissions);
                    updateDialog.showDialog();
                } else {
                    ToastUtils.showWithAppContext("当前为最新版本");
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showWithAppContext(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                SettingActivity.this.addSubscription(d);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, to the update dialog after the base
        // handling.
        updateDialog.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_private_protocol, R.id.tv_sign_out, R.id.ll_back, R.id.rel_account_number,
            R.id.rl_notification_switch, R.id.rl_clear_cache, R.id.rl_check_update, R.id.rl_customer_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_private_protocol:
                // Both protocol rows open UserAgreementActivity with the page address under "url";
                // they differ only in which ConfigUtils getter supplies it.
                Bundle bundle = new Bundle();
                bundle.putString("url", ConfigUtils.getPrivateProtocol(this));
                AppManager.getInstance().startActivity(UserAgreementActivity.class, bundle, "UserAgreementActivity");
                break;
            case R.id.tv_sign_out:
                // Logout goes through the confirm dialog; the work is done in onConfirm.
                logoutDialog.showDialog(getSupportFragmentManager(), "go-out");
                break;
            case R.id.ll_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.rel_account_number:
                AppManager.getInstance().startActivity(AccountNumberActivity.class);
                break;
            case R.id.rl_notification_switch:
                AppManager.getInstance().startActivity(NotificationSwitchActivity.class);
                break;
            case R.id.rl_clear_cache:
                // The success toast follows the call directly, with no check of an outcome.
                CacheUtils.clearCache(this);
                showToast("清除成功");
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            case R.id.rl_customer_protocol:
                Bundle protocol = new Bundle();
                protocol.putString("url", ConfigUtils.getCustomerProtocol(this));
                AppManager.getInstance().startActivity(UserAgreementActivity.class, protocol, "UserAgreementActivity");
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Order: dismiss the dialog, drop the stored user, start the login screen, and only then
        // finish this activity.
        logoutDialog.dismiss();
        ConfigUtils.clearUser(this);
        AppManager.getInstance().startActivity(LoginInWxActivity.class);
        AppManager.getInstance().finishCurrentActivity();
    }
}
