/*
 * Lists local video materials with a single-selection marker. Each row shows a selected or
 * unselected icon, the duration, the title and a file-change time, and its preview comes from a
 * bitmap the item already holds. setSelectedPosition moves the marker and redraws the whole list.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.Material;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.util.TimeUtils;

public class MaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is shown selected until setSelectedPosition is called.
     */
    int selectedPosition = 0;

    public MaterialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        int position = helper.getLayoutPosition();
        ImageView ivLeft = helper.getView(R.id.iv_left);
        ImageView ivRight = helper.getView(R.id.iv_video);
        ivLeft.setVisibility(View.VISIBLE);
        // The row's layout position is compared with the stored index to choose between the two
        // icons.
        if (selectedPosition == position) {
            ivLeft.setBackground(mContext.getDrawable(R.drawable.ic_selected));
        } else {
            ivLeft.setBackground(mContext.getDrawable(R.drawable.ic_selected_none));
        }
        helper.addOnClickListener(R.id.ll_left);
        helper.setText(R.id.tv_time, TimeUtils.formatDuration(item.getTime()));
        helper.setText(R.id.tv_video_title, item.getTitle());
        helper.setText(R.id.tv_info, item.getFileChangeTime());
        // The preview is set from the item's bitmap directly, not loaded through ImageLoader.
        ivRight.setImageBitmap(item.getBitmap());
    }

    /**
     * notifyDataSetChanged rebinds every row, so both the previously selected row and the newly
     * selected row redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
