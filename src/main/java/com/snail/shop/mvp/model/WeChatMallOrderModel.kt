/*
 * Reads mall window orders: a filtered, paged list, the order total for a member over a time
 * range, and the detail of one order. The list and detail calls add the current shop id from
 * CustomApp; the price call does not.
 */
package com.snail.shop.mvp.model

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.MemberOrderPriceBean
import com.calritia.snailshop.bean.WindowOrderBean
import com.calritia.snailshop.bean.WindowOrderListBean
import com.calritia.snailshop.dataBean.BaseEntity

import io.reactivex.Observable

class WeChatMallOrderModel {

    /**
     * Reorders the parameters for getWindowOrderList: shop id, begin time and end time come first,
     * then status, payWay, deliveryKind and memberId, then a fixed 0, the page and a fixed 15.
     */
    fun getWindowOrders(
        status: Int,
        payWay: Int,
        deliveryKind: Int,
        memberId: Int,
        beginTime: Long,
        endTime: Long,
        page: Int
    ): Observable<BaseEntity<WindowOrderListBean>> =
        NetApi.getInstance().moduleOne().getWindowOrderList(
            CustomApp.shopId.toInt(), beginTime, endTime, status, payWay,
            deliveryKind, memberId, 0, page, 15
        )

    fun getOrderPrice(
        memberId: Int,
        beginTime: Long,
        endTime: Long
    ): Observable<BaseEntity<MemberOrderPriceBean>> =
        NetApi.getInstance().moduleTwo().getMemberOrderPrice(memberId, beginTime, endTime)

    /**
     * Looks up the detail through NetApi directly rather than through a module, keyed by shop id
     * and order id.
     */
    fun getSingleOrderInfo(id: Int): Observable<BaseEntity<WindowOrderBean>> =
        NetApi.getInstance().getShopWindowOrderDetail(CustomApp.shopId.toInt(), id)
}
