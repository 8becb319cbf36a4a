/*
 * Read-only log entry for a shop poster: log id, free flag, name, status code and its display
 * text, end time, level icon and logo. The status code and its text are separate fields, so they
 * can be read independently.
 */
package com.calritia.snailshop.bean;

public class ShopPosterLogBean {
    private int log_id;
    private int is_free;
    private String name;
    private String status_name;
    private String end_time;
    private String level_icon;
    private String logo;
    private int status;

    public int getLog_id() {
        return log_id;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getName() {
        return name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }
}
