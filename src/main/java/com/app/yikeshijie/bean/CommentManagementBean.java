/*
 * Reply for a video's comment list: each row holds the comment, its author's display info and
 * counts. Rows can be changed in place through their setters.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /comment/list */
public class CommentManagementBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /**
         * ID is the comment itself, videoId the video it belongs to and customerId its author.
         */
        private int ID, videoId, customerId, upTime, upDown, commentCount;
        private String content, imgUrl, createdAt, updatedAt;
        /**
         * Author's avatar and nickname, nested under customerInfo; null when the reply omits it.
         */
        private CustomerInfoBean customerInfo;

        public int getID() { return ID; }
        public int getVideoId() { return videoId; }
        public int getCustomerId() { return customerId; }
        public CustomerInfoBean getCustomerInfo() { return customerInfo; }
        public String getContent() { return content; }
        public String getImgUrl() { return imgUrl; }
        public String getCreatedAt() { return createdAt; }
        public String getUpdatedAt() { return updatedAt; }
        public int getUpTime() { return upTime; }
        /**
         * Lets the screen update the count locally without fetching the list again.
         */
        public void setUpTime(int upTime) { this.upTime = upTime; }
        public int getUpDown() { return upDown; }
        /**
         * Paired with setUpTime, so a local change can update both fields together.
         */
        public void setUpDown(int upDown) { this.upDown = upDown; }
        public int getCommentCount() { return commentCount; }
    }

    /**
     * Holds only the fields a comment row shows about its author.
     */
    public static class CustomerInfoBean {
        private String headerImg, customerNickname;

        public String getHeaderImg() { return headerImg; }
        public String getCustomerNickname() { return customerNickname; }
    }
}
