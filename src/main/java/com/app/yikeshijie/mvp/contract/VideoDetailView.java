package com.app.yikeshijie.mvp.contract;

import com.app.yikeshijie.base.IBaseView;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.app.yikeshijie.bean.VideoDetailBean;

public interface VideoDetailView extends IBaseView {

    void showVideoDetail(VideoDetailBean data);

    void showGuessLike(GuessYouLkeBean guessLike);

    void onLikeToggled();

    /**
     * The related videos, kept apart from showGuessLike (the row above them).
     * Both take GuessYouLkeBean.
     */
    void showRelatedVideos(GuessYouLkeBean data);

    void showEpisodes(VideoDetailBean data);

    void hideEpisodes(VideoDetailBean data);

    void hideGuessLike();

    void onReplySent();

    void onFollowToggled();

    void onCommentSent();
}
