/*
 * Wraps the two server calls behind automatic data export by email: one saves the on/off flag
 * together with the address, the other reads the stored address back from the shop settings.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity

import io.reactivex.Observable

class DataAutoExportModel {
    fun excelAutoExportSet(
        isOpen: Boolean,
        email: String
    ): Observable<BaseEntity<Any>> = NetApi.getInstance().moduleTwo()
        .excelAutoExportSet(isOpen, email)

    /**
     * Reads the shop setting stored under the key "auto_back_data_email" for the shop id held in
     * CustomApp.
     */
    fun getExcelAutoEmail(): Observable<BaseEntity<Any>> = NetApi.getInstance()
        .getShopSetting(CustomApp.shopId, "auto_back_data_email")
}
