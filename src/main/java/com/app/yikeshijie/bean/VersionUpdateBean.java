/*
 * Carries the version-check answer that ConfigModel.checkVersion delivers. It has getters and no
 * setters, so its fields are filled only when Gson parses the response.
 */
package com.app.yikeshijie.bean;

/** /base/app_version (noticeFlag 1 = prompt at start-up, forceUpdate 1 = must update) */
public class VersionUpdateBean {
    private boolean newVersion;
    private int noticeFlag, forceUpdate;
    private String url, content;

    public boolean isNewVersion() { return newVersion; }
    public int getNoticeFlag() { return noticeFlag; }
    public int getForceUpdate() { return forceUpdate; }
    public String getUrl() { return url; }
    public String getContent() { return content; }
}
