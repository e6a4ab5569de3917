/*
 * Binds a user search result: the avatar, the nickname and a follow button. The button is hidden
 * on the current user's own row, and its label and color show whether that user is already
 * followed. Taps on the button and on the avatar are passed to the child-click listener.
 */
package com.app.yikeshijie.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.SearchUserListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.ConfigUtils;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserListBean.ListBean, BaseViewHolder> {
    public SearchUserAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchUserListBean.ListBean item) {
        ImageLoader.getInstance().loadAvatar(mContext, item.getHeader_img(), ((ImageView) helper.getView(R.id.iv_head)));
        helper.addOnClickListener(R.id.tv_focus);
        helper.setText(R.id.tv_name,item.getCustomer_nickname());
        TextView tvFocus = helper.getView(R.id.tv_focus);
        // the follow button is hidden for the current user
        if(item.getId()==ConfigUtils.getUserId(mContext)){
            // The ID comes from ConfigUtils.getUserId and is compared with the item ID using ==.
            tvFocus.setVisibility(View.GONE);
        }else {
            tvFocus.setVisibility(View.VISIBLE);
        }

        // A followed user shows gray "已关注", and anyone else shows blue "关注". This runs even when
        // the button is hidden.
        if(item.getIs_follow() ){
            tvFocus.setText("已关注");
            tvFocus.setTextColor(mContext.getResources().getColor(R.color.gray_2));
        }else {
            tvFocus.setText("关注");
            tvFocus.setTextColor(mContext.getResources().getColor(R.color.blue_1));
        }
        // tv_focus and iv_head are registered as child-click views, so taps on them reach the
        // adapter's item-child-click listener.
        helper.addOnClickListener(R.id.tv_focus);
        helper.addOnClickListener(R.id.iv_head);
    }

}
