/*
 * Read-only entry with url, title and page_name strings, plus created and out_id held as ints
 * rather than as date text.
 */
package com.calritia.snailshop.bean;

public class HelpListBean {
    private String url;
    private int created;
    private String page_name;
    private int out_id;
    private String title;

    public String getUrl() {
        return url;
    }

    public int getCreated() {
        return created;
    }

    public String getPage_name() {
        return page_name;
    }

    public int getOut_id() {
        return out_id;
    }

    public String getTitle() {
        return title;
    }
}
