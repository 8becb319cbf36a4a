/*
 * Nests a BaseView-derived View that receives a list of SpcBannerBean banners.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.SpcBannerBean
import com.calritia.snailshop.view.base.BaseView

class WeChatMallAdvContract {

    interface View : BaseView {
        fun showBanners(list: List<SpcBannerBean>)
    }
}
