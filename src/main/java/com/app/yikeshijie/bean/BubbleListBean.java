/*
 * Reply listing the coin bubbles on offer, each with its ID and coin amount.
 */
package com.app.yikeshijie.bean;

import java.util.List;

/** /coin/bubble */
public class BubbleListBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /**
         * ID identifies the bubble; coinNumber is how many coins it holds.
         */
        private int ID, coinNumber;

        public int getID() { return ID; }
        public int getCoinNumber() { return coinNumber; }
    }
}
