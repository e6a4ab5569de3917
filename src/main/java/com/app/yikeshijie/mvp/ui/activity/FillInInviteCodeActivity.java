/*
 * Lets the user submit an invite code or close the page. The close button finishes the page at
 * once. The commit button checks that the field is not empty and sends the code in a one-entry map
 * through ApiClient.fillInInviteCode. A successful response finishes the page, while an error
 * shows the server message and leaves the page open for another try.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.BasePresenter;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.net.HttpCallback;
import com.app.yikeshijie.net.RequestObserver;
import com.app.yikeshijie.mvp.model.ApiClient;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写邀请码页面
 */

public class FillInInviteCodeActivity extends MBaseActivity {
    @BindView(R.id.id_input_invite_code)
    EditText idInputInviteCode;

    /**
     * Created in initView; the commit path uses it, so it must be set before the first click.
     */
    private ApiClient apiClient;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fill_in_code;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        apiClient = new ApiClient();
    }

    @OnClick({R.id.iv_close, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                //点击关闭直接结束页面
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_commit:
                String invite_code = idInputInviteCode.getText().toString();
                // An empty field shows a toast and returns before any request, so submitInviteCode
                // only receives text that passed StringUtils.isEmpty.
                if (StringUtils.isEmpty(invite_code)) {
                    showToast("\u8bf7\u586b\u5199\u9080\u8bf7\u7801");
                    return;
                }
                submitInviteCode(invite_code);
                break;
        }
    }

    //提交邀请码
    private void submitInviteCode(String invite_code) {
        Map<String, Object> map = new HashMap<>();
        map.put("invite_code", invite_code);
        // The response body is ignored; reaching onSuccess alone counts as an accepted code.
        apiClient.fillInInviteCode(map, new RequestObserver<>(this, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String desc) {
                // Success closes the page without a toast, unlike onError, which shows the server
                // message.
                AppManager.getInstance().finishCurrentActivity();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
