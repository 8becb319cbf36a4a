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

    public static class PagerBean {
        private String currentPage;
        private String pageCount;

        public String getCurrentPage() {
            return currentPage;
        }

        public String getPageCount() {
            return pageCount;
        }
    }
}
