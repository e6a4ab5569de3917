/*
 * Detail-page video player built on StandardGSYVideoPlayer that adds collect, share and cast
 * icons, plus a status bar for casting to a Lelink receiver. LelinkSourceSDK connect and
 * disconnect callbacks become messages to CastHandler, which holds the view weakly and switches on
 * codes 101 to 106: error, connected, show icons, hide icons, hide status and show status. The
 * host sets the media URL and calls checkCastState(videoId) before startPlayback. That restores
 * casting when the stored "cast_video_id" matches and a device is connected, and startPlayback
 * then skips local play. The id of the video being cast lives in SpUtils under "cast_video_id",
 * and stopCast resets it to 0.
 */
package com.app.yikeshijie.view.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.mvp.ui.activity.LoginInWxActivity;
import com.app.yikeshijie.mvp.ui.activity.video.CastScreenActivity;
import com.app.yikeshijie.util.AppManager;
import com.app.yikeshijie.util.ConfigUtils;
import com.app.yikeshijie.util.SpUtils;
import com.app.yikeshijie.util.ToastUtils;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyDetailVideoView extends StandardGSYVideoPlayer {
    private Context context;
    private ImageView screenIcon;
    private RelativeLayout collectLayout;
    private ImageView backIcon;
    private RelativeLayout shareLayout;
    private RelativeLayout castLayout;
    private RelativeLayout castingLayout;
    /**
     * Set by checkCastState from the SDK's first connected device, or by message 102. stopCast
     * disconnects whatever it holds.
     */
    private LelinkServiceInfo serviceInfo;


    private TextView castStatusText;
    private TextView castEntryText;
    private TextView stopCastView;

    /**
     * Only checkCastState and stopCast assign it. startPlayback reads it to decide whether to play
     * locally.
     */
    private boolean isCasting = false;
    private String mediaUrl;
    private int videoId;

    private CastHandler castHandler;


    /**
     * Callbacks only post messages to castHandler; any view change happens in handleMessage.
     */
    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {

            if (castHandler != null) {
                // Message 102 carries the connect type in arg1 and the device in obj.
                castHandler.sendMessage(Message.obtain(null, 102, i, 0, lelinkServiceInfo));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
            if (castHandler != null) {
                // Any disconnect appears as a failure (101), which also shows the entry text
                // leading to the cast screen.
                castHandler.sendMessage(Message.obtain(null, 101, "投屏失败"));
            }
        }
    };


    private static class CastHandler extends Handler {
        private WeakReference<MyDetailVideoView> videoRef;

        CastHandler(MyDetailVideoView myDetailVideoView) {
            videoRef = new WeakReference<>(myDetailVideoView);
        }

        @Override
        public void handleMessage(Message message) {

            // Once the view has been collected, get() returns null and the message is dropped.
            MyDetailVideoView myDetailVideoView = videoRef.get();
            if (myDetailVideoView == null) {
                return;
            }
            switch (message.what) {
                case 101:
                    //错误信息
                    if (message.obj != null) {
                        myDetailVideoView.showCastStatus(message.obj.toString(), true);
                    }
                    break;

                case 102:
                    // 设备连接成功，推送视频播放
                    try {
                        if (message.obj != null) {
                            LelinkServiceInfo lelinkServiceInfo = (LelinkServiceInfo) message.obj;
                            myDetailVideoView.serviceInfo = lelinkServiceInfo; // the device stop_cast disconnects
                            myDetailVideoView.showCastStatus("正在" + lelinkServiceInfo.getName() + "投屏", false);
                            // Pushes mediaUrl to the device, so setMediaUrl must be called before
                            // a connection succeeds.
                            LelinkSourceSDK.getInstance().startPlayMediaImmed(lelinkServiceInfo, myDetailVideoView.mediaUrl, 102, false);
                            // Records this video as the one being cast, so a later checkCastState
                            // with the same id restores the status bar.
                            SpUtils.put(myDetailVideoView.context,"cast_video_id",myDetailVideoView.videoId);
                        }
                    } catch (Exception e) {
                    }

                    break;
                case 103:
                    // 展示三个icon
                    myDetailVideoView.collectLayout.setVisibility(VISIBLE);
                    myDetailVideoView.shareLayout.setVisibility(VISIBLE);
                    myDetailVideoView.castLayout.setVisibility(VISIBLE);
                    break;
                case 104:
                    //  隐藏三个icon
                    myDetailVideoView.collectLayout.setVisibility(GONE);
                    myDetailVideoView.shareLayout.setVisibility(GONE);
                    myDetailVideoView.castLayout.setVisibility(GONE);
                    break;
                case 105:
                    //  隐藏投屏状态栏
                    myDetailVideoView.hideCastingLayout();
                    break;
                case 106:
                    //  显示投屏状态栏
                    if (message.obj != null) {
                        myDetailVideoView.showCastStatus(message.obj.toString(), false);
                    }
                    break;

                default:
                    break;
            }
            // After the switch, the message is still passed to the base Handler.
            super.handleMessage(message);
        }

    }

    /**
     * Returns the first connected device, or null when the SDK reports none.
     */
    private LelinkServiceInfo getLelinkServiceInfo() {
        List<LelinkServiceInfo> lelinkServiceInfos = LelinkSourceSDK.getInstance().getConnectInfos();
        if (lelinkServiceInfos == null || lelinkServiceInfos.size() == 0) {
            return null;
        }
        return lelinkServiceInfos.get(0);
    }


    private void hideCastingLayout() {
        castingLayout.setVisibility(GONE);
    }

    private void initClickListeners() {
        collectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect and share do nothing until setOnThreeIconClickListener is called.
                if (threeIconListener == null) {
                    return;
                }
                // A true result means the player was in window full screen and backFromWindowFull
                // left it; this click then only shows a toast.
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(context)) {
                    ToastUtils.showWithAppContext("请在非全屏模式下进行收藏哦!");
                } else {
                    // Logged-out users are sent to the login screen and the listener is not
                    // called.
                    if (!ConfigUtils.isLoggedIn(context)) {
                        AppManager.getInstance().startActivity(LoginInWxActivity.class);
                        return;
                    }
                    threeIconListener.onCollectClick();
                }
            }
        });


        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (threeIconListener == null) {
                    return;
                }
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(context)) {
                    ToastUtils.showWithAppContext("请在非全屏模式下进行分享哦");
                } else {
                    threeIconListener.onShareClick();

                }
            }
        });

        // 跳转到投屏页面
        castLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the cast screen whether or not a listener is set.
                AppManager.getInstance().startActivity(CastScreenActivity.class);

            }
        });

        castEntryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().startActivity(CastScreenActivity.class);

            }
        });

        stopCastView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopCast();
            }
        });
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back first leaves window full screen; only outside full screen does it finish
                // the current activity.
                if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(context)) {
                    return;
                } else {
                    //退出Activity
                    AppManager.getInstance().finishCurrentActivity();
                }
            }
        });
    }

    /**
     * showCastEntry true shows the entry text that opens CastScreenActivity; only error messages
     * (101) pass true. The status bar is made visible if it was gone.
     */
    private void showCastStatus(String showText, boolean showCastEntry) {
        // Unhides the bar when needed, so one call both shows the bar and updates it.
        if (castingLayout.getVisibility() == GONE){
            castingLayout.setVisibility(VISIBLE);
        }

        if (showCastEntry) {
            castEntryText.setVisibility(VISIBLE);
        } else {
            castEntryText.setVisibility(GONE);
        }
        castStatusText.setText(showText);

    }

    /**
     * Disconnects the device found by the last checkCastState or connect. It then resets the
     * stored id to 0 so reopening the video does not restore casting, lets startPlayback play
     * locally again, and hides the status bar through message 105.
     */
    private void stopCast() {
        //停止投屏
        LelinkSourceSDK.getInstance().disConnect(serviceInfo);
        isCasting = false;
        SpUtils.put(context,"cast_video_id",0);
        // Hides the status bar through the handler instead of calling hideCastingLayout directly.
        castHandler.sendMessage(Message.obtain(null, 105, 0, 0, ""));
    }


    @Override
    protected void init(Context context) {
        // super.init inflates getLayoutId(), so every findViewById below depends on that layout's
        // ids.
        super.init(context);
        this.context = context;
        screenIcon = this.findViewById(R.id.screen_icon);
        collectLayout = findViewById(R.id.cast_collect_layout);
        backIcon = this.findViewById(R.id.back_icon);
        shareLayout = findViewById(R.id.share_layout);
        castLayout = findViewById(R.id.cast_layout);
        castingLayout = findViewById(R.id.cast_status_layout);
        castStatusText = findViewById(R.id.cast_status_text);
        castEntryText = findViewById(R.id.cast_entry_text);
        stopCastView = findViewById(R.id.stop_cast);

        initClickListeners();

        // Runs during the super constructor. castHandler has no initializer, so the value set here
        // survives the field initializers that run afterwards.
        castHandler = new CastHandler(this);
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
    }


    public void checkCastState(int videoId) {
        this.videoId = videoId;
        // init runs inside the super constructor, before connectListener's initializer: register it now that it is set
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
        this.serviceInfo = getLelinkServiceInfo();
        // Defaults to 0 when no id is stored, and 0 is also the value stopCast writes.
        int castVideoId = (int) SpUtils.get(context,"cast_video_id",0);
        // Casting is restored only if this video is the stored one and a device is still
        // connected. The local video is then paused.
        if (castVideoId == videoId && serviceInfo!=null){
            showCastStatus("正在" + serviceInfo.getName() + "投屏", false);
            onVideoPause();
            isCasting = true;
        }else {
            isCasting = false;
        }
        // Shows the three icons in either case.
        castHandler.sendMessage(Message.obtain(null, 103, 0, 0, 0));

    }

    public void setScreenIcon(boolean isLandscape) {
        if (isLandscape) {
            // Landscape shows the exit-full-screen drawable; otherwise the full-screen drawable is
            // shown.
            screenIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.exit_full_screen_icon));
        } else {
            screenIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.full_screen_icon));
        }
    }

    public interface ThreeIconClickListener {
        void onCollectClick();

        void onShareClick();
    }



    public void onOrientationChanged(Configuration newConfig) {
        // In landscape the three icons are hidden (104); in any other orientation they are shown
        // (103).
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏
            castHandler.sendMessage(Message.obtain(null, 104, 0, 0, 0));
        } else {
            //非全屏
            castHandler.sendMessage(Message.obtain(null, 103, 0, 0, 0));
        }
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
    public void startPlayback() {
        // While casting, the local player is not started. clickStartIcon performs the player's
        // start-button action.
        if (isCasting){
            return;
        }else {
            clickStartIcon();
        }
    }

    private ThreeIconClickListener threeIconListener;

    public void setOnThreeIconClickListener(ThreeIconClickListener threeIconListener) {
        this.threeIconListener = threeIconListener;
    }


    /**
     * The super constructor calls init, which wires the views and castHandler.
     */
    public MyDetailVideoView(Context context) {
        super(context);
    }

    public MyDetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_view;
    }
}
