/*
 * Presenter bound to WeChatMallContract.View that creates a WeChatMallModel on construction and
 * defines no request methods.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.WeChatMallContract
import com.snail.shop.mvp.model.WeChatMallModel

class WeChatMallPresenterImpl : SimplePresenter<WeChatMallContract.View>()
{
    private val mModel = WeChatMallModel()
}
