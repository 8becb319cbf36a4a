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

    public static class PagerBean {
        private int count;
        private String currentPage;
        private String pageCount;
        private String limit;
        private String offset;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getPageCount() {
            return pageCount;
        }

        public void setPageCount(String pageCount) {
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
