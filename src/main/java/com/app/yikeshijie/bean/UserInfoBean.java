/*
 * Profile reply for a user: identity, invite code, coin count, balance text, social counts, follow
 * state and whether WeChat is bound. balance stays a String, so the yuan text is shown exactly as
 * sent.
 */
package com.app.yikeshijie.bean;

/** /customer/info (balance is yuan text such as "0.00") */
public class UserInfoBean {
    /**
     * banner and desc are display texts for the profile page.
     */
    private String inviteCode, balance, headerImg, customerNickname, desc, banner;
    /**
     * coinNumber is whole coins; fansNum and followNum are the follower and following counts.
     */
    private int id, coinNumber, sex, fansNum, followNum;
    /**
     * isFollow is whether the current user follows this profile.
     */
    private boolean isFollow, bindWechat;

    public String getInviteCode() { return inviteCode; }
    public int getCoinNumber() { return coinNumber; }
    public String getBalance() { return balance; }
    public String getHeaderImg() { return headerImg; }
    public String getCustomerNickname() { return customerNickname; }
    public int getId() { return id; }
    public String getDesc() { return desc; }
    /** 0 unknown, 1 male, 2 female */
    public int getSex() { return sex; }
    public String getBanner() { return banner; }
    public int getFansNum() { return fansNum; }
    public int getFollowNum() { return followNum; }
    public boolean isFollow() { return isFollow; }
    public boolean isBindWechat() { return bindWechat; }
}
