/*
 * Reply shared by the "maybe like" and recommend lists. Each row holds a video's id, title, cover,
 * label, play count, duration and its uploader's display info.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /video/maybe_like, /video/recommend */
public class GuessYouLkeBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id, playCount;
        private long videoTime;
        private String title, coverImg, catLabel;
        /**
         * Uploader's avatar and nickname; null when the reply omits it.
         */
        private CustomerBean customer;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getCoverImg() { return coverImg; }
        public String getCatLabel() { return catLabel; }
        public int getPlayCount() { return playCount; }
        public long getVideoTime() { return videoTime; }
        public CustomerBean getCustomer() { return customer; }
    }

    /**
     * Same two fields as the other bean's uploader type but a separate class, so the replies can
     * change independently.
     */
    public static class CustomerBean {
        private String headerImg, customerNickname;

        public String getHeaderImg() { return headerImg; }
        public String getCustomerNickname() { return customerNickname; }
    }
}
