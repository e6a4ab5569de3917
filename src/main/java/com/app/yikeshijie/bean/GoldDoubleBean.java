package com.app.yikeshijie.bean;

/** Reward answers: share, sign-in, double, task, bubble pick, watch time */
public class GoldDoubleBean {
    private String topContent;
    private int myCoinNumber;

    public String getTopContent() { return topContent; }
    public int getMyCoinNumber() { return myCoinNumber; }
}
