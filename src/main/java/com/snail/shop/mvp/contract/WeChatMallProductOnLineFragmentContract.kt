/*
 * Nests a BaseView-derived View that receives categories, a page of products with
 * ProductsListBean's pager, and the no-argument onOffCategorySuccess and onOffProductsSuccess
 * signals.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.dataBean.ProductsListBean
import com.calritia.snailshop.view.base.BaseView

class WeChatMallProductOnLineFragmentContract {

    interface View : BaseView {
        fun showCategories(list: List<CategoryInfo>)
        fun showProducts(products: List<ProductBean>, pager: ProductsListBean.PagerBean)
        fun onOffCategorySuccess()
        fun onOffProductsSuccess()
    }
}
