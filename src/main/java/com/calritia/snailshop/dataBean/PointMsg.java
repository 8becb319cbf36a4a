/*
 * Read-only record of a points entry: a note, a creation time and the points used, all strings.
 */
package com.calritia.snailshop.dataBean;

public class PointMsg {
    private String mark;
    private String created;
    private String use_integral;

    public String getMark() {
        return mark;
    }

    public String getCreated() {
        return created;
    }

    public String getUse_integral() {
        return use_integral;
    }
}
