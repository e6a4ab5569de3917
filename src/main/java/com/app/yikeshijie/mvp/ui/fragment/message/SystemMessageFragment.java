/*
 * Lists system messages with pull-to-refresh and load-more, requesting pages of 20 straight from
 * ApiClient instead of through a presenter. Each successful response is appended to messages, and
 * the whole list is given back to the adapter, so click positions index messages directly.
 * Load-more is turned off once the loaded count reaches the server's total or nothing was loaded,
 * and refresh turns it on again. api and adapter are created in initView, and initData's first
 * load needs them.
 */
package com.app.yikeshijie.mvp.ui.fragment.message;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.MessageInteractiveBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.adapter.NotificationMessageAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageFragment extends MBaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.recycle_msg_system)
    RecyclerView mRecyclerMessageSystem;
    @BindView(R.id.smart_refresh_msg_system)
    SmartRefreshLayout mSmartRefreshMessageSystem;
    private int page = 1;
    private View emptyView;
    private List<MessageInteractiveBean.ListBean> messages;
    private ApiClient api;
    private NotificationMessageAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message_system;
    }
    /**
     * The page parameter hides the field; the error callback reaches the field as
     * SystemMessageFragment.this.page.
     */
    private void loadMessages(int page){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 20);
        api.getSystemMessages(map, new RequestObserver<>(context, new HttpCallback<MessageInteractiveBean>() {
            // Both loading indicators are finished first, because either a refresh or a load-more
            // may be in progress.
            @Override
            public void onSuccess(int code, MessageInteractiveBean data, String msg) {

                mSmartRefreshMessageSystem.finishLoadMore();
                mSmartRefreshMessageSystem.finishRefresh();
                messages.addAll(data.getList());

                if(messages == null || messages.size() == 0){
                    adapter.isUseEmpty(true);
                    mSmartRefreshMessageSystem.setEnableLoadMore(false);
                    adapter.setNewData(messages);
                    return;
                }
                // With total 30 and 20 per page, the count is 20 after page 1 and 30 after page 2.
                // Only the second page adds the footer and stops load-more.
                if(data.getTotal() == messages.size()){
                    adapter.removeAllFooterView();
                    adapter.addFooterView(emptyView);
                    mSmartRefreshMessageSystem.setEnableLoadMore(false);
                }else{
                    adapter.removeAllFooterView();
                }
                adapter.setNewData(messages);
            }

            @Override
            public void onError(int code, String msg) {
                mSmartRefreshMessageSystem.finishLoadMore();
                mSmartRefreshMessageSystem.finishRefresh();
                // The failed page is asked for again by the next load-more.
                if(page > 1)
                    SystemMessageFragment.this.page = page - 1;
                // Besides rolling back the page, the server's message is shown to the user.
                showToast(msg);
            }

            // addSubscription hands the request's Disposable to the base fragment.
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increments the field, so a failed request can step it back in onError.
        loadMessages(++page);
    }

    /**
     * Empties messages and the adapter first so the first page rebuilds the list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if(messages != null && messages.size() > 0)
            messages.clear();
        adapter.setNewData(messages);
        loadMessages(page);
        // Load-more is enabled again, because a previous empty result or complete list switched it
        // off.
        mSmartRefreshMessageSystem.setEnableLoadMore(true);
    }

    @Override
    public void initData() {
        messages = new ArrayList<>();
        loadMessages(page);
    }

    @Override
    public void initView(View view) {
        adapter = new NotificationMessageAdapter(R.layout.item_msg_system);
        mRecyclerMessageSystem.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerMessageSystem.setAdapter(adapter);
        mSmartRefreshMessageSystem.setOnRefreshLoadMoreListener(this);
        mSmartRefreshMessageSystem.setEnableOverScrollDrag(true);
        mSmartRefreshMessageSystem.setEnableOverScrollBounce(true);
        adapter.setOnItemChildClickListener(this);
        adapter.bindToRecyclerView(mRecyclerMessageSystem);
        adapter.setEmptyView(R.layout.layout_common_empty);
        // The end-of-list footer is added now, and each successful load removes or re-adds it.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_remond_empty, null);
        adapter.addFooterView(emptyView);
        api = new ApiClient();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the link view is handled: it opens the video detail page for the message's video
        // id.
        switch (view.getId()){
            case R.id.tv_msg_link_url:
                PageJumpUtil.VideoDetailActivity(messages.get(position).getVideoId());
                break;
        }

    }
}
