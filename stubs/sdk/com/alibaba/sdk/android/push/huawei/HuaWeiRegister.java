// Stand-in for Aliyun EMAS push's Huawei channel registrar; no vendor push service here.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
