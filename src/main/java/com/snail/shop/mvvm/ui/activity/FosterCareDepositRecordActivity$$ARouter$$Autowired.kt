/*
 * When ARouter injects FosterCareDepositRecordActivity, this copies the launching intent's "ID"
 * int extra into its mTaskId. If the extra is absent, the field keeps its current value, which
 * defaults to 0.
 */
package com.snail.shop.mvvm.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FosterCareDepositRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        //实例初始化
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = `object` as FosterCareDepositRecordActivity
        activity.mTaskId = activity.intent.getIntExtra("ID", activity.mTaskId)
    }
}
