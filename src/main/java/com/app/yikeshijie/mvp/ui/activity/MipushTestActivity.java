/*
 * Handles a tap on a push notification and forwards the user to the page the push names. onCreate
 * shows a toast and starts MainActivity when it is not the base activity of any task checked. It
 * then reads the launching intent. A data URI opens the video detail page for its videoId query
 * parameter. Otherwise the extras' activity_name string picks one of three pages, and that page
 * receives the whole extras bundle. The activity finishes after forwarding, except when the intent
 * carries neither data nor extras.
 */
package com.app.yikeshijie.mvp.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.app.yikeshijie.R;
import com.app.yikeshijie.base.PageJumpUtil;
import com.app.yikeshijie.util.ToastUtils;
import com.app.yikeshijie.mvp.ui.activity.user.MessageActivity;
import com.app.yikeshijie.mvp.ui.activity.video.VideoDetailActivity;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.List;

public class MipushTestActivity extends UmengNotifyClickActivity {


    /**
     * Resolves activityClass to a component and returns true only if it is the base activity of
     * one of up to ten running tasks; an unresolvable class gives false.
     */
    private boolean isActivityRunning(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        ComponentName cmpNameTemp = intent.resolveActivity(getPackageManager());
        if (null != cmpNameTemp) {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.baseActivity.equals(cmpNameTemp)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush_test);
        ToastUtils.showWithAppContext("点了通知");
        if (!isActivityRunning(MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (null != uri) {
            // A data URI takes priority: when one is present, the extras are never read, and
            // videoId must parse as an integer.
            PageJumpUtil.VideoDetailActivity(Integer.parseInt(uri.getQueryParameter("videoId")));
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Extras without a page name open none of the pages below.
        String activityName = bundle.getString("activity_name", "");
        switch (activityName) {
            case "VideoDetailActivity":
                Intent videoDetailActivityIntent = new Intent(this, VideoDetailActivity.class);
                // The id arrives as a string and is replaced in the same bundle, under the same
                // key, by its int value before passing on; for example "42" becomes 42.
                bundle.putInt("id", Integer.parseInt(bundle.getString("id")));
                // Each target page receives the bundle under an extra key equal to its own class
                // name.
                videoDetailActivityIntent.putExtra("VideoDetailActivity", bundle);
                startActivity(videoDetailActivityIntent);
                break;
            case "MessageActivity":
                Intent messageActivityIntent = new Intent(this, MessageActivity.class);
                messageActivityIntent.putExtra("MessageActivity", bundle);
                startActivity(messageActivityIntent);
                break;
            case "PushH5WebActivity":
                Intent pushH5WebActivityIntent = new Intent(this, PushH5WebActivity.class);
                pushH5WebActivityIntent.putExtra("PushH5WebActivity", bundle);
                startActivity(pushH5WebActivityIntent);
                break;
        }
        finish();
    }

}
