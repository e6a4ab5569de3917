/*
 * Lists the device's local videos, lets the user pick one and uploads it as the first step of
 * publishing. initView prepares the adapter, the loading dialog and the upload client. initData
 * then shows the dialog and asks LocalVideoPresenter for the videos, which come back through
 * showMaterials. Tapping a row only moves the selection. The "下一步" title button sends the selected
 * video's path, a saved cover path and its duration to the presenter along with the upload client.
 * When the presenter reports success through onVideoUploaded, the result is forwarded to
 * PublicationActionActivity as an "editNew" bundle.
 */
package com.app.yikeshijie.mvp.ui.activity.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.app.yikeshijie.R;
import com.app.yikeshijie.base.MBaseActivity;
import com.app.yikeshijie.bean.Material;
import com.app.yikeshijie.mvp.contract.MaterialView;
import com.app.yikeshijie.mvp.presenter.local.LocalVideoPresenter;
import com.app.yikeshijie.adapter.MaterialAdapter;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.BitmapUtils;
import com.app.yikeshijie.view.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频列表
 */
public class LocalVideoListActivity extends MBaseActivity<LocalVideoPresenter> implements BaseQuickAdapter.OnItemClickListener, MaterialView {

    @BindView(R.id.recycler_local_list)
    RecyclerView mRecyclerLocalList;
    @BindView(R.id.smartRefresh_local)
    SmartRefreshLayout mSmartRefreshLocal;

    private MaterialAdapter adapter;
    private List<Material> materials;
    private LoadingDialog loadingDialog;

    /**
     * Index into materials of the chosen video. It defaults to 0, so pressing next without tapping
     * a row uploads the first video.
     */
    private int selectedIndex = 0;
    /**
     * Created and initialised once in initView, then passed to the presenter on every upload.
     */
    private VODSVideoUploadClient uploadClient;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_video_list;
    }

    @Override
    public LocalVideoPresenter createPresenter() {
        return new LocalVideoPresenter(this);
    }

    @Override
    public void initData() {
        // loadingDialog is created in initView, so initView must already have run. The dialog
        // stays up until showMaterials or hideLoading dismisses it.
        loadingDialog.show();
        mPresenter.loadLocalVideos();
    }

    @Override
    public void initView() {
        setPageTitle("视频", "下一步");
        mTvRightTextBase.setTextColor(getResources().getColor(R.color.color_red_FF6666));

        loadingDialog = new LoadingDialog(this);
        adapter = new MaterialAdapter(R.layout.item_material);

        mRecyclerLocalList.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerLocalList.setAdapter(adapter);
        adapter.setSelectedPosition(selectedIndex);
        adapter.setOnItemClickListener(this);

        mSmartRefreshLocal.setEnableRefresh(false);
        mSmartRefreshLocal.setEnableOverScrollDrag(true);
        mSmartRefreshLocal.setEnableOverScrollBounce(true);

        View footerView = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        adapter.addFooterView(footerView);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter is
        // bound first.
        adapter.bindToRecyclerView(mRecyclerLocalList);
        adapter.setEmptyView(R.layout.layout_empty_list);

        // Shared list: showMaterials appends to it, and the next-step handler reads from it by
        // selectedIndex.
        materials = new ArrayList<>();

        //初始化上传客户端
        uploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        // Runs once, before any upload can hand this client to the presenter.
        uploadClient.init();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only records the choice; nothing is uploaded until the title button is pressed.
        selectedIndex = position;
        adapter.setSelectedPosition(position);
    }

    //更新展示视频
    @Override
    public void showMaterials(List<Material> materialList) {
        loadingDialog.dismiss();
        // The empty view is switched on for a null or empty result, such as a device with no
        // videos, and switched off otherwise.
        if (materialList == null || materialList.size() == 0) {
            adapter.isUseEmpty(true);
        } else {
            adapter.isUseEmpty(false);
        }
        if (materialList != null) {
            // A null result adds nothing, but the adapter is still given the list below.
            materials.addAll(materialList);
        }
        adapter.setNewData(materials);
    }

    /**
     * 视频上传成功，跳转发布填写信息页面
     */
    @Override
    public void onVideoUploaded(String aliVideoId, String coverImg, long videoTime) {
        Bundle bundle = new Bundle();
        // The value "editNew" separates this bundle, which holds the uploaded video's id, cover
        // and duration, from the "editOld" bundle that MyPublicationActivity sends for existing
        // videos.
        bundle.putString("action", "editNew");
        bundle.putString("aliVideoId", aliVideoId);
        bundle.putString("coverImg", coverImg);
        bundle.putLong("videoTime", videoTime);
        AppManager.getInstance().startActivity(PublicationActionActivity.class, bundle, "PublicationActionActivity");
    }

    @Override
    public void hideLoading() {
        // Called by the presenter. Besides showMaterials, this is the only place the dialog is
        // closed, because onVideoUploaded does not dismiss it.
        loadingDialog.dismiss();
    }

    @Override
    protected void onBaseTitleRightTextClick(String option) {
        //点击"下一步"。上传所选的本地视频
        if (materials != null && materials.size() != 0) {
            loadingDialog.show();
            String videoPath = materials.get(selectedIndex).getFilePath();
            // The cover path is the directory that BitmapUtils.getSaveDir returns for the video's
            // bitmap and title, followed by the title as the file name.
            String bitmapPath = BitmapUtils.getSaveDir(materials.get(selectedIndex).getBitmap(), materials.get(selectedIndex).getTitle(), this) + materials.get(selectedIndex).getTitle();
            long videoTime = materials.get(selectedIndex).getTime();
            mPresenter.uploadVideo(uploadClient, videoPath, bitmapPath, videoTime);
        } else showToast("请选择上传的视频");
    }
}
