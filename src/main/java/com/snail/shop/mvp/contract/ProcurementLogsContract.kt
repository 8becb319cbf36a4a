/*
 * Nests a BaseView-derived View receiving stock logs and a StockNumBean.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.bean.StockLogBean
import com.calritia.snailshop.bean.StockNumBean
import com.calritia.snailshop.view.base.BaseView

class ProcurementLogsContract {

    interface View : BaseView {
        /**
         * Both parameters are nullable; implementations must handle null.
         */
        fun showLogs(list: List<StockLogBean.ListBean>?, pager: StockLogBean.PagerBean?)
        fun showCountData(data: StockNumBean)
    }
}
