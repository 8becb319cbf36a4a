/*
 * Nests a BaseView-derived View that receives one WxAnalysisProductBean through showData.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.WxAnalysisProductBean

class WeChatMallAnalysisProductContract {

    interface View : BaseView {
        fun showData(data: WxAnalysisProductBean)
    }
}
