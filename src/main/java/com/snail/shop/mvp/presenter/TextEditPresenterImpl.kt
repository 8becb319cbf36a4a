/*
 * Presenter for the text edit view, holding a model instance and adding no methods.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.TextEditContract
import com.snail.shop.mvp.model.TextEditModel

class TextEditPresenterImpl:SimplePresenter<TextEditContract.View>() {

    private val mModel = TextEditModel()

}
