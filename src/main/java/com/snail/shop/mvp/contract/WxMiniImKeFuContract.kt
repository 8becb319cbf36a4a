/*
 * Nests a BaseView-derived View receiving an ImSupportBean, a ShopsBean staff list and a
 * no-argument killSelf call.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.ImSupportBean

class WxMiniImKeFuContract {

    interface View : BaseView {
        fun showKeFu(info: ImSupportBean)

        fun onGetStaffResult(list: List<ShopsBean>)

        fun killSelf()
    }
}
