/*
 * Handles category icon setup: it loads the category set and the available icons, then changes a
 * category's icon or sorts it against another category. All four calls go through the second API
 * module and take no shop id here.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.dataBean.BaseEntity
import com.snail.shop.bean.WeChatMallIconBean

import io.reactivex.Observable

class WeChatMallIconsModel {
    fun getWxMallCategorySet(): Observable<BaseEntity<List<CategoryInfo>>> =
        NetApi.getInstance().moduleTwo().getWxMallCategorySet()

    /**
     * Sends the category being sorted together with a target category id. No position index is
     * computed in this method.
     */
    fun setWxCategorySort(
        categoryId: Int,
        targetCategoryId: Int
    ): Observable<BaseEntity<Any>> =
        NetApi.getInstance().moduleTwo().setWxMallCategorySort(categoryId, targetCategoryId)

    fun getWxMallIcons(): Observable<BaseEntity<List<WeChatMallIconBean>>> =
        NetApi.getInstance().moduleTwo().getWeChatIcons()

    /**
     * Passes the icon's code and its URL together with the category id in a single request.
     */
    fun setCategoryIcon(
        logoCode: String, logoUrl: String, categoryId: Int
    ): Observable<BaseEntity<Any>> =
        NetApi.getInstance().moduleTwo().setWxMallCategoryIcon(logoCode, logoUrl, categoryId)
}
