package com.calritia.snailshop.bean;

import java.util.List;

public class TvBoxMaterialBean {
    private List<ListBean> list;
    private Pager pager;

    public List<ListBean> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public static class ListBean {
        private int id;
        private int type;
        private String url;
        private String cover;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getCover() {
            return cover;
        }
    }
}
