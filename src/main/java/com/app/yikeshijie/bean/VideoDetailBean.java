/*
 * Holds one video's detail as parsed from the server, with its episodes and its uploader as nested
 * classes; CommentApi.getVideoDetail delivers it. The like flag and the like count are the only
 * fields with setters, so they are the only values the client can change after parsing.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /video/info (videoType 1 single, 2 series) */
public class VideoDetailBean {
    private int id, catId, videoType, customerId, playCount, likeNum, commentNum, shareNum, videoDetailTaskRewardCount;
    /**
     * myCoinNumber is kept as a String, so any arithmetic on the balance needs parsing first.
     */
    private String coverImg, url, title, catLabel, desc, myCoinNumber;
    private boolean follow, like;
    private List<EpisodeListBean> episodeList;
    private CustomerBean customer;

    public int getId() { return id; }
    public int getCatId() { return catId; }
    public int getVideoType() { return videoType; }
    public int getCustomerId() { return customerId; }
    public String getCoverImg() { return coverImg; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getCatLabel() { return catLabel; }
    public String getDesc() { return desc; }
    public int getPlayCount() { return playCount; }
    public boolean isFollow() { return follow; }
    public boolean isLike() { return like; }
    /**
     * Together with setLikeNum, this is the only way to change a parsed detail; a like toggled on
     * the server through CommentApi.likeVideo shows here only if these setters are called.
     */
    public void setLike(boolean like) { this.like = like; }
    public int getLikeNum() { return likeNum; }
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
    public int getCommentNum() { return commentNum; }
    public int getShareNum() { return shareNum; }
    public int getVideoDetailTaskRewardCount() { return videoDetailTaskRewardCount; }
    public String getMyCoinNumber() { return myCoinNumber; }
    public List<EpisodeListBean> getEpisodeList() { return episodeList; }
    public CustomerBean getCustomer() { return customer; }

    /**
     * One entry per episode: id identifies it and episode holds its ordinal.
     */
    public static class EpisodeListBean {
        private int id, episode;

        public int getId() { return id; }
        public int getEpisode() { return episode; }
    }

    public static class CustomerBean {
        /**
         * The field is named ID in capitals, and the default Gson that ApiClient builds matches
         * JSON keys to field names exactly, so the key must be "ID".
         */
        private int ID;
        private String headerImg, customerNickname, createdAt, qrcode, inviteCode;

        public int getID() { return ID; }
        public String getHeaderImg() { return headerImg; }
        public String getCustomerNickname() { return customerNickname; }
        public String getCreatedAt() { return createdAt; }
        public String getQrcode() { return qrcode; }
        public String getInviteCode() { return inviteCode; }
    }
}
