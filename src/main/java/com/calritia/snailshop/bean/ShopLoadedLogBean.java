/*
 * Paged log grouped by day. Each ListBeanX holds the day and week labels, a member count and that
 * day's RechargeRecordBean.ListBean entries. PagerBean reports the current page and the page
 * count.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ShopLoadedLogBean {
    private PagerBean pager;
    private List<ListBeanX> list;

    public PagerBean getPager() {
        return pager;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private List<RechargeRecordBean.ListBean> list;
        private String week;
        private String day;
        private int memberCount;

        public List<RechargeRecordBean.ListBean> getList() {
            return list;
        }

        public String getWeek() {
            return week;
        }

        public String getDay() {
            return day;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }

    /**
     * Has its own pager type here instead of the shared Pager that the other list beans use.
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
