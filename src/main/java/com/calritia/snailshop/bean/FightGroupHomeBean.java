/*
 * One page of FightGroupBean items with paging counters; unlike the items, this wrapper and its
 * pager are not Parcelable.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class FightGroupHomeBean {
    private List<FightGroupBean> list;
    private PagerBean pager;

    public List<FightGroupBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * A separate pager type of its own, so it is not interchangeable with the pager classes of
     * other beans.
     */
    public static class PagerBean {
        private int currentPage;
        private int pageCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
