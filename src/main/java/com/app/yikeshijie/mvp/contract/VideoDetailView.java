package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.app.yikeshijie.bean.VideoDetailBean;

public interface VideoDetailView extends IBaseView {

    void showVideoDetail(VideoDetailBean data);

    void showGuessLike(GuessYouLkeBean guessLike);

    void showDetailEmpty();

    /**
     * Kept apart from showGuessLike so a later batch can be handled separately from the first.
     * Both take GuessYouLkeBean.
     */
    void showMoreGuessLike(GuessYouLkeBean data);

    void onVideoDetailLoaded(VideoDetailBean data);

    void onVideoDetailUpdated(VideoDetailBean data);

    void onFollowSuccess();

    void onLikeSuccess();

    void onCollectSuccess();

    void onPlayStart();
}
