/*
 * Exposes paging counters read-only: with no setters or constructor, a fresh instance reports 0
 * for the counts and null for limit and offset.
 */
package com.calritia.snailshop.dataBean;

public class PageBean {
    private int count;
    private int currentPage;
    private String limit;
    private String offset;
    private int pageCount;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getLimit() {
        return limit;
    }

    public String getOffset() {
        return offset;
    }

    public int getPageCount() {
        return pageCount;
    }
}
