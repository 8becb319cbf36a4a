/*
 * Wraps one OpenSDK BaseResp in a final public field, set once at construction and possibly null.
 */
package com.calritia.snailshop.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXEntryResultEvent {
    public final BaseResp resp;

    public WXEntryResultEvent(BaseResp resp) {
        this.resp = resp;
    }
}
