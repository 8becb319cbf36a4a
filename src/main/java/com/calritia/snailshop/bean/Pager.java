/*
 * Holds paging fields under several names: haveMorePage, requestPage, currentPage, pageCount, page
 * and page_count. Each is read separately, and nothing here keeps pageCount and page_count, or
 * currentPage and page, in agreement.
 */
package com.calritia.snailshop.bean;

public class Pager {
    /**
     * Defaults to false when never assigned.
     */
    private boolean haveMorePage;
    private int requestPage;
    private int currentPage;
    private int pageCount;
    private int page;
    private int page_count;

    public boolean isHaveMorePage() {
        return haveMorePage;
    }

    public int getRequestPage() {
        return requestPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPage() {
        return page;
    }

    public int getPage_count() {
        return page_count;
    }
}
