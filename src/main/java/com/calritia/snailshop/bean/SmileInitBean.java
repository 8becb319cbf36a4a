/*
 * Read-only pair of strings, zimId and zimInitClientData, with no setters and no constructor
 * arguments.
 */
package com.calritia.snailshop.bean;

public class SmileInitBean {
    private String zimId;
    private String zimInitClientData;

    public String getZimId() {
        return zimId;
    }

    public String getZimInitClientData() {
        return zimInitClientData;
    }
}
