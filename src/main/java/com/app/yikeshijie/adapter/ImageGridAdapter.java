/*
 * Shows a grid of image URL strings, where the literal entry "add" draws the bg_add_pic
 * placeholder instead of loading an image.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.common.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Items must be non-null, because equals is called on the item itself; any other string is
        // passed to the loader as a URL.
        if (item.equals("add")) {
            helper.setImageDrawable(R.id.images, mContext.getResources().getDrawable(R.drawable.bg_add_pic));
        } else {
            ImageLoader.getInstance().loadImage(mContext, item, (ImageView) helper.getView(R.id.images));
        }
    }
}
