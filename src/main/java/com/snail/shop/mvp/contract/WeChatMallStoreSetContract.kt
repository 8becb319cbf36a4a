/*
 * Nests a BaseView-derived View receiving a list of setting modules and, separately, a list of
 * WeChatFunction results.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.dataBean.WeChatFunction
import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.WeChatMallSettingModuleBean

class WeChatMallStoreSetContract {

    interface View : BaseView {
        fun showList(list: List<WeChatMallSettingModuleBean>)
        fun onWeChatFunctionResult(list : List<WeChatFunction>)
    }
}
