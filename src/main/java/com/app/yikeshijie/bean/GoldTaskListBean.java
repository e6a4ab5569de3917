/*
 * Reply for the coin task list. Each task row holds its status, coin reward and limits, and the
 * title, intro and image it is shown with. ID matches the task ids in AppConfig.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/task_list */
public class GoldTaskListBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /** taskStatus 0 to do, 1 claimable, 2 all paid; customerTaskStatus 2 = done */
        private int ID, taskStatus, customerTaskStatus, coinCount, maxTime, finishCount;
        /**
         * Display texts and an image address for the task card.
         */
        private String title, intro, img;

        public int getID() { return ID; }
        public int getTaskStatus() { return taskStatus; }
        public int getCustomerTaskStatus() { return customerTaskStatus; }
        public int getCoinCount() { return coinCount; }
        public int getMaxTime() { return maxTime; }
        public int getFinishCount() { return finishCount; }
        public String getTitle() { return title; }
        public String getIntro() { return intro; }
        public String getImg() { return img; }
    }
}
