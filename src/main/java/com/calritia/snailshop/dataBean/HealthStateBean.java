/*
 * Read-only pair of type and state strings; with no setters, both stay null unless filled by
 * reflection.
 */
package com.calritia.snailshop.dataBean;

public class HealthStateBean {
    private String type;
    private String state;

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }
}
