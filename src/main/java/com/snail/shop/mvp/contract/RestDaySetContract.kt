/*
 * Nests a BaseView-derived View that receives a list of week strings.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView

class RestDaySetContract {

    interface View : BaseView {
        fun showWeeks(list:List<String>)
    }
}
