/*
 * Shows paged results of a video search with a highlighted total count, loads further pages on
 * pull-up and opens a video's detail page when a row is tapped. loadVideos records the keyword and
 * page and clears videoList for page 1. On success it appends the page, updates the count,
 * notifies the optional DataLoadListener and hands the list to the adapter. onLoadMore reuses the
 * stored keyword, so a page-1 loadVideos call is needed first, after initView has created the
 * list, adapter and API object.
 */
package com.app.yikeshijie.mvp.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.adapter.CommonVideoAdapter;
import com.app.yikeshijie.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoListFragment extends MBaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.recyclerVideoList)
    RecyclerView recyclerVideoList;
    @BindView(R.id.mSmartRefreshSearchVideo)
    SmartRefreshLayout     mSmartRefreshSearchVideo;

    @BindView(R.id.mTvVideoCount)
    TextView mTvVideoCount;

    /**
     * Page last requested, starting at 1; onLoadMore raises it and a failed later page lowers it
     * back.
     */
    private int currentPage=1;
    private CommonVideoAdapter videoAdapter;
    /**
     * Every video row loaded so far for the current keyword; row taps look up the video id here by
     * position.
     */
    private List<CommonVideoListBean.ListBean> videoList;
    private String keyWords;
    private CommentApi api;

    @Override
    public int getLayoutResId() {
        return R.layout.app_search_video_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        mSmartRefreshSearchVideo.setEnableRefresh(false);
        mSmartRefreshSearchVideo.setOnLoadMoreListener(this);
        videoList=new ArrayList<>();
        api=new CommentApi();
        videoAdapter=new CommonVideoAdapter(R.layout.app_item_common_video);
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(context));
        recyclerVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.bindToRecyclerView(recyclerVideoList);
        videoAdapter.setEmptyView(R.layout.app_fans_empty);
    }

    /**
     * Notified after each successful page, once the count text is updated but before the adapter
     * receives the new list.
     */
    public interface DataLoadListener {
        void onDataLoaded();
    }

    private DataLoadListener dataLoadListener;

    /**
     * Replaces any earlier listener; passing null stops the notifications, because onSuccess
     * checks for null before calling.
     */
    public void setDataLoadListener(DataLoadListener listener) {
        this.dataLoadListener = listener;
    }


    /**
     * 根据关键字查询视频
     */
    public void loadVideos(String key_words,int page){
        // Page 1 begins a new search: old rows are cleared and shown empty straight away, while
        // later pages append to them.
        if (videoList!=null&&videoList.size()>0) {
            if (page == 1) {
                videoList.clear();
                videoAdapter.setNewData(videoList);
            }
        }
        this.keyWords =key_words;
        this.currentPage=page;
        Map<String,Object> map =new HashMap<>();
        map.put("keyWords",key_words);
        map.put("catId",0);
        Map<String,Object> pager=new HashMap<>();
        pager.put("page",currentPage);
        // With 10 per page, a total of 25 comes as pages 1, 2 and 3 holding 10, 10 and 5 rows.
        pager.put("pageSize",10);
        map.put("pager",pager);
        api.searchVideos(map, new RequestObserver<CommonVideoListBean>(context, new HttpCallback<CommonVideoListBean>() {
            @Override
            public void onSuccess(int code, CommonVideoListBean data, String message) {
                // Ends the load-more spinner first so another page can be requested.
                mSmartRefreshSearchVideo.finishLoadMore();
                videoList.addAll(data.getList());
                SpanUtils.setHighlightText(context, mTvVideoCount, "共找到 "+data.getTotal()+" 个相关视频"
                , String.valueOf(data.getTotal()),getResources().getColor(R.color.appColorMain));
                if (dataLoadListener != null) {
                    dataLoadListener.onDataLoaded();
                }
                // The empty layout is shown only when no video has been loaded at all; otherwise
                // the accumulated rows are shown.
                if (videoList==null||videoList.size()==0){
                    videoAdapter.isUseEmpty(true);
                    videoAdapter.setNewData(videoList);
                }else {
                    videoAdapter.isUseEmpty(false);
                    videoAdapter.setNewData(videoList);
                }
            }

            @Override
            public void onError(int code, String message) {
                mSmartRefreshSearchVideo.finishLoadMore();
                // The failed page is asked for again by the next load-more.
                if (page > 1) {
                    // For example, a failed page 4 sets currentPage to 3, so the next load-more
                    // requests 4 again; a failed page 1 keeps currentPage at 1.
                    currentPage = page - 1;
                }
                showToast(message);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addSubscription(d);
            }
        }));

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before calling, and loadVideos then stores that same value again.
        currentPage++;
        loadVideos(keyWords,currentPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes videoList to get the id passed to the detail page.
        PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
    }
}
