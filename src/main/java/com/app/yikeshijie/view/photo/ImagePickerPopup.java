/*
 * Bottom popup that lets the user choose an image from the album or camera, uploads it with
 * `OssUploader` and returns the uploaded URL through `UploadCallback`. `showPicker` requests the
 * needed permissions (when a requester is given), then shows the popup, dims the window and stores
 * the target dir. Choosing a source launches an activity for result with request code 200 (album)
 * or 100 (camera). The host activity must forward its `onActivityResult` here, where the file path
 * is resolved and uploaded. On success, the URL goes through `messageHandler` to the callback; on
 * any dismiss, the window alpha is restored.
 */
package com.app.yikeshijie.view.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.yikeshijie.R;
import com.app.yikeshijie.net.OssUploader;
import com.app.yikeshijie.util.BitmapUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.util.UriPathUtils;
import com.app.yikeshijie.view.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class ImagePickerPopup extends PopupWindow implements PopupWindow.OnDismissListener {

    private Activity activity;

    private View contentView;

    private UploadCallback uploadCallback;
    private Uri photoUri;
    /**
     * Local file path of the image to upload: set before launching the camera, or resolved from
     * the picked Uri on an album result.
     */
    private String capturePath;
    /**
     * Set by each `showPopup` and passed unchanged to `onImageReady`.
     */
    private String uploadDir;

    private RxPermissions permissionRequester;
    String[] requiredPermissions;

    /**
     * 上传完成后回调图片地址
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // `obj` holds the URL put there by the upload success callback; `msg.what` is not
            // checked.
            String imagePath = (String) msg.obj;
            // A Handler built with no looper argument uses the looper of the thread that created
            // this popup, so the callback runs there, not on the uploader's thread. The dir is the
            // one saved by the last showPopup, and the extension is always "jpg", even for
            // album picks.
            uploadCallback.onImageReady(uploadDir, imagePath, "jpg");
        }
    };

    /**
     * `permissionRequester` may be null, in which case `showPicker` shows the popup without asking
     * for permissions.
     */
    public ImagePickerPopup(Activity activity, UploadCallback callback, RxPermissions permissionRequester) {
        this.activity = activity;
        uploadCallback = callback;
        this.permissionRequester = permissionRequester;
        requiredPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        initView(activity);
    }

    private void requestPermissionThenShow(final String dir) {
        // A multi-permission request emits a single Boolean, which is true only when every listed
        // permission is granted; otherwise a toast is shown and the popup stays hidden.
        permissionRequester.request(requiredPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    showPopup(dir);
                } else {
                    ToastUtils.showWithAppContext("请打开相册和多媒体相机操作权限");
                }
            }
        });
    }

    private void uploadImage(String path) {
        OssUploader.getInstance().upload(path, new OssUploader.OssUploadCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String ossUrl) {
                // 上传成功后交给 Handler 处理
                Message message = Message.obtain();
                // The `what` value is only a tag; the handler reads `obj` regardless.
                message.what = 1;
                message.obj = ossUrl;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 上传失败时提示用户；回调在上传线程，提示交给 Handler 所在的线程
                messageHandler.post(() -> ToastUtils.showWithAppContext("图片上传失败，请重试"));
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });

    }

    private void initView(Activity activity) {
        new LoadingDialog(activity);

        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_chat_center_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take the back key and outside touches, so those dismiss
        // it and run `onDismiss`.
        setFocusable(true);
        setAnimationStyle(R.style.popupwindow_anim);
        setOnDismissListener(this);
        // Receives touches the child buttons don't consume. An up event above the content's bottom
        // edge dismisses the popup. Returning true consumes every event so nothing passes through.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        TextView album = contentView.findViewById(R.id.album);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the picker activity opens.
                dismiss();
                openGallery();
            }
        });

        TextView camera = contentView.findViewById(R.id.camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openCamera();
            }
        });

        TextView cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showPopup(String dir) {
        if (activity == null) {
            return;
        }
        Rect rect = new Rect();
        //取得窗口可见区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Height hidden below the visible frame, such as a navigation bar. For example, a 2340 px
        // decor with a visible bottom of 2210 gives 130, which lifts the popup above that bar.
        int bottomOffset = activity.getWindow().getDecorView().getHeight() - rect.bottom;

        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, bottomOffset);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the host window while the popup shows; `onDismiss` sets it back to 1.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        uploadDir = dir;
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // 指定调用相机拍照后照片的储存路径
        photoUri = BitmapUtils.createImageUri(activity);
        // `createImageUri` must run first, because it sets the static `BitmapUtils.imagePath` that
        // is read here.
        capturePath = BitmapUtils.imagePath;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction("android.media.action.IMAGE_CAPTURE");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 100 must match the camera case in `onActivityResult`.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 打开相册选择图片
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 200 must match the album case in `onActivityResult`.
        activity.startActivityForResult(intent, 200);
    }

    /**
     * The host activity must call this from its own `onActivityResult`, or nothing is uploaded.
     * Codes other than 100 and 200 are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 相机拍照
            case 100:
                uploadImage(capturePath);
                break;
            // 相册选择
            case 200:
                photoUri = data.getData();
                // The album returns a content Uri, so it is turned into a file path before upload;
                // `capturePath` is overwritten with that path.
                capturePath = UriPathUtils.getPath(activity, photoUri);
                uploadImage(capturePath);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for callers; `dir` is carried through to `onImageReady`.
     */
    public void showPicker(String dir) {
        if (permissionRequester == null) {
            showPopup(dir);
        } else {
            requestPermissionThenShow(dir);
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every dismiss path (button, touch, back key), undoing the 0.3 alpha set in
        // `showPopup`.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Receives the dir given to `showPicker`, the uploaded image URL and the extension string.
     */
    public interface UploadCallback {
        void onImageReady(String dir, String imagePath, String ext);
    }
}
