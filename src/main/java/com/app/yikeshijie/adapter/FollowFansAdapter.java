/*
 * Binds followed-user or fan rows with avatar, nickname and a follow button. The button's label
 * and colour follow the bean's isFollow flag, and the button is hidden on the row whose id equals
 * the stored user id. The follow button and avatar are child click targets, so following or
 * unfollowing is handled by the host screen, which must update the bean and rebind the row.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.FollowFansBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.ConfigUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FollowFansAdapter extends BaseQuickAdapter<FollowFansBean.ListBean, BaseViewHolder> {
    public FollowFansAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansBean.ListBean item) {
        ImageLoader.getInstance().loadIcon(mContext, item.getHeader_img(), (ImageView) helper.getView(R.id.user_icon));
        helper.addOnClickListener(R.id.follow_btn);
        helper.addOnClickListener(R.id.user_icon);
        helper.setText(R.id.title, item.getCustomer_nickname());

        TextView followTxt = helper.getView(R.id.follow_btn);
        // true shows "已关注" in black6, and false shows "关注" in colorPrimary.
        if (item.getIsFollow()) {
            followTxt.setText("已关注");
            followTxt.setTextColor(mContext.getResources().getColor(R.color.black6));
        } else {
            followTxt.setText("关注");
            followTxt.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // the follow button is hidden on the current user's own entry
        if(item.getId() == ConfigUtils.getUserId(mContext)){
            followTxt.setVisibility(View.GONE);
        }else {
            // Set back explicitly because holders are recycled; a holder that last showed the
            // user's own entry would otherwise stay hidden.
            followTxt.setVisibility(View.VISIBLE);
        }
    }

    public void updateFollowState(int position,String followResult){

    }

}
