/*
 * Nests a BaseView-derived View receiving SkinColorDataBean colors and a no-argument skin-use
 * success signal.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.SkinColorDataBean

class WeChatMallSkinColorContract{
    interface View : BaseView{
        fun showColors(list:List<SkinColorDataBean>)
        fun onUseSkinSuccess()
    }
}
