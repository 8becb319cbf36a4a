// Stand-in for Aliyun EMAS push's Honor channel registrar; no vendor push service here.
package com.alibaba.sdk.android.push;

import android.app.Application;

public class HonorRegister {

    public static void register(Application application) {
    }
}
