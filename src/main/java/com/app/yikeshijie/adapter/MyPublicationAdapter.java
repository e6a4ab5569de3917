/*
 * Binds the user's own published videos: a cover, title, duration, play and comment counts, and a
 * badge shown while a video is under review. A select icon appears only while the list is
 * editable, and taps on it are passed to the child-click listener.
 */
package com.app.yikeshijie.adapter;

import android.widget.ImageView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.MyPublicationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.TimeUtils;

public class MyPublicationAdapter extends BaseQuickAdapter<MyPublicationBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to true, so select icons show until setEditable(false) is called.
     */
    private boolean editable = true;

    public MyPublicationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublicationBean.ListBean item) {
        helper.addOnClickListener(R.id.iv_select);
        helper.setVisible(R.id.iv_select, editable);
        ImageLoader.getInstance().loadCover(mContext, item.getCoverImg(), ((ImageView) helper.getView(R.id.iv_video)));
        helper.setText(R.id.tv_video_title, item.getTitle());
        helper.setText(R.id.tv_time, TimeUtils.formatDuration(item.getVideoTime()));
        helper.setText(R.id.tv_play_count, item.getPlayCount() + "播放");
        helper.setText(R.id.tv_pinglun, item.getCommentNum() + "评论");

        // Video status 1 shows the review badge. Any other status hides it with GONE, so it takes
        // no space.
        if(item.getVideoStatus()==1){
            helper.setVisible(R.id.tv_auditing,true);
        }else {
            helper.setGone(R.id.tv_auditing,false);
        }

    }


    /**
     * Only stores the flag. Rows pick it up when they are next bound, because no refresh is
     * triggered here.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
