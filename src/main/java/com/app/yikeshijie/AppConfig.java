package com.app.yikeshijie;

public class AppConfig {
    /** The backend: system property "app.server" (this machine's stand-in server by default). */
    public static final String BASE_URL = withSlash(System.getProperty("app.server", "http://127.0.0.1:8089/"));
    /** The WeChat sign-in host (token exchange and user info): the same server. */
    public static final String WX_HOST = BASE_URL;

    /** Server task ids (rows of /customer/task_list) */
    public static final int TASK_SIGN = 1, TASK_SHARE = 2, TASK_INVITE_CODE = 3, TASK_WATCH_VIDEO = 4, TASK_LIKE_VIDEO = 5,
            TASK_COMMENT_VIDEO = 6, TASK_COLLECT_BUBBLE = 7, TASK_WITHDRAW = 8, TASK_REWARD_VIDEO = 9, TASK_NEW_USER_REWARD = 10;
    /** Task whose reward the video-detail dialog pays */
    public static final int VIDEO_DETAIL_REWARD = TASK_WATCH_VIDEO;
    /** Task whose reward the after-share dialog doubles */
    public static final int SHARE_REWARD = TASK_SHARE;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
