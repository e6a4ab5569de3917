/*
 * Reply shared by the comment and notice message lists: a total beside rows. Each row names who
 * acted, on which video, what the message says and when.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/comment_message, /customer/notice_message */
public class MessageInteractiveBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /** messageType 1 commented, 2 liked */
        private int videoId, customerId, messageType;
        /**
         * createdAt is kept as the text the server sends.
         */
        private String headerImg, customerNickname, message, videoTitle, coverImg, title, createdAt;

        public int getVideoId() { return videoId; }
        public int getCustomerId() { return customerId; }
        public int getMessageType() { return messageType; }
        public String getHeaderImg() { return headerImg; }
        public String getCustomerNickname() { return customerNickname; }
        public String getMessage() { return message; }
        public String getVideoTitle() { return videoTitle; }
        public String getCoverImg() { return coverImg; }
        public String getTitle() { return title; }
        public String getCreatedAt() { return createdAt; }
    }
}
