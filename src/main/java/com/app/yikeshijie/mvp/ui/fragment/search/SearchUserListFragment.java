/*
 * Shows paged results of a user search with a highlighted total count, loads further pages on
 * pull-up, toggles follow state per row and opens a user's profile from the avatar. loadUsers is
 * the only fetch path: it records the keyword and page, clears userList when page is 1, and each
 * successful response appends to userList and hands it back to the adapter. onLoadMore reuses the
 * stored keyword, so a page-1 loadUsers call must come first. initView must run before any load
 * because it creates the adapter, the list and the API object. Adapter positions index straight
 * into userList for both click actions.
 */
package com.app.yikeshijie.mvp.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.bean.SearchUserListBean;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.mvp.model.CommentApi;
import com.app.yikeshijie.adapter.SearchUserAdapter;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索用户列表
 */

public class SearchUserListFragment extends MBaseFragment implements OnLoadMoreListener , BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerSearchUser)
    RecyclerView recyclerSearchUser;
    @BindView(R.id.smartRefreshSearchUser)
    SmartRefreshLayout smartRefreshSearchUser;

    @BindView(R.id.tvUserCount)
    TextView tvUserCount;

    private SearchUserAdapter userAdapter;
    /**
     * Holds every row loaded so far for the current keyword, in response order; click handlers and
     * follow updates look rows up here by adapter position.
     */
    private List<SearchUserListBean.ListBean> userList;

    /**
     * Page most recently requested, starting at 1; onLoadMore raises it before a request and a
     * failed later page lowers it again.
     */
    private int currentPage=1;
    private CommentApi api;
    private String keyWords;

    /**
     * Not the empty-state view: it is added as a list footer once every result has been loaded,
     * and removed while more pages remain.
     */
    private View emptyView;

    @Override
    public int getLayoutResId() {
        return R.layout.app_search_user_fragment;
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
        userAdapter=new SearchUserAdapter(R.layout.app_item_follow_list);
        recyclerSearchUser.setLayoutManager(new LinearLayoutManager(context));
        recyclerSearchUser.setAdapter(userAdapter);
        // Pull-to-refresh is off, so the layout only drives load-more; new searches come in
        // through loadUsers with page 1.
        smartRefreshSearchUser.setEnableRefresh(false);
        smartRefreshSearchUser.setOnLoadMoreListener(this);
        userAdapter.bindToRecyclerView(recyclerSearchUser);
        userAdapter.setEmptyView(R.layout.app_fans_empty);
        userAdapter.setOnItemChildClickListener(this);
        api=new CommentApi();
        userList=new ArrayList<>();

        // Inflated without a parent so it can be attached later as an adapter footer.
        emptyView= LayoutInflater.from(context).inflate(R.layout.app_search_video_empty, null);
    }

    /**
     * 查询用户
     */
    public void loadUsers(String key_words,int page){
        // A page-1 call starts a new search: old rows are dropped and the adapter is shown empty
        // at once, while later pages keep the existing rows to append to.
        if (userList!=null&&userList.size()>0){
            if (page == 1) {
                userList.clear();
                userAdapter.setNewData(userList);
            }
        }
        this.keyWords =key_words;
        this.currentPage=page;
        Map<String,Object> map =new HashMap<>();
        map.put("keyWords",keyWords);
        Map<String,Object> pager=new HashMap<>();
        pager.put("page",currentPage);
        // With 20 per page, a total of 45 arrives as pages 1, 2 and 3 holding 20, 20 and 5 rows.
        pager.put("pageSize",20);
        map.put("pager",pager);
        api.searchUsers(map, new RequestObserver<SearchUserListBean>(context, new HttpCallback<SearchUserListBean>() {
            @Override
            public void onSuccess(int code, SearchUserListBean data, String message) {
                // Stops the load-more spinner before any list work so the layout can trigger the
                // next page.
                smartRefreshSearchUser.finishLoadMore();
                userList.addAll(data.getList());
                // Rewrites the count line on every page with this response's total, highlighting
                // the number in the main colour.
                SpanUtils.setHighlightText(context,tvUserCount,"共找到 "+data.getTotal()+" 个相关用户", String.valueOf(data.getTotal()),getResources().getColor(R.color.appColorMain));
                // No rows for this keyword: the empty layout is shown and load-more stops, since
                // there is no next page.
                if (userList==null||userList.size()==0){
                    userAdapter.isUseEmpty(true);
                    userAdapter.setNewData(userList);
                    smartRefreshSearchUser.setEnableLoadMore(false);
                }else {
                    // All rows are in once the accumulated size equals the server total: with
                    // total 45, page 3 brings it to 45, so load-more is switched off and the end
                    // footer added; after page 2 the 40 rows are fewer, so load-more stays on and
                    // any footer is removed.
                    if (userList.size()==data.getTotal()){
                        smartRefreshSearchUser.setEnableLoadMore(false);
                        userAdapter.removeAllFooterView();
                        userAdapter.addFooterView(emptyView);
                    }else {
                        smartRefreshSearchUser.setEnableLoadMore(true);
                        userAdapter.removeAllFooterView();
                    }
                    userAdapter.isUseEmpty(false);
                    userAdapter.setNewData(userList);
                }
            }

            @Override
            public void onError(int code, String message) {
                smartRefreshSearchUser.finishLoadMore();
                // The failed page is asked for again by the next load-more.
                if (page > 1) {
                    // For example, load-more raised currentPage to 3; a failure sets it back to 2,
                    // so the next onLoadMore asks for 3 again, while a failed page 1 leaves it at
                    // 1.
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载更多
        // Advanced here rather than in loadUsers, which then stores the same value back as
        // currentPage.
        currentPage++;
        loadUsers(keyWords,currentPage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Child clicks are told apart by view id: the follow button toggles following, and the
        // avatar opens that user's profile page with the row's id as customer_id.
        switch (view.getId()){
            case R.id.tv_focus:
                followUser(userList.get(position).getId(),position);
                break;
            case R.id.iv_head:
                Bundle bundle=new Bundle();
                bundle.putInt("customer_id",userList.get(position).getId());
                AppManager.getInstance().startActivity(PersonalPageActivity.class,bundle,"PersonalPageActivity");
                break;
        }
    }

    /**
     * 关注用户
     */
    private void followUser(int id, final int position) {
        // Sends only the target's id; the same request serves both follow and unfollow, and the
        // row's new state is worked out locally on success.
        Map<String,Object> follow_map=new HashMap<>();
        follow_map.put("customerId",id);
        api.followCustomer(follow_map, new RequestObserver<Object>(context, new HttpCallback() {
            @Override
            public void onSuccess(int code, Object data, String message) {
                // Flips is_follow of the row at the position captured when the button was tapped,
                // so a followed row becomes unfollowed and the reverse.
                if (userList.get(position).getIs_follow()){
                    userList.get(position).setIs_follow(false);//取消关注
                }else {
                    userList.get(position).setIs_follow(true);//关注
                }
                // Puts the updated row back at the same position so the adapter redraws its follow
                // button.
                userAdapter.setData(position,userList.get(position));
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addSubscription(d);
            }
        }));

    }
}
