/*
 * Nests a BaseView-derived View that receives a list of WeChatMallIconBean items.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.WeChatMallIconBean

class WeChatMallIconsContract {

    interface View : BaseView {
        fun showIcons(list: List<WeChatMallIconBean>)
    }
}
