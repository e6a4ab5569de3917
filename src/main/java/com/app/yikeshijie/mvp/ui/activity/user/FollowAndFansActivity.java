/*
 * Shows one user's follow list and fan list as two tabs, for the "customer_id" given in the
 * launching intent. initView compares that id with the logged-in user id to choose between "我的"
 * and "Ta的" tab titles and page title. It then builds a FollowFansPagerAdapter from the titles and
 * the id, links the TabLayout to the ViewPager, and opens the tab index given by "select".
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.FollowFansPagerAdapter;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.util.ConfigUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注和粉丝列表
 */
public class FollowAndFansActivity extends MBaseActivity {

    @BindView(R.id.tab_follow_fans)
    TabLayout mTabFollowFans;
    @BindView(R.id.viewpager_follow_fans)
    ViewPager mViewpagerFollowFans;

    List<String> titles;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_follow_and_fans;
    }

    @Override
    public void initView() {
        int userId = ConfigUtils.getUserId(this);
        // Both "customer_id" and "select" come from a Bundle stored under the key
        // "FollowAndFansActivity"; an int that is absent from it reads as 0.
        Bundle bundle = getIntent().getBundleExtra(FollowAndFansActivity.class.getSimpleName());
        int customerId = bundle.getInt("customer_id");
        int select = bundle.getInt("select");
        titles = new ArrayList<>();
        if (userId == customerId) {
            titles.add("我的关注");
            titles.add("我的粉丝 ");
            setPageTitle("我的好友");
        } else {
            titles.add("Ta的关注");
            titles.add("Ta的粉丝 ");
            setPageTitle("Ta的好友");
        }
        FollowFansPagerAdapter followFansPagerAdapter = new FollowFansPagerAdapter(getSupportFragmentManager(), titles, customerId);
        mViewpagerFollowFans.setAdapter(followFansPagerAdapter);
        mTabFollowFans.setupWithViewPager(mViewpagerFollowFans);
        mViewpagerFollowFans.setCurrentItem(select);
    }
}
