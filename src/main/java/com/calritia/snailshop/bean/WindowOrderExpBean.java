/*
 * Wraps a single ExpInfoBean, exposed read-only through getExp_info.
 */
package com.calritia.snailshop.bean;

public class WindowOrderExpBean {
    private ExpInfoBean exp_info;

    public ExpInfoBean getExp_info() {
        return exp_info;
    }
}
