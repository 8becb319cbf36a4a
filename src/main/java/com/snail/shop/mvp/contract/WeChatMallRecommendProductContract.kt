/*
 * Nests a BaseView-derived View receiving a RecommendInfoBean and a no-argument kill call.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.RecommendInfoBean

class WeChatMallRecommendProductContract {

    interface View : BaseView {
        fun showCommendInfo(info: RecommendInfoBean)
        fun kill()
    }
}
