/*
 * Presenter that splits a comma-separated week string and passes the parts to the view.
 */
package com.snail.shop.mvp.presenter

import com.calritia.snailshop.view.base.SimplePresenter
import com.snail.shop.mvp.contract.RestDaySetContract
import com.snail.shop.mvp.model.RestDaySetModel

class RestDaySetPresenterImpl: SimplePresenter<RestDaySetContract.View>() {

    private val mModel = RestDaySetModel()

    fun parserWeeks(weeks: String) {
        val weekArray = weeks.split(",")
        mView.showWeeks(weekArray)
    }
}
