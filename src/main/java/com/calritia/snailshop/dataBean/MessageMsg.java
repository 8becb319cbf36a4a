/*
 * Holds a single description string with only a getter, so it stays null unless filled by
 * reflection.
 */
package com.calritia.snailshop.dataBean;

public class MessageMsg {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
