/*
 * When ARouter injects into SMSSettingDetailActivity, this copies the intent extras "ID" and
 * "STRING" into its mCode and mTitle. Each field keeps its current value when the extras bundle or
 * the key is missing.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SMSSettingDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SMSSettingDetailActivity
        val bundle: Bundle? = substitute.intent.extras
        // If extras is null, the elvis keeps mCode; if only the key is absent, getString returns
        // the passed default, which is again the current mCode.
        substitute.mCode = bundle?.getString("ID", substitute.mCode) ?: substitute.mCode
        val bundle2: Bundle? = substitute.intent.extras
        substitute.mTitle = bundle2?.getString("STRING", substitute.mTitle) ?: substitute.mTitle
    }
}
