/*
 * Pairs a list of tab titles with ready-made fragments by index. The page count comes from titles,
 * so fragments needs at least as many entries or getItem throws IndexOutOfBoundsException.
 */
package com.app.yikeshijie.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    List<String> titles;
    private List<Fragment> fragments;

    public TitleFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments){
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
