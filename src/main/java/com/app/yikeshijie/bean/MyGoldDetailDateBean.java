/*
 * Coin ledger reply in three layers: the rate and a balance summary, then one group per date, each
 * holding that day's entries with coin amount, task label and time text.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /coin/list: ledger grouped by date */
public class MyGoldDetailDateBean {
    /**
     * Exchange rate as the server sends it.
     */
    private int coinRate;
    private DetailBean detail;
    private List<ListBeanX> list;

    public int getCoinRate() { return coinRate; }
    public DetailBean getDetail() { return detail; }
    public List<ListBeanX> getList() { return list; }

    public static class DetailBean {
        /**
         * Current balance, today's earnings and the all-time total, as whole numbers.
         */
        private int balance, todayAmount, totalAmount;

        public int getBalance() { return balance; }
        public int getTodayAmount() { return todayAmount; }
        public int getTotalAmount() { return totalAmount; }
    }

    /**
     * One date's group; date is the group heading text.
     */
    public static class ListBeanX {
        private String date;
        private List<ListBean> list;

        public String getDate() { return date; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int coinNumber;
            /**
             * taskLabel names what earned the coins; timeStr is display text.
             */
            private String taskLabel, timeStr;

            public int getCoinNumber() { return coinNumber; }
            public String getTaskLabel() { return taskLabel; }
            public String getTimeStr() { return timeStr; }
        }
    }
}
