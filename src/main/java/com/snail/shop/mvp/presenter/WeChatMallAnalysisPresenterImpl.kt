/*
 * Holds a WeChatMallAnalysisModel for its view, but the class declares no methods and makes no
 * requests.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.WeChatMallAnalysisContract
import com.snail.shop.mvp.model.WeChatMallAnalysisModel

class WeChatMallAnalysisPresenterImpl : SimplePresenter<WeChatMallAnalysisContract.View>() {

    private val mModel = WeChatMallAnalysisModel()
}
