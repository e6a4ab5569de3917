/*
 * Binds an interaction message, a comment or a like, into a row. The row shows the sender's
 * avatar, a title with the sender's nickname highlighted, the message text, the title of the
 * related video of mine, and that video's cover. Taps on the avatar and on the comment area are
 * passed to the adapter's child-click listener.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.MessageInteractiveBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.SpanUtils;

public class InteractiveMessageAdapter extends BaseQuickAdapter<MessageInteractiveBean.ListBean, BaseViewHolder> {
    public InteractiveMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInteractiveBean.ListBean item) {
        ImageLoader.getInstance().loadAvatar(mContext, item.getHeaderImg(), ((ImageView) helper.getView(R.id.iv_head)));
        // Any message type other than 1 (comment) or 2 (like) leaves the title empty.
        String title = "";
        if (item.getMessageType() == 1) {
            title = item.getCustomerNickname() + " 评论了你";
        } else if (item.getMessageType() == 2) {
            title = item.getCustomerNickname() + " 点赞了你";
        }
        TextView tvTitle = helper.getView(R.id.tv_message_title);
        // Only the nickname part of the title is drawn in blue_2.
        SpanUtils.setHighlightText(mContext,tvTitle, title, item.getCustomerNickname(), mContext.getResources().getColor(R.color.blue_2));
        helper.setText(R.id.tv_comment, item.getMessage());
        helper.setText(R.id.tv_my_video, "我的视频：【" + item.getVideoTitle() + "】");
        ImageLoader.getInstance().loadCover(mContext, item.getCoverImg(), ((ImageView) helper.getView(R.id.iv_cover)));
        // Both regions are registered for child clicks, so the owner can tell an avatar tap from a
        // tap on the comment block.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.rl_comment);
    }
}
