/*
 * Nests a BaseView-derived View that receives an integer count and an IMAgreementBean result.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.IMAgreementBean

class ConversationContract {

    interface View : BaseView {
        fun updateNumber(num: Int)

        fun onGetAgreementResult(info: IMAgreementBean)
    }
}
