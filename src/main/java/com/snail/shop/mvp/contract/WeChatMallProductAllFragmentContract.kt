/*
 * Nests a BaseView-derived View that receives categories and a page of products with
 * ProductsListBean's pager; its show methods match WeChatMallProductOnLineFragmentContract's,
 * differing only in the two success signals.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.dataBean.ProductsListBean
import com.calritia.snailshop.view.base.BaseView

class WeChatMallProductAllFragmentContract {

    interface View : BaseView {
        fun showCategories(list: List<CategoryInfo>)
        fun showProducts(products: List<ProductBean>, pager: ProductsListBean.PagerBean)
        fun onUpCategorySuccess()
        fun onUpProductsSuccess()
    }
}
