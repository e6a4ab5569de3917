/*
 * Pairs a list of page titles with a list of fragments for a tab-style ViewPager. Page i shows
 * fragments[i] under titles[i].
 */
package com.app.yikeshijie.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    List<String> titles;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so the fragments list needs at least as many
        // entries for getItem to succeed.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragments are returned as they were passed in. FragmentPagerAdapter decides when to
        // call this method.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
