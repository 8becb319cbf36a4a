/*
 * Copies intent extras into CheckStoreManagerActivity: "STRING" sets mModifyUserPhone and "ID"
 * sets mModifyUserId, and each field keeps its current value when its extra is absent.
 */
package com.snail.shop.mvvm.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CheckStoreManagerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CheckStoreManagerActivity
    // Checks for null extras before reading, since getExtras can return null.
    substitute.mModifyUserPhone = if (null == substitute.getIntent().getExtras()) substitute.mModifyUserPhone else substitute.getIntent().getExtras()!!.getString("STRING", substitute.mModifyUserPhone)
    substitute.mModifyUserId = substitute.getIntent().getIntExtra("ID", substitute.mModifyUserId)
  }
}
