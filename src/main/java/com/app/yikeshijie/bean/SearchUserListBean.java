/*
 * Reply for user search: a total beside rows. Each row holds a user's id, avatar, nickname and
 * follow state.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /site/customer_list */
public class SearchUserListBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        /**
         * Mutable through setIs_follow, so the row can reflect a follow toggle at once.
         */
        private boolean is_follow;
        /**
         * Snake-case names mirror the reply's keys; renaming them breaks parsing by field name.
         */
        private String header_img, customer_nickname;

        public int getId() { return id; }
        public boolean getIs_follow() { return is_follow; }
        public void setIs_follow(boolean is_follow) { this.is_follow = is_follow; }
        public String getHeader_img() { return header_img; }
        public String getCustomer_nickname() { return customer_nickname; }
    }
}
