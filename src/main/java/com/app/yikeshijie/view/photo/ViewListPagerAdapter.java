/*
 * Serves a fixed list of already inflated views as pager pages, using each view itself as its page
 * key, so isViewFromObject is an identity check.
 */
package com.app.yikeshijie.view.photo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty list yields no pages.
        if (views==null||views.size()==0) {
            return 0;
        }
        return views.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance is re-added whenever its page is recreated, so its contents
        // persist between removal and re-adding.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
