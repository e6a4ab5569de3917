/*
 * Reply listing the user's past search keywords.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/search_keywords */
public class SearchListHistoryBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /**
         * The keyword text, shown as it is.
         */
        private String keyWords;

        public String getKeyWords() { return keyWords; }
    }
}
