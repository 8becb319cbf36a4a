/*
 * Models a paged list where each entry wraps a PosterBean.ListBean under poster_info, so poster
 * fields are read through getPoster_info(), which is null when the entry lacks it. PagerBean
 * matches PosterBean.PagerBean field for field but is a separate type.
 */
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
        private int pageCount;
        private int currentPage;

        public int getPageCount() {
            return pageCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}
