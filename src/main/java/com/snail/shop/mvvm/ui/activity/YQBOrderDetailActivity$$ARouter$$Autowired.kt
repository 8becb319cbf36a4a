/*
 * Fills YQBOrderDetailActivity's fields from its launch intent: mId from the int extra "INT" and
 * mTradeType from the string extra "STRING", each keeping its current value when the extra is
 * absent.
 */
package com.snail.shop.mvvm.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `YQBOrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = `object` as YQBOrderDetailActivity
        activity.mId = activity.intent.getIntExtra("INT", activity.mId)
        activity.mTradeType = activity.intent.getStringExtra("STRING") ?: activity.mTradeType
    }
}
