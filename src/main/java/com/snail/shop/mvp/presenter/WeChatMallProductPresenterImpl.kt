/*
 * Presenter bound to WeChatMallProductContract.View. It creates its own WeChatMallProductModel on
 * construction and defines no request methods.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.WeChatMallProductContract
import com.snail.shop.mvp.model.WeChatMallProductModel

class WeChatMallProductPresenterImpl : SimplePresenter<WeChatMallProductContract.View>()
{
    private val mModel = WeChatMallProductModel()
}
