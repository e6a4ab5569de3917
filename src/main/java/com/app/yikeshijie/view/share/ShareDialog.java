/*
 * Shares a link to WeChat as a web page from a bottom sheet. show records the share kind in
 * preferences under a fixed key, keeps the link and title in fields, and shows the sheet. Each
 * target button calls share with its scene. share dismisses the sheet, checks that WeChat is
 * installed, and sends a webpage request built from the stored link and title. show must run
 * before a target is tapped, because share reads those fields.
 */
package com.app.yikeshijie.view.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.app.yikeshijie.R;
import com.app.yikeshijie.util.SpUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 底部分享面板：把链接以网页形式分享给微信好友或朋友圈
 */
public class ShareDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final IWXAPI wxApi;
    private final TextView titleView;
    private String link;
    private String title;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        dialog = new Dialog(activity, R.style.ViewsDialog);
        dialog.setContentView(R.layout.dialog_share);
        Window window = dialog.getWindow();
        // getWindow can return null; the sheet styling is then skipped and the dialog keeps its
        // default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity with full width and wrap-content height lays the dialog out as a
            // sheet along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.popupwindow_anim);
        }
        titleView = dialog.findViewById(R.id.tv_share_dialog_title);
        // Session sends to a chat and Timeline posts to Moments; the scene is the only difference
        // between the two buttons.
        dialog.findViewById(R.id.tv_share_dialog_wechat).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneSession));
        dialog.findViewById(R.id.tv_share_dialog_moments).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneTimeline));
        dialog.findViewById(R.id.tv_share_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * shareType 存到 "wx_action_share"，分享回调时据此判断分享的是什么
     */
    public void show(String anchor, String shareType, String link, String title) {
        // The preference is written before the show check, so it is updated even when the activity
        // is finishing and nothing appears.
        SpUtils.put(activity, "wx_action_share", shareType);
        this.link = link;
        this.title = title;
        titleView.setText(title);
        if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
    }

    private void share(int scene) {
        // Dismissed first, so the sheet closes even when WeChat is missing and only the toast
        // remains.
        dialog.dismiss();
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.views_wechat_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // The thumbnail bitmap is decoded from a drawable again on every share.
        msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_share_thumb));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every share request carries the same fixed transaction label.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }
}
