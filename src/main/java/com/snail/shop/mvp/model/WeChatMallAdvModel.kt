/*
 * Fetches the SpcBanner list in one call without arguments, so nothing here filters the result by
 * shop.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.SpcBannerBean
import com.calritia.snailshop.dataBean.BaseEntity

import io.reactivex.Observable

class WeChatMallAdvModel {
    fun getSpcBanner(): Observable<BaseEntity<List<SpcBannerBean>>> =
        NetApi.getInstance().getSpcBanner()
}
