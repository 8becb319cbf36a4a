/*
 * Nests a BaseView-derived View with five display methods, each taking a list plus paging data;
 * the two product methods take a MutableList and the shared Pager.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.BrandMaterialBean
import com.calritia.snailshop.bean.CofMaterialBean
import com.calritia.snailshop.bean.MarketBuyDetailBean
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.view.base.BaseView

class CustomIMMessageContract {

    interface View : BaseView {
        fun showMarketProducts(list: MutableList<ProductBean>, pager: Pager)

        fun showPurchaseProducts(list: MutableList<ProductBean>, pager: Pager)

        fun showRequestBuyList(list: List<MarketBuyDetailBean>, pager: Pager)

        /**
         * Uses BrandMaterialBean's nested pager type instead of Pager; showMaterial likewise uses
         * CofMaterialBean's.
         */
        fun showSellPoints(list: List<BrandMaterialBean.ListBean>, pager: BrandMaterialBean.PagerBean)

        fun showMaterial(list: List<CofMaterialBean.ListBean>, pager: CofMaterialBean.PagerBean)
    }
}
