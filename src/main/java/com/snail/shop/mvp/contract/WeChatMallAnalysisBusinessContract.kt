/*
 * Nests a BaseView-derived View that receives one WxAnalysisBusinessBean through showData.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.WxAnalysisBusinessBean

class WeChatMallAnalysisBusinessContract {

    interface View : BaseView {
        fun showData(data: WxAnalysisBusinessBean)
    }
}
