/*
 * Nests a BaseView-derived View that receives an email string and a success signal.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView

class DataAutoExportContract {

    interface View : BaseView {
        fun showEmail(email: String)
        fun setSuccess()
    }
}
