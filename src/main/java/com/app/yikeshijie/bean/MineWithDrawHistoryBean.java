/*
 * Immutable display row for the withdrawal history, filled from the server's history reply. Date,
 * time and amount are already text, so the list shows them as they are.
 */
package com.app.yikeshijie.bean;

/** One withdrawal row (flattened from WithDrawHistoryBean); status 1 pending, 2 failed, 3 paid. */
public class MineWithDrawHistoryBean {
    /**
     * coinNumber is a String so the row keeps the display text it was given.
     */
    private final String date, time, coinNumber;
    /**
     * Codes follow the class comment: 1 pending, 2 failed, 3 paid.
     */
    private final int withdrawalStatus;

    public MineWithDrawHistoryBean(String date, String time, String coinNumber, int withdrawalStatus) {
        this.date = date;
        this.time = time;
        this.coinNumber = coinNumber;
        this.withdrawalStatus = withdrawalStatus;
    }

    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getCoinNumber() { return coinNumber; }
    public int getWithdrawalStatus() { return withdrawalStatus; }
}
