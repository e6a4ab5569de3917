/*
 * Reply listing report reasons, each an id with the title shown to the user.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /comment/report_reason_list */
public class ReportReasonBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String title;

        public int getId() { return id; }
        public String getTitle() { return title; }
    }
}
