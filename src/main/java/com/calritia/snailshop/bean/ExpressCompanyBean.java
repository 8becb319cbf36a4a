/*
 * One page of company entries, each with a numeric id, a code and a name, together with paging
 * counters held in a pager object.
 */
package com.calritia.snailshop.bean;

import java.util.List;

public class ExpressCompanyBean {
    private List<ListBean> list;
    private PagerBean pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class ListBean {
        private int express_company_id;
        private String code;
        private String name;

        public int getExpress_company_id() {
            return express_company_id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * If the pager object is absent, getPager returns null, so check it before reading currentPage
     * or pageCount; both counters default to 0.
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
