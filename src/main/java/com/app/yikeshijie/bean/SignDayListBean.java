package com.app.yikeshijie.bean;

/** One day of /customer/sign_in_day (a bare array of 7); status = signed */
public class SignDayListBean {
    private int ID, coinNumber;
    private boolean status, canSign, canDouble;

    public int getID() { return ID; }
    public int getCoinNumber() { return coinNumber; }
    public boolean isStatus() { return status; }
    public boolean isCanSign() { return canSign; }
    public boolean isCanDouble() { return canDouble; }
}
