/*
 * Shows the user's own published videos in a paged list with pull-to-refresh, plus actions on each
 * item. initView builds the adapter, the views, the API client and the list, and initData loads
 * page 1 and builds the more-menu popup. loadPublications appends each page to the shared
 * publications list. It then uses the server's total to decide whether load-more stays on and
 * whether the end footer appears, while a refresh clears the list first. The more button records
 * selectedIndex and opens the popup, whose edit, comment, share and delete entries all act on that
 * row. A row tap opens the video's detail page, and the upload button opens
 * LocalVideoListActivity.
 */
package com.app.yikeshijie.mvp.ui.activity.publish;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.MyPublicationBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.video.CommentManagementActivity;
import com.app.yikeshijie.adapter.MyPublicationAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.DensityUtils;
import com.app.yikeshijie.view.photo.SharePopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的投稿
 */
public class MyPublicationActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.mRecycler_my_publication)
    RecyclerView mRecyclerMyPublication;
    @BindView(R.id.smartRefresh_my_publication)
    SmartRefreshLayout mSmartRefreshMyPublication;
    @BindView(R.id.btn_up_video)
    Button mBtnUpVideo;

    private ApiClient apiClient;
    private MyPublicationAdapter adapter;
    private List<MyPublicationBean.ListBean> publications;
    /**
     * Pages are 1-based. Refresh resets this to 1, and load-more increments it before requesting;
     * a failed load-more steps it back, so the next one asks for that page again.
     */
    private int page = 1;
    /**
     * 数据为空时，设置的空视图
     */
    private View emptyView;
    /**
     * Built once by showMoreMenu and reused for every row; only selectedIndex changes between
     * uses.
     */
    private PopupWindow morePopup;
    /**
     * Position of the row whose more button was tapped last. All four popup actions read it.
     */
    private int selectedIndex;

    /**
     * "No more data" footer, attached only after the last page has arrived.
     */
    private View footerView;
    private SharePopup shareDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_publication;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // This relies on apiClient and publications, both created in initView, so initView must
        // run first.
        loadPublications(page);
        // The popup is built once here. It must exist before any more-button tap, because onItemChildClick shows
        // it.
        showMoreMenu();

    }

    @Override
    public void initView() {
        setPageTitle("我的投稿");

        //我的投稿列表初始化
        adapter = new MyPublicationAdapter(R.layout.item_my_publication);

        //刷新设置(SmartRefreshLayout控件)
        mSmartRefreshMyPublication.setEnableRefresh(true);
        mSmartRefreshMyPublication.setEnableOverScrollDrag(true);
        mSmartRefreshMyPublication.setEnableOverScrollBounce(true);
        adapter.setOnItemClickListener(this);//给适配器设置item点击监听，视频详情
        adapter.setOnItemChildClickListener(this);//给适配器设置item中控件的点击监听，更多按钮
        mSmartRefreshMyPublication.setOnRefreshLoadMoreListener(this);//给SmartRefreshLayout设置刷新监听

        footerView = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        footerView.findViewById(R.id.line_bottom).setVisibility(View.VISIBLE);
        //当列表为空时给列表设置空数据布局
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_list, null);
        // Set up here, but shown only when loadPublications calls isUseEmpty(true) for an empty
        // result.
        adapter.setEmptyView(emptyView);
        mRecyclerMyPublication.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMyPublication.setAdapter(adapter);
        apiClient = new ApiClient();
        // The adapter receives this list later through setNewData.
        publications = new ArrayList<>();
        shareDialog = new SharePopup(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //item中更多按钮点击，弹出更多菜单
        if (view.getId() == R.id.iv_select) {
            selectedIndex = position;
            // The popup is 98dp wide and is shifted 72dp left of the icon's left edge, so it opens
            // below the icon and to its left.
            morePopup.showAsDropDown(view, -DensityUtils.dp2px(this, 72), 0);
        }
    }

    //列表刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the reload so that later load-more requests count up from page 1 again.
        page = 1;
        if (publications != null && publications.size() > 0) {
            publications.clear();
            // the adapter holds this same list: it must drop the shown rows too
            adapter.notifyDataSetChanged();
        }
        loadPublications(page);
    }

    //列表加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after pages 1 and 2 have loaded, page becomes 3 and page 3 is requested.
        page++;
        loadPublications(page);
    }

    /**
     * 加载投稿列表数据
     */
    private void loadPublications(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Page size is fixed at 10. With a total of 25, the list fills over pages 1, 2 and 3.
        params.put("pageSize", 10);
        apiClient.getPublicationList(params, new RequestObserver<>(this, new HttpCallback<MyPublicationBean>() {
            @Override
            public void onSuccess(int code, MyPublicationBean data, String msg) {
                // Stops whichever refresh or load-more spinner is running before the list changes.
                finishRefresh();
                publications.addAll(data.getList());
                if (publications == null || publications.size() == 0) {
                    adapter.isUseEmpty(true);//没有数据显示缺省图
                    mSmartRefreshMyPublication.setEnableLoadMore(false);
                } else {//有数据展示
                    // Compares the rows held with the server total. With a total of 25, page 3
                    // brings the size to 25, so load-more is disabled and the footer appears.
                    // After page 2 the size is 20, so load-more stays on.
                    if (publications.size() == data.getTotal()) {
                        mSmartRefreshMyPublication.setEnableLoadMore(false);//数据全部加载完成，将不能再次触发加载操作
                        // The old footer is removed before the new one is added, so it never
                        // appears twice.
                        adapter.removeAllFooterView();
                        adapter.addFooterView(footerView);//展示已加载全部数据
                    } else {
                        mSmartRefreshMyPublication.setEnableLoadMore(true);//可以继续触发加载操作
                        adapter.removeAllFooterView();
                    }
                    adapter.setNewData(publications);
                }
            }

            @Override
            public void onError(int code, String msg) {
                finishRefresh();
                // Only pages above 1 are stepped back, so a failed first page or refresh leaves
                // page at 1.
                if (page > 1) {
                    MyPublicationActivity.this.page = page - 1;
                }
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Both are called on every response, because the callback does not know which gesture
        // started the request.
        mSmartRefreshMyPublication.finishRefresh();
        mSmartRefreshMyPublication.finishLoadMore();
    }

    /**
     * 删除投稿
     */
    private void deletePublication(int id, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        apiClient.deletePublication(params, new RequestObserver<>(new HttpCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                publications.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    //展示更多按钮弹框
    private void showMoreMenu() {
        View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_video_card_more_popup, null);
        // Fixed 98dp width, with height wrapping the content.
        morePopup = new PopupWindow(popView, DensityUtils.dp2px(this, 98), WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, which the back-key listener below depends on.
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(false);
        morePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only the popup and consumes the event, so the activity itself does
                // not go back.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    morePopup.dismiss();
                    return true;
                }
                return false;
            }
        });

        TextView tvEditVideo = popView.findViewById(R.id.tv_edit_video);
        tvEditVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//编辑视频
                String title = publications.get(selectedIndex).getTitle();
                String desc = publications.get(selectedIndex).getDesc();
                int carId = publications.get(selectedIndex).getCatId();
                int videoId = publications.get(selectedIndex).getId();
                String coverImg = publications.get(selectedIndex).getCoverImg();
                String carStr = publications.get(selectedIndex).getCatLabel();
                Bundle bundle = new Bundle();
                // Sends "editOld" with the existing video's fields. PublicationActionActivity must
                // read these exact keys, including "dec", "carId" and "carStr".
                bundle.putString("action", "editOld");
                bundle.putString("title", title);
                bundle.putString("dec", desc);
                bundle.putInt("carId", carId);
                bundle.putString("carStr", carStr);
                bundle.putInt("videoId", videoId);
                bundle.putString("coverImg", coverImg);
                bundle.putLong("videoTime", publications.get(selectedIndex).getVideoTime());
                AppManager.getInstance().startActivity(PublicationActionActivity.class, bundle, "PublicationActionActivity");

                morePopup.dismiss();
            }
        });

        TextView tvCommentManage = popView.findViewById(R.id.tv_comment_manage);
        tvCommentManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//评论管理
                Bundle bundle = new Bundle();
                // Comment management receives only the video id.
                bundle.putInt("videoId", publications.get(selectedIndex).getId());
                AppManager.getInstance().startActivity(CommentManagementActivity.class, bundle, "CommentManagementActivity");
                morePopup.dismiss();
            }
        });

        TextView tvShare = popView.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//分享
                // The popup closes first. The share URL is then built from the item's id, cover
                // and description and shown with its title.
                morePopup.dismiss();
                String shareUrl = ConfigUtils.getShareUrl
                        (MyPublicationActivity.this, publications.get(selectedIndex).getId(),
                                publications.get(selectedIndex).getCoverImg(), publications.get(selectedIndex).getDesc());
                shareDialog.showVideoShare("share_video", publications.get(selectedIndex).getTitle(), shareUrl, publications.get(selectedIndex).getDesc());
            }
        });

        TextView tvDelete = popView.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除
                // selectedIndex is also the position removed from the list once the server
                // confirms the delete.
                deletePublication(publications.get(selectedIndex).getId(), selectedIndex);
                morePopup.dismiss();
            }
        });
    }

    /**
     * item 点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page using the server id of the tapped row.
        PageJumpUtil.VideoDetailActivity(publications.get(position).getId());
    }

    @OnClick(R.id.btn_up_video)
    public void onViewClicked(View view) {
        // Only one id is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_up_video://上传视频
                AppManager.getInstance().startActivity(LocalVideoListActivity.class);
                break;
        }
    }
}
