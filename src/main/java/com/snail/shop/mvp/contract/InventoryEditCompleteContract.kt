/*
 * Nests a BaseView-derived View that receives an InventoryProductListBean and a no-argument
 * filledProduct notification.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.dataBean.InventoryProductListBean
import com.calritia.snailshop.view.base.BaseView

class InventoryEditCompleteContract {
    interface View : BaseView {
        fun showInventoryProductList(bean: InventoryProductListBean)
        fun filledProduct()
    }
}
