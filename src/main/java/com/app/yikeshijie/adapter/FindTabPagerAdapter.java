/*
 * Builds the tabs of a fragment ViewPager from a FindListTitleBean, one page per list entry,
 * titled by the entry's name. The fragment class for each page is chosen by the entry's catType.
 * Until setTitleBean is called the count is 0, so the pager does not ask for pages or titles,
 * which read titleBean without a null check.
 */
package com.app.yikeshijie.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.yikeshijie.bean.FindListTitleBean;
import com.app.yikeshijie.mvp.ui.fragment.mainlist.FollowVideoFragment;
import com.app.yikeshijie.mvp.ui.fragment.mainlist.ShortVideoListFragment;
import com.app.yikeshijie.mvp.ui.fragment.mainlist.TVSeriesFragment;

public class FindTabPagerAdapter extends FragmentPagerAdapter {

    FindListTitleBean titleBean;

    public FindTabPagerAdapter(FragmentManager fm){
        super(fm);
    }

    public void setTitleBean(FindListTitleBean titleBean){
        this.titleBean = titleBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null titleBean yields zero pages; once it is set, getList() must be non-null.
        if(titleBean != null && titleBean.getList().size()>0){
            return titleBean.getList().size();
        }else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // catType 1 gives ShortVideoListFragment, 2 gives FollowVideoFragment, and 4 or any other
        // value gives TVSeriesFragment, each given the entry's id. For example, catType 3 falls
        // through to TVSeriesFragment. FragmentPagerAdapter reuses a fragment already attached for
        // a position, so this runs only when none exists.
        if(titleBean.getList().get(position).getCatType() == 1){
            return ShortVideoListFragment.newInstance(titleBean.getList().get(position).getId());
        }
        if(titleBean.getList().get(position).getCatType() == 2){
            return FollowVideoFragment.newInstance(titleBean.getList().get(position).getId());
        }
        if(titleBean.getList().get(position).getCatType() == 4){
            return TVSeriesFragment.newInstance(titleBean.getList().get(position).getId());
        }
        return TVSeriesFragment.newInstance(titleBean.getList().get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleBean.getList().get(position).getName();
    }
}
