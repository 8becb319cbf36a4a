/*
 * Copies intent extras into a MessageMassResultActivity's mTime and mCount when ARouter injection
 * is run on that activity.
 */
package com.snail.shop.mvvm.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MessageMassResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other class.
        val substitute = target as MessageMassResultActivity
        // With no extras, or no "STRING" entry, mTime keeps its current value.
        substitute.mTime = substitute.intent.extras?.getString("STRING", substitute.mTime)
            ?: substitute.mTime
        substitute.mCount = substitute.intent.getIntExtra("INT", substitute.mCount)
    }
}
