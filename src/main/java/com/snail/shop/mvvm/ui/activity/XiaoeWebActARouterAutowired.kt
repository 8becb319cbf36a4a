/*
 * Copies XiaoeWebAct's five string fields from its intent extras, read under the keys "STRING"
 * through "STRING4". A field keeps its current value when there are no extras or its key is
 * missing. The `?:` covers null extras, and getString's default value covers a missing key.
 */
package com.snail.shop.mvvm.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `XiaoeWebAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The target must be a XiaoeWebAct; any other object makes this cast throw.
        val act = target as XiaoeWebAct
        act.url = act.getIntent().getExtras()?.getString("STRING", act.url) ?: act.url
        act.appId = act.getIntent().getExtras()?.getString("STRING1", act.appId) ?: act.appId
        act.clientId = act.getIntent().getExtras()?.getString("STRING2", act.clientId) ?: act.clientId
        act.tokenKey = act.getIntent().getExtras()?.getString("STRING3", act.tokenKey) ?: act.tokenKey
        act.tokenValue = act.getIntent().getExtras()?.getString("STRING4", act.tokenValue) ?: act.tokenValue
    }
}
