/*
 * Read-only pair of an integer open flag and a scale that is kept as text.
 */
package com.calritia.snailshop.bean;

public class FITPointBean {
    private int is_open;
    private String scale;

    public int getIs_open() {
        return is_open;
    }

    public String getScale() {
        return scale;
    }
}
