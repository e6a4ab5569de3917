/*
 * List-row player on StandardGSYVideoPlayer with its own layout. It exposes the cover ImageView
 * for image loading and reports clicks on its end layout to one ItemClickListener.
 */
package com.app.yikeshijie.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.yikeshijie.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyListVideo extends StandardGSYVideoPlayer {

    private Context context;
    public ImageView coverImage;

    private ItemClickListener itemClickListener;

    @Override
    protected void init(Context context) {
        // super.init inflates getLayoutId(), so thumbImage and end_layout must exist in
        // custom_video_list_view.
        super.init(context);
        this.context = context;
        // Public, so a view holder can load the row's cover image into it.
        coverImage = this.findViewById(R.id.thumbImage);
        LinearLayout endLayout = this.findViewById(R.id.end_layout);
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until setOnItemClickListener is called.
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemClick();
            }
        });
    }
    public interface ItemClickListener{
        void onItemClick();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MyListVideo(Context context) {
        super(context);
    }

    public MyListVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_list_view;
    }
}
