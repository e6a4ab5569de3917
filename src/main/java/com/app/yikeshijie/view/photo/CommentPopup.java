/*
 * Shows a bottom popup whose pager has two pages: page 0 lists a video's comments, and page 1
 * shows one selected comment above its replies, with a shared input bar below them.
 * showVideoComments starts the fetch, and the popup appears only once a fetch returns at least one
 * comment. Tapping a comment's reply control fetches its replies and moves to page 1. pageIndex
 * tracks the visible page and decides whether the input bar targets the video or the selected
 * comment, and onSend routes typed text to the matching post request.
 */
package com.app.yikeshijie.view.photo;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.adapter.CommentAdapter;
import com.app.yikeshijie.adapter.CommentSimpleAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.view.CommentDetailView;
import com.app.yikeshijie.view.NoScrollViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CommentPopup extends PopupWindow implements PopupWindow.OnDismissListener,
        BaseQuickAdapter.OnItemChildClickListener, CommentDetailView.OnSendClickListener {

    private Activity activity;
    private View contentView;
    private CommentAdapter commentAdapter;
    private CommentSimpleAdapter replyAdapter;
    private SmartRefreshLayout refreshLayout;
    private NoScrollViewPager viewPager;
    private CommentDetailView detailView;

    private ImageView headerImage;
    private TextView userIdText;
    private TextView contentText;
    private TextView upCountText;
    private TextView timeText;
    private TextView replyCountText;

    /**
     * 0 while the comment list shows and 1 while the reply page shows; every change is followed by
     * viewPager.setCurrentItem, so the two stay equal.
     */
    private int pageIndex = 0;
    /**
     * Created once in initView and handed to commentAdapter in showPopup; click handlers and like
     * toggles index it with adapter positions, so it must hold the rows the list shows.
     */
    private List<CommentManagementBean.ListBean> videoComments;
    /**
     * Null until the first successful reply fetch; each fetch then replaces it, and it is also the
     * list replyAdapter shows.
     */
    private List<CommentManagementBean.ListBean> replyComments;

    /**
     * Video whose comments were last requested; reused by pull-to-refresh and as the input target
     * on page 0.
     */
    private int videoId;
    /**
     * Comment whose replies are open on page 1; set just before loadReplies and used as the input
     * target there.
     */
    private int commentId;

    private CommentApi commentApi;

    /**
     * Without a login this only opens the login screen and leaves videoId unchanged; otherwise the
     * popup is shown later from the fetch callback, not here.
     */
    public void showVideoComments(int videoId) {
        if (!ConfigUtils.isLoggedIn(activity)) {
            AppManager.getInstance().startActivity(LoginInWxActivity.class);
        } else {
            this.videoId = videoId;
            loadVideoComments(videoId);
        }
    }

    /**
     * initView runs here, so the views, both adapters and videoComments exist before any public
     * call starts a request.
     */
    public CommentPopup(Activity activity, CommentApi commentApi) {
        this.activity = activity;
        this.commentApi = commentApi;
        initView(activity);
    }

    private void initView(Activity activity){
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_comment_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        setAnimationStyle(R.style.popupwindow_anim);
        setOnDismissListener(this);

        detailView = contentView.findViewById(R.id.view_comment_input);
        detailView.setOnSendClickListener(this);

        (contentView.findViewById(R.id.tv_comment_hint)).setOnClickListener(v ->{
            // The hint tap points the input bar at what the current page is about: the video on
            // page 0, the open comment on page 1.
            if(pageIndex == 0){
                detailView.setReplyTarget("video", videoId);
            }

            if(pageIndex == 1){
                detailView.setReplyTarget("comment", commentId);
            }
        });

        viewPager = contentView.findViewById(R.id.vp_comment);
        // Swiping is off, so pages change only through setCurrentItem in this class, which keeps
        // pageIndex accurate.
        viewPager.setNoScroll(true);
        List<View> viewList = new ArrayList<>();

        // The order added to viewList fixes the indices: v0 is page 0 (comment list) and v1 is
        // page 1 (reply detail).
        View v0 = LayoutInflater.from(activity).inflate(R.layout.layout_comment_list_page,null);
        View v1 = LayoutInflater.from(activity).inflate(R.layout.layout_comment_reply_page,null);

        viewList.add(v0);
        viewList.add(v1);

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        RecyclerView commentListView = v0.findViewById(R.id.rv_comment_list);
        refreshLayout = v0.findViewById(R.id.refresh_comment);
        // Only pull-to-refresh is enabled, and it refetches the whole list for the current videoId
        // rather than loading further pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            loadVideoComments(videoId);
        });
        commentListView.setLayoutManager(new LinearLayoutManager(activity));
        commentListView.setAdapter(commentAdapter = new CommentAdapter(R.layout.item_comment));
        commentAdapter.setOnItemChildClickListener(this);

        (v0.findViewById(R.id.iv_comment_close)).setOnClickListener(v -> dismiss());

        replyCountText = v1.findViewById(R.id.tv_reply_title);

        (v1.findViewById(R.id.iv_reply_close)).setOnClickListener(v -> dismiss());

        // The reply title doubles as a back control that returns to page 0 without clearing the
        // reply page.
        replyCountText.setOnClickListener(v -> {
            pageIndex = 0;
            viewPager.setCurrentItem(pageIndex);
        });

        RecyclerView replyRecyclerView = v1.findViewById(R.id.rv_reply_list);
        replyAdapter = new CommentSimpleAdapter(R.layout.item_comment_simple);
        replyAdapter.setOnItemChildClickListener(this);
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        replyAdapter.setShowBadge(false);
        replyRecyclerView.setAdapter(replyAdapter);

        videoComments = new ArrayList<>();

        headerImage = v1.findViewById(R.id.user_icon);
        userIdText = v1.findViewById(R.id.tv_user_intro);
        contentText = v1.findViewById(R.id.tv_reply_content);
        upCountText = v1.findViewById(R.id.btn_thumbs_up);
        timeText = v1.findViewById(R.id.tv_reply_time);

        (v1.findViewById(R.id.tv_reply_author)).setVisibility(View.GONE);
    }

    private void loadVideoComments(int videoId){
        Map<String, Object> map = new HashMap<>();
        // The same fetch endpoint serves both lists: here the video id is set and commentId is 0,
        // while loadReplies sends videoId 0 with a comment id.
        map.put("videoId", videoId);
        map.put("commentId", 0);

        commentApi.fetchComments(map,
                new RequestObserver<>(activity, new HttpCallback<CommentManagementBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(int code, CommentManagementBean data, String tip) {
                // The refresh spinner is stopped on success and on error alike, so a
                // pull-to-refresh never stays spinning.
                refreshLayout.finishRefresh();

                // Clearing in place keeps the same list instance, which the adapter shares, so the
                // adapter is told. An empty or null result leaves it empty and only shows a toast;
                // the popup is not opened.
                if(videoComments != null && videoComments.size() > 0){
                    videoComments.clear();
                    commentAdapter.notifyDataSetChanged();
                }

                if(data == null || data.getList() == null || data.getList().size() == 0){
                    ToastUtils.showWithAppContext("暂无相关评论，快去评论吧");
                }else {
                    // showPopup hands videoComments to the adapter before the new rows are added
                    // below; since the adapter keeps that same list instance, those rows end up in
                    // what it lists.
                    showPopup();

                    // A non-empty load returns to page 0 even if a reply page was open.
                    pageIndex = 0;
                    viewPager.setCurrentItem(pageIndex);

                    videoComments.addAll(data.getList());
                }
            }

            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();

                ToastUtils.showWithAppContext(msg);
            }
        }));
    }

    private void loadReplies(String type, int commentId){
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", 0);
        map.put("commentId", commentId);

        commentApi.fetchComments(map, new RequestObserver<>(activity, new HttpCallback<CommentManagementBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(int code, CommentManagementBean data, String tip) {
                // The first reply load moves from the list to page 1; later loads, such as after
                // posting a reply, stay on page 1.
                if(pageIndex == 0){
                    pageIndex = 1;
                    viewPager.setCurrentItem(pageIndex);
                }

                // A comment without replies may come back with no data or no list: none are shown.
                List<CommentManagementBean.ListBean> replies = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                // The title counts the loaded replies: three give 回复(3), and a response with no
                // list gives 回复(0).
                replyCountText.setText("回复(" + replies.size() + ")");
                replyComments = replies;
                replyAdapter.setNewData(replyComments);
                // The input bar is retargeted only after a successful load, so a failed fetch
                // keeps the previous target.
                detailView.setReplyTarget(type, commentId);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showWithAppContext(msg);
            }
        }));
    }

    /**
     * On success the whole comment list is refetched and the input cleared; on error nothing is
     * shown and the typed text stays.
     */
    private void sendVideoComment(int videoId, String content){
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("content", content);

        commentApi.addVideoComment(map, new RequestObserver<>(activity, new HttpCallback() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(int code, Object data, String tip) {
                loadVideoComments(videoId);
                detailView.clearInput();
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));
    }

    /**
     * After a reply posts, the same comment's replies are refetched so the count and rows include
     * it, then the input is cleared.
     */
    private void sendReply(int commentId, String content){
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("content", content);

        commentApi.addReply(map, new RequestObserver<>(new HttpCallback() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(int code, Object data, String tip) {
                loadReplies("comment", commentId);
                detailView.clearInput();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showWithAppContext(msg);
            }
        }));
    }

    /**
     * Type 1 is sent for both liking and unliking; the row is then flipped from its own upDown
     * flag, and the response data is not read. adapter decides which list position indexes.
     */
    private void toggleLike(int commentId, int position, BaseQuickAdapter adapter){
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("type", 1);

        commentApi.toggleCommentLike(map,
                new RequestObserver<>(activity, new HttpCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(int code, Object data, String tip) {
                        if(adapter == replyAdapter){
                            // upDown 0 means not liked: upTime 5 with upDown 0 becomes 6 and 1,
                            // and a second tap returns it to 5 and 0.
                            if(replyComments.get(position).getUpDown() == 0){
                                replyComments.get(position).setUpTime(replyComments.get(position).getUpTime() + 1);
                                replyComments.get(position).setUpDown(1);
                            }else {
                                replyComments.get(position).setUpTime(replyComments.get(position).getUpTime() - 1);
                                replyComments.get(position).setUpDown(0);
                            }

                            replyAdapter.setData(position, replyComments.get(position));
                        }

                        if(adapter == commentAdapter){
                            if(videoComments.get(position).getUpDown() == 0){
                                videoComments.get(position).setUpTime(videoComments.get(position).getUpTime() + 1);
                                videoComments.get(position).setUpDown(1);
                            }else {
                                videoComments.get(position).setUpTime(videoComments.get(position).getUpTime() - 1);
                                videoComments.get(position).setUpDown(0);
                            }

                            commentAdapter.setData(position, videoComments.get(position));

                            // 评论对应点赞数变化时，同步到评论对应子评论列表处
                            if(pageIndex == 1){
                                // The header is refilled from the same position, so its count and
                                // icon match the list row it was opened from.
                                showReplyDetail(position);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showWithAppContext(msg);
                    }
                }));
    }

    /**
     * Fills page 1's header from videoComments and binds the header's like button to the same
     * position with commentAdapter, so a like there updates the list row too.
     */
    private void showReplyDetail(int position){
        CommentManagementBean.ListBean bean = videoComments.get(position);

        ImageLoader.getInstance().load(activity,
                bean.getCustomerInfo().getHeaderImg(), headerImage);
        // Concatenating with an empty string passes a String to setText; a bare int would be taken
        // as a string resource id.
        userIdText.setText("" + bean.getCustomerId());
        contentText.setText(bean.getContent());
        upCountText.setText("" + bean.getUpTime());
        timeText.setText(bean.getCreatedAt());

        if(bean.getUpDown() == 0){
            upCountText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.up),
                    null, null, null);
        }else {
            upCountText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.upselect),
                    null, null, null);
        }

        upCountText.setOnClickListener(v -> {
            toggleLike(videoComments.get(position).getID(), position, commentAdapter);
        });
    }

    private void showPopup(){
        if(activity == null){
            return;
        }

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int windowHeight = activity.getWindow().getDecorView().getHeight();
        // The y offset is the strip of decor view below the visible frame. For example, a decor
        // height of 2340 and a visible bottom of 2214 give 126, which lifts the popup above that
        // strip.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, windowHeight - rect.bottom);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The change is on the activity window's attributes, so it lasts until onDismiss sets
        // alpha back to 1, however the popup is closed.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        commentAdapter.setNewData(videoComments);
    }

    @Override
    public void onDismiss() {
        // 当PopupWindow消失时 恢复背景颜色
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Called by the input bar with the target set through setReplyTarget: "video" posts a comment,
     * "comment" posts a reply, and any other type is ignored.
     */
    @Override
    public void onSend(String type, int id, String content) {
        switch (type){
            case "video":
                sendVideoComment(id, content);
                break;
            case "comment":
                sendReply(id, content);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(commentAdapter == adapter){
            switch (view.getId()){
                // 头像
                case R.id.user_icon:
                    Bundle headerBundle = new Bundle();
                    headerBundle.putInt("customer_id", videoComments.get(position).getCustomerId());
                    AppManager.getInstance().startActivity(PersonalPageActivity.class, headerBundle,
                            "PersonalPageActivity");

                    break;
                // 点赞
                case R.id.btn_thumbs_up:
                    toggleLike(videoComments.get(position).getID(), position, adapter);
                    break;
                // 查看回复
                case R.id.responseCount:
                // Both the reply count and btn_thumbs_down open the reply page: the id is stored
                // for the input bar, replies are fetched and the header is filled straight away
                // from the list row.
                case R.id.btn_thumbs_down:
                    commentId = videoComments.get(position).getID();
                    loadReplies("comment", commentId);

                    showReplyDetail(position);
                default:
                    break;
            }
        }

        // Reply rows handle only likes, and here position indexes replyComments.
        if(replyAdapter == adapter){
            if(view.getId() == R.id.btn_thumbs_up){
                toggleLike(replyComments.get(position).getID(), position, adapter);
            }
        }
    }
}
