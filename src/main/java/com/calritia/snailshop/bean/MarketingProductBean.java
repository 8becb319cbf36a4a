/*
 * Holds one page of activity products together with paging figures. The element type is the nested
 * ActivityProductsBean of MarketingBean, so both classes describe the same product shape. The
 * outer class has no setters, so its two fields stay null unless they are written through
 * reflection.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class MarketingProductBean {
    private List<MarketingBean.ListBean.ActivityProductsBean> list;
    private PagerBean pager;

    public List<MarketingBean.ListBean.ActivityProductsBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    /**
     * The three paging counters are ints, but limit and offset are kept as unparsed strings.
     */
    public static class PagerBean {
        private int count;
        private int currentPage;
        private int pageCount;
        private String limit;
        private String offset;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }
    }
}
