/*
 * Reply shared by the published list and the all-videos list. Each row holds a video's metadata,
 * counts and review status.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/video_published_list, /customer/video_all */
public class MyPublicationBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /** videoStatus 1 under review, 2 approved */
        private int id, catId, playCount, commentNum, videoStatus;
        /**
         * Duration as a long, kept as the server sends it.
         */
        private long videoTime;
        private String title, desc, coverImg, catLabel;

        public int getId() { return id; }
        public int getCatId() { return catId; }
        public String getTitle() { return title; }
        public String getDesc() { return desc; }
        public String getCoverImg() { return coverImg; }
        public String getCatLabel() { return catLabel; }
        public long getVideoTime() { return videoTime; }
        public int getPlayCount() { return playCount; }
        public int getCommentNum() { return commentNum; }
        public int getVideoStatus() { return videoStatus; }
    }
}
