/*
 * Copies the intent's "INT" extra into AddShopActivity.mIsFromOut when ARouter injects the
 * activity.
 */
package com.calritia.snailshop.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddShopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddShopActivity
        // A missing extra keeps the current value, which is 0 by default.
        substitute.mIsFromOut = substitute.intent.getIntExtra("INT", substitute.mIsFromOut)

    }
}
