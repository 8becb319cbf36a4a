package com.calritia.snailshop.dataBean;

public class PageBean {
    private int count;
    private String currentPage;
    private String limit;
    private String offset;
    private String pageCount;

    public int getCount() {
        return count;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getLimit() {
        return limit;
    }

    public String getOffset() {
        return offset;
    }

    public String getPageCount() {
        return pageCount;
    }
}
