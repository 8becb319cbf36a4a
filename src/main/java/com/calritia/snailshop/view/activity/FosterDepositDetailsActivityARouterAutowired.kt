package com.calritia.snailshop.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name and fills mTaskId from the "ID" extra.
class `FosterDepositDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Only this activity is accepted; another target type fails the cast.
        val substitute = target as FosterDepositDetailsActivity

        // Without an "ID" extra the field keeps its current value, 0 by default.
        substitute.mTaskId = substitute.intent.getIntExtra("ID", substitute.mTaskId)
    }
}
