/*
 * Nests a BaseView-derived View receiving an IMAgreementBean, an Int pending count and a Long
 * message count.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.IMAgreementBean

class DingDingContract {

    interface View : BaseView {
        fun onGetAgreementResult(info: IMAgreementBean)

        fun updatePendencyNumber(num: Int)

        fun showImMsgCount(num:Long)
    }
}
