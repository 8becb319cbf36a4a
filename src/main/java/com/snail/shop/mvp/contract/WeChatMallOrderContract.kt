/*
 * Nests a BaseView-derived View that receives a page of WindowOrderBean orders with its Pager, and
 * a MemberOrderPriceBean total.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.MemberOrderPriceBean
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.bean.WindowOrderBean
import com.calritia.snailshop.view.base.BaseView

class WeChatMallOrderContract {

    interface View : BaseView {
        fun showOrders(list: List<WindowOrderBean>, pager: Pager)
        fun showTotalPrice(info:MemberOrderPriceBean)
    }
}
