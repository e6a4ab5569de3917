/*
 * Shows a user's profile and their first 20 videos and lets a logged-in visitor follow or
 * unfollow; on one's own page it also edits the avatar, banner, sex and description. isMine is
 * decided in initView from the login state and the stored user id. It hides the follow button and
 * shows the edit controls. Every request goes through request(), whose Callback shows the server's
 * message on error and registers the subscription. Profile edits go through edit(), which reloads
 * the info and posts event 1. The follow state and fan count are kept in isFollow and fansNum and
 * drawn by showFollow.
 */
package com.app.yikeshijie.mvp.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.adapter.MyPublicationAdapter;
import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.base.BaseEventBean;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.bean.MyPublicationBean;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.common.image.ImageLoader;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.EventBusHelper;
import com.app.yikeshijie.util.EventBusUtils;
import com.app.yikeshijie.util.RequestBodyUtils;
import com.app.yikeshijie.view.photo.ImagePickerPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 个人主页: a user's profile and videos, follow, and the way to the follow and fans lists. On one's own page the
 * avatar, banner, sex and description can be changed. Started with a Bundle "PersonalPageActivity"{customer_id}.
 */
public class PersonalPageActivity extends MBaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, ImagePickerPopup.UploadCallback {
    /**
     * The index is the sex code: 0, 1 or 2. The picker's row position is sent as that code, and
     * loadInfo uses the code to pick the label.
     */
    private static final String[] SEX = {"保密", "男", "女"};
    private int customerId;
    private boolean isMine;
    private boolean isFollow;
    /**
     * Kept locally so a follow toggle can adjust the shown count without a reload.
     */
    private int fansNum;
    private ImageView ivBanner, ivHead;
    private TextView tvNickname, tvSex, tvDesc, tvFollow, tvFollowNum, tvFansNum;
    private EditText etDesc;
    private MyPublicationAdapter videoAdapter;
    /**
     * Created only on one's own page; the edit rows that use it are hidden on other pages.
     */
    private ImagePickerPopup imagePicker;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_page;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The launch Intent must carry this Bundle; a missing customer_id gives 0.
        customerId = getIntent().getBundleExtra("PersonalPageActivity").getInt("customer_id");
        // A guest never counts as the owner, even if the stored id happens to match.
        isMine = ConfigUtils.isLoggedIn(this) && customerId == ConfigUtils.getUserId(this);
        setPageTitle(isMine ? "我的主页" : "Ta的主页");
        ivBanner = findViewById(R.id.iv_banner);
        ivHead = findViewById(R.id.iv_head);
        tvNickname = findViewById(R.id.tv_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvDesc = findViewById(R.id.tv_desc);
        tvFollow = findViewById(R.id.tv_follow);
        tvFollowNum = findViewById(R.id.tv_follow_num);
        tvFansNum = findViewById(R.id.tv_fans_num);
        etDesc = findViewById(R.id.et_desc);
        tvFollow.setVisibility(isMine ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_edit).setVisibility(isMine ? View.VISIBLE : View.GONE);
        // One listener serves all these views; onClick tells them apart by id.
        for (int id : new int[]{R.id.tv_follow, R.id.tv_follow_num, R.id.tv_fans_num, R.id.tv_edit_head,
                R.id.tv_edit_banner, R.id.tv_edit_sex, R.id.tv_save_desc}) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_personal_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new MyPublicationAdapter(R.layout.item_my_publication);
        // Rows on this page are read-only.
        videoAdapter.setEditable(false);
        videoAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(videoAdapter);
        if (isMine) {
            imagePicker = new ImagePickerPopup(this, this, new RxPermissions(this));
        }
    }

    @Override
    public void initData() {
        loadInfo();
        // Body shape: customerId plus pager {page: 1, pageSize: 20}; only the first page is
        // requested.
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        Map<String, Object> pager = new HashMap<>();
        pager.put("page", 1);
        pager.put("pageSize", 20);
        params.put("pager", pager);
        request(ApiClient.getInstance().getApiService().getMyVideos(RequestBodyUtils.create(params)), new Callback<MyPublicationBean>() {
            @Override
            public void onSuccess(int code, MyPublicationBean data, String msg) {
                videoAdapter.setNewData(data.getList());
            }
        });
    }

    private void loadInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        // The same call serves the first load and each reload after an edit.
        request(ApiClient.getInstance().getApiService().getUserInfo(RequestBodyUtils.create(params)), new Callback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean data, String msg) {
                ImageLoader.getInstance().loadImage(PersonalPageActivity.this, data.getBanner(), ivBanner);
                ImageLoader.getInstance().loadAvatar(PersonalPageActivity.this, data.getHeaderImg(), ivHead);
                tvNickname.setText(data.getCustomerNickname());
                // Out-of-range sex values fall back to index 0: 5 shows 保密, while 2 shows 女.
                tvSex.setText(SEX[data.getSex() < 0 || data.getSex() > 2 ? 0 : data.getSex()]);
                tvDesc.setText(data.getDesc());
                // Server values overwrite the local follow state and fan count on each load.
                isFollow = data.isFollow();
                fansNum = data.getFansNum();
                showFollow();
                tvFollowNum.setText("关注 " + data.getFollowNum());
            }
        });
    }

    private void showFollow() {
        tvFollow.setText(isFollow ? "已关注" : "关注");
        // Grey for already followed, green otherwise; the fan count is redrawn with the follow
        // state.
        tvFollow.setTextColor(getResources().getColor(isFollow ? R.color.color_999999 : R.color.color_00cc92));
        tvFansNum.setText("粉丝 " + fansNum);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_follow) {
            // A guest is sent to the WeChat login screen instead of making the request.
            if (!ConfigUtils.isLoggedIn(this)) {
                AppManager.getInstance().startActivity(LoginInWxActivity.class);
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("customerId", customerId);
            // One endpoint serves both follow and unfollow; only success matters, and the answer
            // is not read.
            request(ApiClient.getInstance().getApiService().follow(RequestBodyUtils.create(params)), new Callback<Object>() {
                @Override
                public void onSuccess(int code, Object data, String msg) {
                    // The state is flipped locally: not followed with 12 fans becomes followed
                    // with 13, and the reverse drops to 12.
                    isFollow = !isFollow;
                    fansNum += isFollow ? 1 : -1;
                    showFollow();
                    // an open detail page of this creator shows the new state
                    EventBusHelper.getInstance().with("follow_state", Boolean.class).setValue(isFollow);
                }
            });
        } else if (id == R.id.tv_follow_num || id == R.id.tv_fans_num) {
            Bundle bundle = new Bundle();
            bundle.putInt("customer_id", customerId);
            // select 0 opens the follow tab; 1 opens the fans tab.
            bundle.putInt("select", id == R.id.tv_follow_num ? 0 : 1);
            AppManager.getInstance().startActivity(FollowAndFansActivity.class, bundle, "FollowAndFansActivity");
        } else if (id == R.id.tv_edit_head) {
            // imagePicker exists only on one's own page, the only page where this row is visible.
            imagePicker.showPicker("head");
        } else if (id == R.id.tv_edit_banner) {
            imagePicker.showPicker("banner");
        } else if (id == R.id.tv_edit_sex) {
            new AlertDialog.Builder(this).setItems(SEX, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Map<String, Object> params = new HashMap<>();
                    // which is the tapped row, 0 to 2, sent as the sex code.
                    params.put("sex", which);
                    edit(ApiClient.getInstance().getApiService().updateSex(RequestBodyUtils.create(params)));
                }
            }).show();
        } else if (id == R.id.tv_save_desc) {
            Map<String, Object> params = new HashMap<>();
            // The trimmed text is sent as it is, an empty description included.
            params.put("desc", etDesc.getText().toString().trim());
            edit(ApiClient.getInstance().getApiService().updateDesc(RequestBodyUtils.create(params)));
        }
    }

    @Override
    public void onImageReady(String dir, String imagePath, String ext) {
        Map<String, Object> params = new HashMap<>();
        // dir picks both the field name and the endpoint: "head" sends head_img to updateHeadImg,
        // and any other value sends banner to updateBanner.
        params.put("head".equals(dir) ? "head_img" : "banner", imagePath);
        edit("head".equals(dir) ? ApiClient.getInstance().getApiService().updateHeadImg(RequestBodyUtils.create(params))
                : ApiClient.getInstance().getApiService().updateBanner(RequestBodyUtils.create(params)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results go on, and only when the picker exists, so a cancelled pick does
        // nothing.
        if (resultCode == RESULT_OK && imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A profile edit: on success the page reloads and the Mine tab hears that the profile changed (event 1). */
    private void edit(Observable<BaseBean<Object>> call) {
        request(call, new Callback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                showToast(msg);
                // A reload rather than a local update, so the page shows what the server stored.
                loadInfo();
                EventBusUtils.post(new BaseEventBean(1));
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's own data list, filled by initData.
        PageJumpUtil.VideoDetailActivity(videoAdapter.getData().get(position).getId());
    }

    /**
     * Common path for every request on this page: the shared ApiClient, this activity as the
     * observer's context, and a Callback that handles errors and the subscription.
     */
    private <T> void request(Observable<BaseBean<T>> call, Callback<T> callback) {
        ApiClient.getInstance().subscribe(call, new RequestObserver<>(this, callback));
    }

    /** Errors are shown as the server's message; the subscription ends with the page. */
    private abstract class Callback<T> implements HttpCallback<T> {
        @Override
        public void onError(int code, String msg) {
            showToast(msg);
        }

        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }
    }
}
