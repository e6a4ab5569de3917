/*
 * Lists interactive messages with pull-to-refresh and load-more, without a presenter: loadMessages
 * calls ApiClient directly with page and a page size of 20. Each successful page is appended to
 * messages and the whole list is handed back to the adapter, so messages is the adapter's data and
 * child clicks index it by position. Comparing the server's total with the loaded count decides
 * when the end-of-list footer appears and load-more is switched off. loadMessages uses api and
 * adapter, which initView creates, so initView has to run before initData.
 */
package com.app.yikeshijie.mvp.ui.fragment.message;

import android.os.Bundle;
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
import com.app.yikeshijie.adapter.InteractiveMessageAdapter;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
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

public class InteractiveMessageFragment extends MBaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycle_msg_interactive)
    RecyclerView mRecyclerMessageInteractive;
    @BindView(R.id.smart_refresh_msg_interactive)
    SmartRefreshLayout mSmartRefreshMessageInteractive;
    private int page = 1;
    private View emptyView;
    private List<MessageInteractiveBean.ListBean> messages;
    private ApiClient api;
    private InteractiveMessageAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message_interactive;
    }

    /**
     * The page parameter hides the field of the same name. Inside the callbacks, page is the
     * number that was requested, and the field is reached as InteractiveMessageFragment.this.page.
     */
    private void loadMessages(int page){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 20);
        api.getInteractiveMessages(map, new RequestObserver<>(context, new HttpCallback<MessageInteractiveBean>() {
            // Both finish calls run, because either a refresh or a load-more may be in progress.
            // On every path, including the empty one, the full list is handed to the adapter.
            @Override
            public void onSuccess(int code, MessageInteractiveBean data, String msg) {
                mSmartRefreshMessageInteractive.finishLoadMore();
                mSmartRefreshMessageInteractive.finishRefresh();
                messages.addAll(data.getList());
                if(messages == null || messages.size() == 0){
                    adapter.isUseEmpty(true);
                    mSmartRefreshMessageInteractive.setEnableLoadMore(false);
                    adapter.setNewData(messages);
                    return;
                }
                // Everything is loaded when the count matches total. With total 45 and 20 per
                // page, the counts go 20, 40, 45, and only after the third page are the footer
                // added and load-more turned off.
                if(data.getTotal() == messages.size()){
                    adapter.removeAllFooterView();
                    adapter.addFooterView(emptyView);
                    mSmartRefreshMessageInteractive.setEnableLoadMore(false);
                }else{
                    adapter.removeAllFooterView();
                }
                adapter.setNewData(messages);

            }

            @Override
            public void onError(int code, String msg) {
                mSmartRefreshMessageInteractive.finishLoadMore();
                mSmartRefreshMessageInteractive.finishRefresh();
                // The failed page is asked for again by the next load-more.
                if(page > 1)
                    InteractiveMessageFragment.this.page = page - 1;
            }

            // The request's Disposable is handed to the base fragment through addSubscription.
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * The field is incremented before the request, so onError can roll it back if the load fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMessages(++page);
    }

    /**
     * Clears messages, and the adapter with it, before the reload so the first page replaces the
     * old list instead of extending it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if(messages != null && messages.size() > 0)
            messages.clear();
        adapter.setNewData(messages);
        loadMessages(page);
        // Switches load-more back on, because an earlier empty result or complete list turned it
        // off.
        mSmartRefreshMessageInteractive.setEnableLoadMore(true);
    }

    @Override
    public void initData() {
        messages = new ArrayList<>();
        loadMessages(page);
    }

    @Override
    public void initView(View view) {
        adapter = new InteractiveMessageAdapter(R.layout.item_msg_interactive);
        mRecyclerMessageInteractive.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerMessageInteractive.setAdapter(adapter);
        mSmartRefreshMessageInteractive.setOnRefreshLoadMoreListener(this);
        mSmartRefreshMessageInteractive.setEnableOverScrollDrag(true);
        mSmartRefreshMessageInteractive.setEnableOverScrollBounce(true);
        adapter.setOnItemChildClickListener(this);
        adapter.bindToRecyclerView(mRecyclerMessageInteractive);
        adapter.setEmptyView(R.layout.layout_common_empty);
        // emptyView is the footer marking the end of the list. It is added here, and each
        // successful load removes it or adds it again.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_remond_empty, null);
        adapter.addFooterView(emptyView);
        api = new ApiClient();
    }


    /**
     * position indexes messages, the list given to the adapter. The comment block (with the cover)
     * opens the video and the avatar opens the person's page with customer_id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child views with other ids are ignored.
        switch (view.getId()){
            case R.id.rl_comment:
                PageJumpUtil.VideoDetailActivity(messages.get(position).getVideoId());
                break;
            case R.id.iv_head:
                Bundle data = new Bundle();
                data.putInt("customer_id", messages.get(position).getCustomerId());
                AppManager.getInstance().startActivity(PersonalPageActivity.class, data, "PersonalPageActivity");
                break;
        }

    }
}
