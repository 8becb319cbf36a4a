/*
 * Copies the int extra "ID" from the activity's intent into mTaskId, keeping the current value
 * when the extra is absent; TaskDepositDetailsActivity triggers this through ARouter's inject.
 */
package com.calritia.snailshop.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskDepositDetailsActivity$$ARouter$$Autowired`() : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        var substitute = `object`  as  TaskDepositDetailsActivity
        substitute.mTaskId = substitute.intent.getIntExtra("ID", substitute.mTaskId)
    }

}
