/*
 * Shows one user's followers or followed users in a pull-to-refresh list. The title argument picks
 * which list: a title that contains "关注" loads followed users, and any other title loads
 * followers. initView creates the adapter and the API client. initData then reads the arguments
 * and starts the first load, so initView has to run first. A successful load replaces userList and
 * the adapter data and updates the count line. Row clicks use userList positions to toggle a
 * follow or to open that user's profile page.
 */
package com.app.yikeshijie.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseFragment;
import com.app.yikeshijie.bean.FollowFansBean;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.adapter.FollowFansAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.mvp.ui.activity.user.PersonalPageActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself in initView as both the adapter's child-click listener and the refresh layout's
 * refresh listener.
 */
public class FollowAndFansUserFragment extends MBaseFragment implements BaseQuickAdapter.OnItemChildClickListener , OnRefreshListener
{
    @BindView(R.id.recycler_follow_fans)
    RecyclerView mRecyclerFollowFans;
    @BindView(R.id.tv_follow_fans_count)
    TextView mTvFollowFansCount;
    @BindView(R.id.smart_refresh_follow_fans)
    SmartRefreshLayout mSmartRefreshFollowFans;
    /**
     * Empty until the first successful load, then replaced by each response list. Click positions
     * from the adapter index into this list.
     */
    private List<FollowFansBean.ListBean> userList;
    private ApiClient api;
    private int  targetId;       //要查看的用户id
    private String title;        //用来区别标题为粉丝还是关注
    private FollowFansAdapter adapter;


    @Override
    public BasePresenter createPresenter() {
        // Has no presenter; every request goes straight through api.
        return null;
    }

    /**
     * Sends the row user's id as customerId to changeFollowState. Only on success does it flip
     * that row's local isFollow and re-set that single row in the adapter. On error it shows the
     * message and leaves the row as it was.
     */
    private void toggleFollow(int followId,  final int position){
        Map<String, Object> map = new HashMap<>();
        map.put("customerId",followId);
        api.changeFollowState(map,new RequestObserver<>(context, new HttpCallback() {
            @Override
            public void onSuccess(int code, Object data, String message) {


                // Flips the row's current local value rather than reading any value from the
                // response: true becomes false and false becomes true.
                if (userList.get(position).getIsFollow()){
                    userList.get(position).setIsFollow(false);
                }else {
                    userList.get(position).setIsFollow(true);
                }
                adapter.setData(position,userList.get(position));
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    private void loadFans(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId",userId);
        api.getFansList(map, new RequestObserver<>(context, new HttpCallback<FollowFansBean>() {
            @Override
            public void onSuccess(int code, FollowFansBean data, String message) {
                // finishRefresh is called on both success and error, so the refresh header always
                // stops, whether a pull or the first load started it.
                mSmartRefreshFollowFans.finishRefresh();
                // The list from the response replaces userList and is handed to the adapter, so
                // click positions in onItemChildClick index into the same data the adapter shows.
                userList = data.getList();
                adapter.setNewData(userList);
                // Passes the count inside the full sentence and again as the text to highlight.
                // With 12 entries, for example, "12" is highlighted in colorPrimary.
                SpanUtils.setHighlightText(context,mTvFollowFansCount,"共有"+data.getList().size()+"个粉丝",String.valueOf(data.getList().size()), context.getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onError(int code, String message) {
                mSmartRefreshFollowFans.finishRefresh();
                showToast(message);

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }


    /**
     * Matches loadFans except that it calls getFollowList and uses the "关注" wording in the count
     * line.
     */
    private void loadFollows(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId",userId);
        api.getFollowList(map, new RequestObserver<>(context, new HttpCallback<FollowFansBean>() {
            @Override
            public void onSuccess(int code, FollowFansBean data, String message) {
                mSmartRefreshFollowFans.finishRefresh();
                userList = data.getList();
                adapter.setNewData(userList);
                SpanUtils.setHighlightText(context,mTvFollowFansCount,"共有"+data.getList().size()+"个关注",String.valueOf(data.getList().size()), context.getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onError(int code, String message) {
                mSmartRefreshFollowFans.finishRefresh();
                showToast(message);

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * id is the user whose list is shown. title must not be null.
     */
    public static Fragment newInstance(int id,String title) {
        FollowAndFansUserFragment fragment=new FollowAndFansUserFragment();
        Bundle bundle=new Bundle();
        // initData reads the "id" and "title" keys back, so the fragment has to be created through
        // this method.
        bundle.putInt("id", id);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_follow_and_fans;
    }

    //重新加载列表
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Uses the same rule as initData with the stored id and title, so a refresh reloads
        // whichever list was first shown.
        if (this.title.contains("关注")){
            loadFollows(this.targetId);

        }else {
            loadFans(this.targetId);
        }
    }

    @Override
    public void initData() {
        // Relies on arguments set by newInstance. Without them, getArguments returns null.
        Bundle bundle=getArguments();
        this.targetId =bundle.getInt("id");         //用户id
        this.title=bundle.getString("title");       //进来之后的标题
        userList = new ArrayList<>();
        // Uses the adapter built in initView, so initView has to have run before this call.
        adapter.updateFollowState(targetId,title);
        if (this.title.contains("关注")){
            loadFollows(this.targetId);

        }else {
            loadFans(this.targetId);
        }

    }

    @Override
    public void initView(View view) {
        adapter=new FollowFansAdapter(R.layout.adapter_follow_fans_item);
        mRecyclerFollowFans.setLayoutManager( new LinearLayoutManager(context));
        mRecyclerFollowFans.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        mSmartRefreshFollowFans.setEnableRefresh(true);
        mSmartRefreshFollowFans.setOnRefreshListener(this);
        mSmartRefreshFollowFans.setEnableOverScrollDrag(true);
        mSmartRefreshFollowFans.setEnableOverScrollBounce(true);
        // Inflated without a parent and attached as the adapter's footer, so it appears after the
        // user rows.
        View headView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_follow_and_fans_head, null);
        adapter.addFooterView(headView);
        // Both loads and toggleFollow use this client, so it has to exist before initData starts
        // the first load.
        api=new ApiClient();


    }

    //列表子控件点击
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        Bundle bundle;
        // follow_btn toggles the follow state of the row's user. user_icon opens
        // PersonalPageActivity with that user's id under customer_id. Clicks on any other child
        // are ignored.
        switch(view.getId()){

           case R.id.follow_btn:
                toggleFollow(userList.get(position).getId(),position);
               break;
            case  R.id.user_icon:
                bundle = new Bundle();
                bundle.putInt("customer_id",userList.get(position).getId());
                AppManager.getInstance().startActivity(PersonalPageActivity.class, bundle, "PersonalPageActivity");
                break;
            default:
                break;
        }
    }
}
