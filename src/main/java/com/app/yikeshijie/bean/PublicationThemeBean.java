/*
 * Reply listing the categories a video can be published under, each with an id, name and image
 * address.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /video/category_list */
public class PublicationThemeBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String name, imageUrl;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getImageUrl() { return imageUrl; }
    }
}
