/*
 * Reply carrying only the user's coin count.
 */
package com.app.yikeshijie.bean;

/** /customer/coin_info */
public class GoldInfoBean {
    private int coinNumber;

    public int getCoinNumber() { return coinNumber; }
}
