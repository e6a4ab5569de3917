/*
 * Shows the signed-in user's profile and account summary on a pull-to-refresh page, or a login
 * prompt when the user is logged out. MinePresenter is asked for user info at start, on each pull
 * and on any EventBus event with code 1. Results come back through showUserInfo or showLoggedOut,
 * and both of these end the refresh animation. ConfigUtils.isHidden decides whether the gold and
 * balance panels are visible and, for a signed-in user, the invite code as well. Each tap first
 * checks login, then opens the matching screen, copies the invite code or passes the nickname or
 * user ID along.
 */
package com.app.yikeshijie.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.mvp.contract.UserInfoView;
import com.app.yikeshijie.mvp.presenter.MinePresenter;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.SpanUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.MyGoldActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.app.yikeshijie.mvp.ui.activity.publish.MyPublicationActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.ChangeNickActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.FeedbackActivity;
import com.app.yikeshijie.mvp.ui.activity.setting.SettingActivity;
import com.app.yikeshijie.mvp.ui.activity.user.LookVideoHistoryActivity;
import com.app.yikeshijie.mvp.ui.activity.user.MessageActivity;
import com.app.yikeshijie.mvp.ui.activity.user.MyCacheVideoListActivity;
import com.app.yikeshijie.mvp.ui.activity.user.MyLikeVideoListActivity;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.view.item.MineAccountItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MineFragment extends MBaseFragment<MinePresenter> implements UserInfoView, OnRefreshListener {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_change_name)
    ImageView ivChangeName;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_copy_invite_code)
    ImageView ivCopyInviteCode;
    @BindView(R.id.tv_now_gold)
    TextView tvNowGold;
    @BindView(R.id.tv_now_balance)
    TextView tvNowBalance;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.ll_gold)
    LinearLayout ll_gold;
    @BindView(R.id.ll_now_balance)
    LinearLayout ll_now_balance;
    @BindView(R.id.mine_contribute)
    MineAccountItem mineContribute;
    @BindView(R.id.mine_like)
    MineAccountItem mineLike;
    @BindView(R.id.mine_down)
    MineAccountItem mineDown;
    @BindView(R.id.mine_history)
    MineAccountItem mineHistory;
    @BindView(R.id.mine_setting)
    MineAccountItem mineSetting;
    @BindView(R.id.mine_smart_refresh)
    SmartRefreshLayout mineSmartRefresh;
    @BindView(R.id.mine_email)
    MineAccountItem mineEmail;
    /**
     * Set from the last showUserInfo and read by the copy button, so it holds a value only after a
     * signed-in load.
     */
    private String inviteCode;


    @Override
    public BasePresenter createPresenter() {
        return new MinePresenter(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // First load when the fragment starts; later loads come from a pull, an event with code 1
        // or a refresh.
        mPresenter.getUserInfo();
    }

    @Override
    public void initView(View view) {
        // Load-more is off, so a pull always goes to onRefresh.
        mineSmartRefresh.setEnableLoadMore(false);
        mineSmartRefresh.setOnRefreshListener(this);
        mineSmartRefresh.setEnableOverScrollDrag(true);
        mineSmartRefresh.setEnableOverScrollBounce(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getUserInfo();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true registers the fragment with EventBus, which is what lets receiveEvent run
        // at all.
        return true;
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // When isHidden is true the invite code, gold and balance are shown and filled in;
        // otherwise all four are hidden and their text is left unchanged.
        if(ConfigUtils.isHidden(context)){
            tvInviteCode.setVisibility(View.VISIBLE);
            ivCopyInviteCode.setVisibility(View.VISIBLE);
            ll_now_balance.setVisibility(View.VISIBLE);
            ll_gold.setVisibility(View.VISIBLE);
            tvInviteCode.setText("邀请码: " + bean.getInviteCode());
            tvNowGold.setText(String.valueOf(bean.getCoinNumber()));
            // The balance is shown as the string the bean provides, while the gold count is
            // converted from a number.
            tvNowBalance.setText(bean.getBalance());
        }else {
            tvInviteCode.setVisibility(View.GONE);
            ivCopyInviteCode.setVisibility(View.GONE);
            ll_now_balance.setVisibility(View.GONE);
            ll_gold.setVisibility(View.GONE);
        }
        // Ends the refresh before the views are filled, so the indicator stops for both initial
        // and pulled loads.
        mineSmartRefresh.finishRefresh();
        ivChangeName.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(context, bean.getHeaderImg(), ivPhoto);
        tvUserName.setText(bean.getCustomerNickname());
        // Stored separately from the label, which carries a prefix, so copying puts only the code
        // itself on the clipboard.
        inviteCode = bean.getInviteCode();
        lineOne.setVisibility(View.VISIBLE);
        mineContribute.setVisibility(View.VISIBLE);
        mineSetting.setVisibility(View.VISIBLE);
        ivPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoggedOut() {
        // Gold and balance visibility still follows isHidden when logged out, but the values below
        // are reset to 0 and 0.00.
        if (ConfigUtils.isHidden(context)) {
            ll_now_balance.setVisibility(View.VISIBLE);
            ll_gold.setVisibility(View.VISIBLE);
        } else {
            ll_now_balance.setVisibility(View.GONE);
            ll_gold.setVisibility(View.GONE);
        }
        mineSmartRefresh.finishRefresh();
        // The name label becomes a login prompt; tapping it while logged out opens the login
        // screen through the gate in onViewClicked.
        tvUserName.setText("立即登录");
        ivChangeName.setVisibility(View.GONE);
        tvInviteCode.setVisibility(View.GONE);
        ivCopyInviteCode.setVisibility(View.GONE);
        tvNowGold.setText("0");
        tvNowBalance.setText("0.00");
        lineOne.setVisibility(View.GONE);
        mineContribute.setVisibility(View.GONE);
        mineSetting.setVisibility(View.GONE);
        ivPhoto.setVisibility(View.GONE);
    }

    @Override
    protected void receiveEvent(BaseEventBean bean) {
        // Only code 1 reloads the user info; events with any other code are ignored here.
        if (bean.getCode() == 1) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void hideLoading() {
        // Also ends the refresh animation when loading stops without reaching showUserInfo or
        // showLoggedOut.
        mineSmartRefresh.finishRefresh();
    }

    @OnClick({R.id.tv_user_name, R.id.iv_msg, R.id.iv_change_name, R.id.iv_photo, R.id.iv_copy_invite_code, R.id.ll_gold,
            R.id.ll_now_balance, R.id.mine_contribute, R.id.mine_like, R.id.mine_down, R.id.mine_history,
            R.id.mine_email, R.id.mine_setting})
    public void onViewClicked(View view) {
        // Checked before the switch, so every bound view, including the name label, opens login
        // for a logged-out user.
        if (!ConfigUtils.isLoggedIn(context)) {
            AppManager.getInstance().startActivity(LoginInWxActivity.class);
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            // When logged in, tapping the name does nothing.
            case R.id.tv_user_name:
                break;
            case R.id.iv_msg:
                AppManager.getInstance().startActivity(MessageActivity.class);
                break;
            case R.id.iv_change_name:
                bundle = new Bundle();
                // Passes the nickname as currently displayed, read from the label rather than from
                // a stored bean.
                bundle.putString("nick", tvUserName.getText().toString());
                AppManager.getInstance().startActivity(ChangeNickActivity.class, bundle, "nick");
                break;
            case R.id.iv_copy_invite_code:
                // Copies the code kept from the last showUserInfo, then confirms with a toast.
                SpanUtils.copyToClipboard(inviteCode, context);
                ToastUtils.showWithAppContext("复制成功");
                break;
            case R.id.ll_gold:
                AppManager.getInstance().startActivity(MyGoldActivity.class);
                break;
            case R.id.ll_now_balance:
                AppManager.getInstance().startActivity(WithDrawMoneyActivity.class);
                break;
            case R.id.iv_photo:
                bundle = new Bundle();
                // Opens the personal page for the logged-in user's own ID, read from ConfigUtils.
                bundle.putInt("customer_id", ConfigUtils.getUserId(context));
                AppManager.getInstance().startActivity(PersonalPageActivity.class, bundle, "PersonalPageActivity");
                break;
            case R.id.mine_email:
                AppManager.getInstance().startActivity(FeedbackActivity.class);
                break;
            case R.id.mine_contribute:
                AppManager.getInstance().startActivity(MyPublicationActivity.class);
                break;
            case R.id.mine_like:
                AppManager.getInstance().startActivity(MyLikeVideoListActivity.class);
                break;
            case R.id.mine_history:
                AppManager.getInstance().startActivity(LookVideoHistoryActivity.class);
                break;
            case R.id.mine_down:
                AppManager.getInstance().startActivity(MyCacheVideoListActivity.class);
                break;
            case R.id.mine_setting:
                AppManager.getInstance().startActivity(SettingActivity.class);
                break;
        }
    }
}
