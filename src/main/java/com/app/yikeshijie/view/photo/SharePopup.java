/*
 * Shows a full-screen popup for sharing to WeChat, either as a user invite card or as a video
 * link. showUserShare and showVideoShare set shareType, store a matching marker with SpUtils under
 * wx_action_share, fill what that share needs and show the popup over a dimmed window. The chat
 * and Moments buttons dismiss the popup and route by shareType. shareImage sends a picture of the
 * invite card, and shareWebPage sends a link with a title and description. While shareType is
 * still empty, the buttons send nothing.
 */
package com.app.yikeshijie.view.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.util.BitmapUtils;
import com.app.yikeshijie.util.SpUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class SharePopup extends PopupWindow implements PopupWindow.OnDismissListener {

    private Bitmap shareBitmap;

    private Activity activity;
    private View contentView;

    private RelativeLayout shareCardLayout;
    private String videoTitle;
    private String videoDesc;
    private String videoUrl;
    private TextView inviteCodeText;
    private TextView introText;
    private ImageView avatarImage;

    /**
     * Empty until a show method runs; the routes below match only share_user and share_video.
     */
    private String shareType = "";

    private final IWXAPI wxApi;

    private void shareToSession(){
        switch (shareType){
            case "share_user":
                shareImage(SendMessageToWX.Req.WXSceneSession);
                break;
            case "share_video":
                shareWebPage(SendMessageToWX.Req.WXSceneSession);
                break;
            default:
                break;
        }
    }

    /**
     * Same routing as shareToSession, but with the timeline scene, which posts to Moments.
     */
    private void shareToTimeline(){
        switch (shareType){
            case "share_user":
                shareImage(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case "share_video":
                shareWebPage(SendMessageToWX.Req.WXSceneTimeline);
                break;
            default:
                break;
        }
    }

    private void shareImage(int scene){
        WXMediaMessage msg = new WXMediaMessage();
        // Captures the invite card as currently laid out, so showUserShare must have filled and
        // shown it first.
        shareBitmap = captureView(shareCardLayout);
        WXImageObject imgObj = new WXImageObject(shareBitmap);
        msg.mediaObject = imgObj;

        // Both the image object and this 120 by 150 thumbnail read the full capture, so they are
        // built before it is recycled below.
        Bitmap thumBmp = Bitmap.createScaledBitmap(shareBitmap, 120, 150, true);
        shareBitmap.recycle();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void shareWebPage(int scene){
        // Link sharing checks for WeChat first and stops with a toast when it is missing.
        if(!wxApi.isWXAppInstalled()){
            ToastUtils.showWithAppContext("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = videoUrl;

        WXMediaMessage msg=new WXMediaMessage(webpage);
        msg.title = videoTitle;
        msg.description = videoDesc;
        // The thumbnail is a fixed app drawable, not a picture of the video.
        Bitmap thumb= BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_share_thumb);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction="webpage";
        req.message=msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public SharePopup(Activity activity) {
        this.activity = activity;
        this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        initView(activity);
    }

    private void initView(Activity activity){
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_share_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setAnimationStyle(R.style.popupwindow_anim);
        setOnDismissListener(this);

        (contentView.findViewById(R.id.tv_share_wechat)).setOnClickListener(v->{
            // Dismissing first restores the window alpha through onDismiss before the share
            // request is sent.
            hide();
            shareToSession();
        });

        (contentView.findViewById(R.id.tv_share_moments)).setOnClickListener(v->{
            hide();
            shareToTimeline();
        });

        (contentView.findViewById(R.id.tv_share_cancel)).setOnClickListener(v -> {
            hide();
        });



        // The card is the view captured for image shares; showUserShare sets its text and avatar.
        shareCardLayout = contentView.findViewById(R.id.rl_share_card);

        introText = contentView.findViewById(R.id.tv_user_intro);
        inviteCodeText = contentView.findViewById(R.id.tv_invite_code_text);
        avatarImage = contentView.findViewById(R.id.iv_share_avatar);
    }

    private void showAt(String anchor){
        if(activity == null){
            return;
        }

        // Placement matches the comment popup: the y offset is the decor height minus the visible
        // frame bottom, e.g. 2340 minus 2214 gives 126.
        Rect displayRect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRect);
        int windowHeight = window.getDecorView().getHeight();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, windowHeight - displayRect.bottom);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window stays at 0.3 until onDismiss resets it to 1.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Dismissal runs onDismiss, so hiding also undims the window.
     */
    public void hide(){
        dismiss();
    }

    public void showUserShare(String anchor, String userId, String username, String headerLink){
        SpUtils.put(activity, "wx_action_share", "wx_action_share_user");

        shareType = "share_user";

        // The card must be visible for the capture in shareImage; video mode hides it.
        shareCardLayout.setVisibility(View.VISIBLE);
        inviteCodeText.setText("我的邀请码:" + userId);
        introText.setText("Hi,我是" + username);
        avatarImage.setImageBitmap(BitmapUtils.toBitmap(headerLink));

        showAt(anchor);
    }

    public void showVideoShare(String anchor, String title, String link, String desc){
        SpUtils.put(activity, "wx_action_share", "wx_action_share_video");

        shareType = "share_video";

        // Link shares do not use the card, and the title, link and description are kept for
        // shareWebPage.
        shareCardLayout.setVisibility(View.GONE);
        videoTitle = title;
        videoUrl = link;
        videoDesc = desc;

        showAt(anchor);
    }

    @Override
    public void onDismiss() {
        // 当PopupWindow消失时 恢复背景颜色
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * View转换成bitmap
     *
     * @param v 要转换Bitmap的视图
     */
    private Bitmap captureView(View v) {
        // 配置参数
        v.clearFocus();
        v.setPressed(false);
        // Drawing cache is forced on and its background set to 0 so a fresh capture is taken; the
        // previous settings are saved and restored afterwards.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background is dropped so the rebuild below uses the new
        // one.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        // 获取对应视图镜像
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // Without a cache there is nothing to copy, and null is returned.
        if (cacheBitmap == null) {
            return null;
        }
        // 根据 layout 生成 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // 还原
        v.destroyDrawingCache();
        // After copying, the cache is freed and the saved settings put back, leaving the view as
        // it was before the capture.
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
