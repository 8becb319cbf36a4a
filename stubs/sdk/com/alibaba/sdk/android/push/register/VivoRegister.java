// Stand-in for Aliyun EMAS push's vivo channel registrar; no vendor push service here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
