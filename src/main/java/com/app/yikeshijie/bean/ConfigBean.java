/*
 * App-open configuration, saved whole as JSON under "config_info". It holds feature and ad
 * switches, the share URL, the protocol texts, and which startup tip to show together with that
 * tip's task id and coin amount.
 */
package com.app.yikeshijie.bean;

/** customer/open_app; saved whole as JSON under "config_info" */
public class ConfigBean {
    /**
     * Four independent switches; each defaults to false when the reply omits it.
     */
    private boolean show, showAd, adEnabled, splashAdEnabled;
    private String shareUrl;
    /**
     * Null when the reply carries no protocol block.
     */
    private ProtocolBean protocol;
    /** 0 none, 1 new-user reward, 2 sign-in */
    private int showTipType, newTaskId, newTaskCoinNumber, signId, signCoinNumber;

    public boolean isShow() { return show; }
    public boolean isShowAd() { return showAd; }
    public boolean isAdEnabled() { return adEnabled; }
    public boolean isSplashAdEnabled() { return splashAdEnabled; }
    public String getShareUrl() { return shareUrl; }
    public ProtocolBean getProtocol() { return protocol; }
    public int getShowTipType() { return showTipType; }
    /**
     * newTaskId and newTaskCoinNumber are for tip type 1, and signId and signCoinNumber for tip
     * type 2.
     */
    public int getNewTaskId() { return newTaskId; }
    public int getNewTaskCoinNumber() { return newTaskCoinNumber; }
    public int getSignId() { return signId; }
    public int getSignCoinNumber() { return signCoinNumber; }

    /**
     * The user agreement and privacy policy texts or addresses, as the server sends them.
     */
    public static class ProtocolBean {
        private String customerProtocol, privateProtocol;

        public String getCustomerProtocol() { return customerProtocol; }
        public String getPrivateProtocol() { return privateProtocol; }
    }
}
