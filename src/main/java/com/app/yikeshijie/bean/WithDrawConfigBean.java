/*
 * Holds the withdrawal screen's data from ApiClient.getWithdrawConfig: the explanatory text,
 * whether a WeChat account is bound along with its name and avatar, and the list of withdrawable
 * amounts.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/withdraw_config */
public class WithDrawConfigBean {
    private String content, wechatNickname, wechatHeaderImg;
    private boolean bindWechat;
    private List<ListBean> list;

    public String getContent() { return content; }
    public boolean isBindWechat() { return bindWechat; }
    public String getWechatNickname() { return wechatNickname; }
    public String getWechatHeaderImg() { return wechatHeaderImg; }
    public List<ListBean> getList() { return list; }

    /**
     * One withdrawal choice: coinNumber is the coin amount, rmbStr is the money amount as
     * preformatted text, and usable says whether the choice can be picked now.
     */
    public static class ListBean {
        /** type 1 = shown with a label (once per user) */
        private int ID, coinNumber, type;
        private boolean usable;
        private String rmbStr;

        public int getID() { return ID; }
        public int getCoinNumber() { return coinNumber; }
        public int getType() { return type; }
        public boolean isUsable() { return usable; }
        public String getRmbStr() { return rmbStr; }
    }
}
