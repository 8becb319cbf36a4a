/*
 * Holds the paging values of a list response, such as YqbListEntity.pager. It has getters only,
 * and no setter or constructor argument sets any field.
 */
package com.snail.link.entity;

public class Pager {
    private int page;
    private int currentPage;
    private int pageCount;
    private boolean haveMorePage;
    private int requestPage;

    public int getPage() {
        return page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isHaveMorePage() {
        return haveMorePage;
    }

    public int getRequestPage() {
        return requestPage;
    }
}
