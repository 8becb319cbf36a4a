// Stand-in for Aliyun EMAS push's OPPO channel registrar; no vendor push service here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
