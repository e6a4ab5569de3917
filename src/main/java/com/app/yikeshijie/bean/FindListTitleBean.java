/*
 * Reply listing the discovery categories; each category's catType decides what kind of list it
 * opens.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /site/category */
public class FindListTitleBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /** catType 1 short videos, 2 followed, 4 series */
        private int id, catType;
        /**
         * Display name of the category tab.
         */
        private String name;

        public int getId() { return id; }
        public int getCatType() { return catType; }
        public String getName() { return name; }
    }
}
