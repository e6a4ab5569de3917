/*
 * Backs a follow/fans ViewPager in which the page count and tab titles are read straight from the
 * titles list passed in. The list is stored by reference, not copied, so it must be non-null, and
 * later edits to it reach the pager only after a notify.
 */
package com.app.yikeshijie.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.yikeshijie.mvp.ui.fragment.FollowAndFansUserFragment;

import java.util.List;

/**
 * One page per title. Every page gets the same user id plus its own title.
 */
public class FollowFansPagerAdapter extends FragmentPagerAdapter {
    /**
     * Package-private; the same list supplies both the page count and the tab titles.
     */
    List<String> titles;
    private int customerId;

    public FollowFansPagerAdapter(FragmentManager fm, List<String> titles, int customerId) {
        super(fm);
        this.titles = titles;
        this.customerId = customerId;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return FollowAndFansUserFragment.newInstance(customerId, titles.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
