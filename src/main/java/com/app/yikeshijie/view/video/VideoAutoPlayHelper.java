/*
 * Auto-starts a list video once scrolling stops. On the idle scroll state it scans the laid-out
 * rows for the first one whose player view, found by the id given to the constructor, is fully on
 * screen. If that player is in its normal or error state, the helper cancels any pending task and,
 * unless that task was for the same player, posts a new one to run shortly after. The task plays
 * at once on Wi-Fi and otherwise asks by dialog before using mobile data. updateVisibleRange must
 * have supplied the item count first, since that count bounds the scan.
 */
package com.app.yikeshijie.view.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yikeshijie.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class VideoAutoPlayHelper {

    private int playerViewId = 0;
    private int currentPosition = 0;
    private int itemCount = 0;

    /**
     * Built with no Looper argument, so it posts to the thread that created the helper, which must
     * have a Looper; the view calls made from the task expect the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * At most one task waits at a time: each new schedule cancels this one first.
     */
    private AutoPlayTask pendingTask;

    public VideoAutoPlayHelper(int playerViewId, int firstTop, int lastBottom) {
        this.playerViewId = playerViewId;

    }

    private class AutoPlayTask implements Runnable {

        GSYBaseVideoPlayer player;

        public AutoPlayTask(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            if (player != null) {

                int[] screenPosition = new int[2];
                // 获取view坐标
                player.getLocationOnScreen(screenPosition);
                // 获取view高度
                int viewHeight = player.getHeight();
                int viewCenterY = screenPosition[1] + (viewHeight / 2);

                startPlayIfWifi(player, player.getContext());
            }
        }
    }

    /**
     * Keeps the count of visible rows from every call.
     */
    public void updateVisibleRange(RecyclerView recyclerView, int firstVisibleItem, int lastVisibleItem, int itemCount) {

        currentPosition = firstVisibleItem;
        // The adapter's total item count is stored here, not a visible count, and it is the loop
        // bound in autoPlayVisibleVideo.
        this.itemCount = itemCount;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                autoPlayVisibleVideo(recyclerView);
                break;
            default:
                break;
        }
    }

    void autoPlayVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        int count = itemCount;
        boolean result = false;
        GSYBaseVideoPlayer player = null;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Children that are null or lack the player view are skipped rather than ending the scan.
        for (int index = 0; index < count; index++) {
            // child view
            View item = manager.getChildAt(index);
            if (item == null || item.findViewById(this.playerViewId) == null) {
                continue;
            }
            View playerView = item.findViewById(this.playerViewId);
            player = (GSYBaseVideoPlayer) playerView;
            Rect rect = new Rect();
            player.getLocalVisibleRect(rect);
            // 判断是否完全显示
            int videoHeight = player.getHeight();
            // Fully visible means the local visible rect spans the whole view: with height 600, a
            // rect of 0..600 passes, while a row clipped by 100 at the top gives top 100 and
            // fails.
            if (rect.top == 0 && rect.bottom == videoHeight) {
                // 播放器处于初始或出错状态
                if (player.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
                        || player.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                    result = true;
                }
                // The scan stops at the first fully visible player whatever its state, so a
                // playing or paused one leaves result false and nothing is scheduled, even if a
                // later row would qualify.
                break;
            }
        }
        if (player != null && result) {
            if (this.pendingTask != null) {
                GSYBaseVideoPlayer currentPlayer = this.pendingTask.player;
                // 移除handle事件
                this.handler.removeCallbacks(this.pendingTask);
                this.pendingTask = null;
                if (currentPlayer == player) {
                    return;
                }
            }
            this.pendingTask = new AutoPlayTask(player);
            // The 10 ms delay lets a quick rescan cancel this task before it starts playback.
            this.handler.postDelayed(pendingTask, 10);
        }
    }

    private void showMobileDataDialog(final GSYBaseVideoPlayer player, final Context context) {
        // With no network only a toast is shown and no dialog; the confirm button starts playback,
        // and cancel just closes the dialog.
        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(context.getResources().getString(R.string.tips_not_wifi_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        player.startPlayLogic();
                    }
                });
        builder.setNegativeButton(context.getResources().getString(R.string.tips_not_wifi_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void startPlayIfWifi(final GSYBaseVideoPlayer player, final Context context) {
        if (!CommonUtil.isWifiConnected(context)) {
            showMobileDataDialog(player, context);
        } else {
            player.startPlayLogic();
        }
    }
}
