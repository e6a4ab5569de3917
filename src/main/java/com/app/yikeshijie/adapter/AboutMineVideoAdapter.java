/*
 * Binds the user's own video entries into list rows, each showing cover, duration, description,
 * author, topic label and play count, plus a checkbox image. The adapter-wide editMode flag and
 * each bean's check flag drive that checkbox together: editMode decides whether it is visible, and
 * the bean's flag picks the select or unselect drawable. setEditMode and setAllChecked change that
 * state and then notify the whole list, so every visible row is rebound with the new state.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AboutMineVideoAdapter extends BaseQuickAdapter<AboutMineListVideoListBean.ListBean, BaseViewHolder> {

    /**
     * Package-private and read on every bind; change it through setEditMode so the rows are
     * redrawn.
     */
    boolean editMode = false;

    public AboutMineVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The checked state lives in the beans from getData(), not in the views, so it survives
     * recycling. On an empty list nothing is set but the notify still runs.
     */
    public void setAllChecked(boolean isChecked){
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(isChecked);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AboutMineListVideoListBean.ListBean item) {
        int pos = holder.getLayoutPosition();
        ImageView checkboxImg = holder.getView(R.id.checkbox);
        if(editMode){
            checkboxImg.setVisibility(View.VISIBLE);
        }else {
            checkboxImg.setVisibility(View.GONE);
        }
        if(item.isCheck()){
            checkboxImg.setBackground(mContext.getDrawable(R.drawable.select));
        }else {
            checkboxImg.setBackground(mContext.getDrawable(R.drawable.unselect));
        }
        // Taps on checkbox_collect_select reach the adapter's child click listener; the checkbox
        // image itself is not registered as a click target here.
        holder.addOnClickListener(R.id.checkbox_collect_select);
        ImageLoader.getInstance().loadCover(mContext, item.getCoverImg(), (ImageView) holder.getView(R.id.cover_img));
        holder.setText(R.id.time_txt, TimeUtils.formatDuration(item.getVideoTime()));
        holder.setText(R.id.desc_txt, item.getDesc());
        holder.setText(R.id.user_name, item.getCustomerNickname());
        holder.setText(R.id.top_txt, " / #" + item.getCatLabel()); //话题
        holder.setText(R.id.pay_txt, item.getPlayCount() + "次播放");

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
