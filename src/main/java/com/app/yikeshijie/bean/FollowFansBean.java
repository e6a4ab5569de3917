/*
 * Reply shared by the fans and friends lists. Each row holds a user's id, avatar, nickname and
 * whether the current user follows them.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /customer/fans, /customer/friend */
public class FollowFansBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        /**
         * Mutable through setIsFollow, so a follow toggle can update the row without reloading.
         */
        private boolean isFollow;
        /**
         * Snake-case names mirror the reply's keys, so renaming them breaks parsing by field name.
         */
        private String header_img, customer_nickname;

        public int getId() { return id; }
        public boolean getIsFollow() { return isFollow; }
        public void setIsFollow(boolean isFollow) { this.isFollow = isFollow; }
        public String getHeader_img() { return header_img; }
        public String getCustomer_nickname() { return customer_nickname; }
    }
}
