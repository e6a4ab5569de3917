/*
 * One page of the common video feed. Rows implement MultiItemEntity, so a multi-type adapter picks
 * the layout from itemType: 0 for a video row from the server, 1 for a feed-ad row. An ad row
 * carries its TTNativeExpressAd, which is set locally and never parsed from the reply. total is
 * reported beside the page.
 */
package com.app.yikeshijie.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** /site/videoList */
public class CommonVideoListBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public List<ListBean> getList() { return list; }

    /** itemType 0 = video, 1 = feed ad (ttFeedAd set locally) */
    public static class ListBean implements MultiItemEntity {
        /**
         * itemType defaults to 0 unless the reply or setItemType sets it, so parsed rows are video
         * rows.
         */
        private int id, customerId, playCount, episodeNum, episodeNewestNum, itemType;
        private long videoTime;
        private String title, desc, coverImg, url, catLabel;
        private CustomerBean customer;
        /**
         * transient keeps the ad object out of Java serialization and out of JSON mappers that
         * skip transient fields, such as Gson by default.
         */
        private transient TTNativeExpressAd ttFeedAd;

        @Override
        public int getItemType() { return itemType; }
        /**
         * Set to 1 on rows built locally to hold an ad.
         */
        public void setItemType(int itemType) { this.itemType = itemType; }
        /**
         * Null on video rows; only rows given an ad through setTTFeedAd return one.
         */
        public TTNativeExpressAd getTTFeedAd() { return ttFeedAd; }
        public void setTTFeedAd(TTNativeExpressAd ttFeedAd) { this.ttFeedAd = ttFeedAd; }
        public int getId() { return id; }
        public int getCustomerId() { return customerId; }
        public String getTitle() { return title; }
        public String getDesc() { return desc; }
        public String getCoverImg() { return coverImg; }
        public String getUrl() { return url; }
        public String getCatLabel() { return catLabel; }
        public int getPlayCount() { return playCount; }
        public long getVideoTime() { return videoTime; }
        public int getEpisodeNum() { return episodeNum; }
        public int getEpisodeNewestNum() { return episodeNewestNum; }
        /**
         * Uploader's avatar and nickname; null when the reply omits it.
         */
        public CustomerBean getCustomer() { return customer; }
    }

    /**
     * Holds only the uploader fields a feed row shows.
     */
    public static class CustomerBean {
        private String headerImg, customerNickname;

        public String getHeaderImg() { return headerImg; }
        public String getCustomerNickname() { return customerNickname; }
    }
}
