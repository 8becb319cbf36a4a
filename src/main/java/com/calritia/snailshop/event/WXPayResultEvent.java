/*
 * Holds a single int code in a final public field fixed at construction.
 */
package com.calritia.snailshop.event;

public class WXPayResultEvent {

    public final int code;

    public WXPayResultEvent(int code) {
        this.code = code;
    }
}
