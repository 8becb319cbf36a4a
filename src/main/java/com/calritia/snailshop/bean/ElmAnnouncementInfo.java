/*
 * Read-only holder for an announcement's description and content text, with no setters.
 */
package com.calritia.snailshop.bean;

public class ElmAnnouncementInfo {
    private String description;
    private String content;

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
