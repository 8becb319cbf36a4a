/*
 * Nests a BaseView-derived View receiving a UUPTOrderBean list and a URL string for toUuWeb.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.UUPTOrderBean

class UUOrderListContract {
    interface View : BaseView {
        fun showLogs(list: List<UUPTOrderBean>)
        fun toUuWeb(url:String)
    }
}
