/*
 * Nests a BaseView-derived View that receives a list of SkinBean items.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.bean.SkinBean

class WeChatMallSkinContract{
    interface View : BaseView{
        fun showSkins(list:List<SkinBean>)
    }
}
