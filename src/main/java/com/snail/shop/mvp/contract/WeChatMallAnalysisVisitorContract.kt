/*
 * Nests a BaseView-derived View that receives one WxAnalysisVisitorBean through showData.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.WxAnalysisVisitorBean

class WeChatMallAnalysisVisitorContract{
    interface View : BaseView{
        fun showData(data: WxAnalysisVisitorBean)
    }
}
