/*
 * Message centre with two tabs, interactive messages and system messages, each backed by its own
 * fragment. initView first checks the login state: a logged-out user is sent to LoginInWxActivity,
 * and this activity is finished before any view is set up. Otherwise it sets the title and builds
 * the paired title and fragment lists. It also turns on keyboard-aware layout through ImmersionBar
 * and links the TabLayout to a ViewPager fed by TitleFragmentPagerAdapter.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.TitleFragmentPagerAdapter;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.fragment.message.InteractiveMessageFragment;
import com.app.yikeshijie.mvp.ui.fragment.message.SystemMessageFragment;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends MBaseActivity {

    @BindView(R.id.tab_message)
    TabLayout tabMessage;
    @BindView(R.id.viewpager_message)
    ViewPager viewpagerMessage;

    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_home;
    }

    @Override
    public void initView() {
        if (!ConfigUtils.isLoggedIn(this)){
            AppManager.getInstance().startActivity(LoginInWxActivity.class);
            AppManager.getInstance().finishCurrentActivity();
            // Returning here leaves the tabs and pager without an adapter.
            return;
        }
        setPageTitle("我的消息");
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("互动消息");
        titles.add("系统消息 ");
        ImmersionBar.with(MessageActivity.this).keyboardEnable(true).init();
        InteractiveMessageFragment interactiveMessageFragment = new InteractiveMessageFragment();
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        fragments.add(interactiveMessageFragment);
        fragments.add(systemMessageFragment);
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        TitleFragmentPagerAdapter titleFragmentPagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpagerMessage.setAdapter(titleFragmentPagerAdapter);
        tabMessage.setupWithViewPager(viewpagerMessage);
    }
}
