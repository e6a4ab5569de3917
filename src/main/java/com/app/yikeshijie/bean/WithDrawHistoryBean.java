/*
 * Holds withdrawal history in two levels from ApiClient.getWithdrawHistory: the outer list has one
 * DateBean per date, and each DateBean holds its own ItemBean records.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/withdrawal_list: records grouped by date (withdrawalStatus 1 pending, 2 failed, 3 paid) */
public class WithDrawHistoryBean {
    private List<DateBean> list;

    public List<DateBean> getList() { return list; }

    public static class DateBean {
        private String date;
        private List<ItemBean> list;

        public String getDate() { return date; }
        public List<ItemBean> getList() { return list; }
    }

    /**
     * ItemBean is declared beside DateBean rather than inside it, but in this code only DateBean's
     * list refers to it; timeStr is the time as the server formats it.
     */
    public static class ItemBean {
        private int coinNumber, withdrawalStatus;
        private String timeStr;

        public String getTimeStr() { return timeStr; }
        public int getCoinNumber() { return coinNumber; }
        public int getWithdrawalStatus() { return withdrawalStatus; }
    }
}
