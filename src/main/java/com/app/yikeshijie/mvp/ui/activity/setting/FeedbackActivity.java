/*
 * Collects a feedback message with optional email, phone and up to six picked images, and posts
 * them to the server. The image grid is backed by imageList, which holds uploaded image URLs
 * followed by the string "add" as a placeholder tile while fewer than six images exist. Tapping
 * the placeholder opens the picker popup, whose onImageReady callback inserts each new URL before
 * the placeholder. On submit, collectImages strips the placeholder so only URLs are sent, and a
 * failed request puts it back. The commit button hides while the soft keyboard is up.
 */
package com.app.yikeshijie.mvp.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.adapter.ImageGridAdapter;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.StringUtils;
import com.app.yikeshijie.view.photo.ImagePickerPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        ImagePickerPopup.UploadCallback {

    @BindView(R.id.ed_content)
    EditText mEdContent;
    @BindView(R.id.recycler_feed_back)
    RecyclerView mRecyclerFeedBack;
    @BindView(R.id.ed_email)
    EditText mEdEmail;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private ImagePickerPopup photoPicker;
    /**
     * Invariant: image URLs in pick order, then "add" last whenever fewer than six images are
     * held. The adapter shows this same list, so any change here needs setNewData or a notify
     * call.
     */
    private List<String> imageList;
    private ImageGridAdapter imageAdapter;
    private ApiClient userModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Depends on initView having already created imageList; afterwards the grid starts with
        // just the placeholder tile.
        imageList.add("add");
    }

    @Override
    public void initView() {
        // keyboardEnable lets the bar library adjust the layout for the keyboard; the listener
        // hides the commit button while the keyboard is shown and restores it when hidden.
        ImmersionBar.with(this).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopupKeyboard, int keyboardHeight) {
                if (isPopupKeyboard) {
                    btnCommit.setVisibility(View.GONE);
                } else {
                    btnCommit.setVisibility(View.VISIBLE);
                }
            }
        }).init();

        userModel = new ApiClient();
        // Three columns, so the list's at most six tiles fit in two rows.
        mRecyclerFeedBack.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerFeedBack.setNestedScrollingEnabled(false);
        imageAdapter = new ImageGridAdapter(R.layout.item_feedback);
        mRecyclerFeedBack.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        imageList = new ArrayList<>();
        imageAdapter.setNewData(imageList);
        RxPermissions permissions = new RxPermissions(this);
        // The popup gets this activity as both host and UploadCallback, plus the permission
        // helper; finished uploads come back through onImageReady.
        photoPicker = new ImagePickerPopup(this, this, permissions);
    }

    @OnClick({R.id.ll_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_commit:
                String content = mEdContent.getText().toString();
                String email = mEdEmail.getText().toString();
                String phone = mEdPhone.getText().toString();
                // Only the content is required; empty email and phone fields are sent as empty
                // strings.
                if (StringUtils.isEmpty(content)) {
                    showToast("请填写反馈的意见");
                    return;
                }
                submitFeedback(content, collectImages(), email, phone);
                break;
        }
    }

    private void submitFeedback(String content, List<String> imgUrl, String email, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("imgUrl", imgUrl);
        map.put("email", email);
        // The phone number goes out under the key "contract".
        map.put("contract", phone);

        userModel.submitFeedback(map, new RequestObserver<>(this, new HttpCallback() {
            @Override
            public void onSuccess(int code, Object bean, String msg) {
                showToast(msg);
                AppManager.getInstance().finishCurrentActivity();
            }

            @Override
            public void onError(int code, String msg) {
                // Puts the placeholder back where collectImages removed it, i.e. with fewer than six
                // images, and redraws the grid.
                if (imageList.size() < 6) {
                    imageList.add("add");
                }
                imageAdapter.notifyDataSetChanged();
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the placeholder tile reacts; taps on image tiles do nothing.
        if (imageList.get(position).equals("add")) {
            photoPicker.showPicker("");
        }
    }

    @Override
    public void onImageReady(String dir, String imgUrl, String ext) {
        // Inserts before the last entry, the placeholder: ["u1", "add"] becomes ["u1", "u2",
        // "add"].
        imageList.add(imageList.size() - 1, imgUrl);
        // A size of 7 means six images plus the placeholder, so the placeholder is dropped and the
        // picker can no longer be opened from the grid.
        if (imageList.size() == 7) {
            imageList.remove("add");
        }
        imageAdapter.setNewData(imageList);
    }

    private List<String> collectImages() {
        // Returns imageList itself, not a copy, so the request map and the grid hold the same
        // list.
        if (imageList.contains("add")) {
            imageList.remove("add");
        }
        return imageList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results reach the picker; cancelled or failed picks stop here.
        if (resultCode == RESULT_OK) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
