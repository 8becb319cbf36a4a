package com.snail.link.entity;

public class Pager {
    private String currentPage;
    private String pageCount;

    public String getCurrentPage() {
        return currentPage;
    }

    public String getPageCount() {
        return pageCount;
    }
}
