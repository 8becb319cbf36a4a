/*
 * Nests a View interface adding no methods beyond those BaseView declares.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView

class WeChatMallContract {

    interface View : BaseView {

    }
}
