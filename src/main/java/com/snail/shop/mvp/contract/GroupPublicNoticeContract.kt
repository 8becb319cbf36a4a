/*
 * Nests a View interface that adds no methods beyond those BaseView declares.
 */
package com.snail.shop.mvp.contract

import com.calritia.snailshop.view.base.BaseView

class GroupPublicNoticeContract {

    interface View:BaseView {

    }
}
