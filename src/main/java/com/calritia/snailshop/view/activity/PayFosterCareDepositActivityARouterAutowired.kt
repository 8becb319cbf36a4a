/*
 * Copies the routing extras "DOUBLE", "INT", "ID" and "BOOLEAN" into
 * PayFosterCareDepositActivity's price, member, task and refund fields when inject is called. Each
 * read defaults to the field's current value, so a missing extra leaves that field unchanged.
 */
package com.calritia.snailshop.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PayFosterCareDepositActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayFosterCareDepositActivity
        substitute.mPrice = substitute.intent.getDoubleExtra("DOUBLE", substitute.mPrice)
        substitute.mMemberId = substitute.intent.getIntExtra("INT", substitute.mMemberId)
        substitute.mTaskId = substitute.intent.getIntExtra("ID", substitute.mTaskId)
        substitute.mIsRefund = substitute.intent.getBooleanExtra("BOOLEAN", substitute.mIsRefund)
    }
}
