/*
 * Lists selectable themes, each with an icon, a name and a checkbox image. The single selection is
 * stored as a layout position, and setSelectedPosition moves it and redraws the list.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.PublicationThemeBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ThemeAdapter extends BaseQuickAdapter<PublicationThemeBean.ListBean, BaseViewHolder> {

    /**
     * An int field that starts at 0, so the first theme shows as selected before any call.
     */
    private int selectedPosition;

    public ThemeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicationThemeBean.ListBean item) {
        int pos = helper.getLayoutPosition();
        ImageView bg = helper.getView(R.id.checkbox);
        // Set visible on every bind, so the checkbox shows whatever the layout's default
        // visibility is.
        bg.setVisibility(View.VISIBLE);
        if(selectedPosition == pos){
            bg.setBackground(mContext.getDrawable(R.drawable.select));
        }else {
            bg.setBackground(mContext.getDrawable(R.drawable.unselect));
        }
        ImageLoader.getInstance().loadIcon(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.theme_img));
        helper.setText(R.id.theme_txt,item.getName());
    }

    /**
     * A full notify repaints both the old and the new selected rows; no range check is made.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
