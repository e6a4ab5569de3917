/*
 * Reply for the favourites, cache and history lists: a total beside a page of video rows. Each row
 * carries a local check flag that edit mode toggles through setCheck to track which rows are
 * selected.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/favorite, /customer/cache, /customer/history */
public class AboutMineListVideoListBean {
    /**
     * Reported by the server beside the list and separate from list.size().
     */
    private int total;
    /**
     * Stays null unless the reply fills it, so callers should check before iterating.
     */
    private List<ListBean> list;

    public int getTotal() { return total; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id, playCount;
        private long videoTime;
        private String coverImg, desc, customerNickname, catLabel;
        /** local selection flag (edit mode) */
        private boolean check;

        public int getId() { return id; }
        public boolean isCheck() { return check; }
        /**
         * Changes only this object; nothing here sends the selection anywhere.
         */
        public void setCheck(boolean check) { this.check = check; }
        public String getCoverImg() { return coverImg; }
        public long getVideoTime() { return videoTime; }
        public String getDesc() { return desc; }
        public String getCustomerNickname() { return customerNickname; }
        public String getCatLabel() { return catLabel; }
        public int getPlayCount() { return playCount; }
    }
}
