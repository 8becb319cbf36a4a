package com.calritia.snailshop.bean;

import java.util.List;

public class PosterColBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class ListBean {
        private PosterBean.ListBean poster_info;

        public PosterBean.ListBean getPoster_info() {
            return poster_info;
        }
    }

    public static class PagerBean {
        private String pageCount;
        private String currentPage;

        public String getPageCount() {
            return pageCount;
        }

        public String getCurrentPage() {
            return currentPage;
        }
    }
}
