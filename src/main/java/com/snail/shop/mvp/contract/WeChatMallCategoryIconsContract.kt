/*
 * Nests a BaseView-derived View receiving categories, a sort-success signal, and URL strings for a
 * set category icon and an uploaded image.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.view.base.BaseView

class WeChatMallCategoryIconsContract {
    interface View : BaseView {
        fun showCategories(list: List<CategoryInfo>)
        fun onCategorySortSuccess()
        fun onCategoryIconSetSuccess(url: String)
        fun onImageUploadSuccess(url: String)
    }
}
