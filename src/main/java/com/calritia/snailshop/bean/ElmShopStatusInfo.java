/*
 * Read-only holder for one integer shop status code, which defaults to zero when it is absent.
 */
package com.calritia.snailshop.bean;

public class ElmShopStatusInfo {
    private int status;

    public int getStatus() {
        return status;
    }
}
