/*
 * Returns the mall settings-list Observable from NetApi's moduleTwo service, left unsubscribed so
 * the caller applies schedulers and lifecycle binding.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.WeChatMallSettingModuleBean

import io.reactivex.Observable

class WeChatMallStoreSetModel {
    /**
     * 获取微商城设置列表
     */
    fun getSettingList(): Observable<BaseEntity<MutableList<WeChatMallSettingModuleBean>>> {
        return NetApi.getInstance().moduleTwo().weChatMallSettings
    }
}
