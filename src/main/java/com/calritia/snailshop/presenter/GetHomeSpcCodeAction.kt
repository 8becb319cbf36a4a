/*
 * Fetches the home mini-program code off the main thread, then has Glide decode entity.data as a
 * bitmap and hand it to an SpcCodeTarget.
 */
package com.calritia.snailshop.presenter

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.SpcRequsetBean
import com.snail.common.base.BaseApplication
import com.snail.common.utils.GlideApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取首页小程序码
 */
suspend fun getHomeSpcCodeAction(requsetBean: SpcRequsetBean) {
    // 请求网络
    val entity = withContext(Dispatchers.IO) {
        // isFinish false, showToast and showDialog true are passed to any error event the request
        // posts.
        getHomeSpcCodeApiRequest(false, true, true, requsetBean)
    }
    if (entity.isSuccessWithData) {
        //获取成功
        GlideApp.with(BaseApplication.getApplication())
                .asBitmap()
                .load(entity.data)
                .error(R.drawable.success)
                .into(SpcCodeTarget())
    }
}
