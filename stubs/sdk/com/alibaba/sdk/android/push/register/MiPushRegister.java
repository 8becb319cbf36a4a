// Stand-in for Aliyun EMAS push's Xiaomi channel registrar; no vendor push service here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
