package com.app.yikeshijie.mvp.presenter.local;

import android.app.Activity;

import com.app.yikeshijie.mvp.presenter.ShortVideoListPresenter;

/**
 * Pages of the follow feed: videos of the creators the user follows (empty for a guest), 10 a page.
 */
public class FollowVideoPresenter extends ShortVideoListPresenter {

    public FollowVideoPresenter(Activity activity) {
        super(activity);
    }

    public void loadVideos(int catId, int page) {
        loadVideoList(catId, page);
    }
}
