/*
 * Copies the boolean extra "BOOLEAN1" from a CertificationActivity's launch intent into its
 * mIsStoreAuth field, keeping the field's current value when the extra is absent.
 */
package com.calritia.snailshop.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CertificationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed anything other than a
        // CertificationActivity.
        val substitute = `object` as CertificationActivity
        substitute.mIsStoreAuth = substitute.intent.getBooleanExtra(
            "BOOLEAN1",
            substitute.mIsStoreAuth
        )
    }
}
