/*
 * Refreshes the third-party payment state held in Constant. It runs the two status requests one
 * after the other on Dispatchers.IO and copies their data only when a request succeeds.
 */
package com.snail.shop.mvvm.viewmodel

import com.calritia.snailshop.utils.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* 刷新第三方支付状态 */
internal suspend fun loadThirdPayState() {
    val sqbResponse = withContext(Dispatchers.IO) { getSqbStatusRequest(false,true,true) }
    val yqbResponse = withContext(Dispatchers.IO) { getYqbStatusRequest(false,true,true) }
    // On failure the stored values stay unchanged, because the request has already posted its own
    // error event.
    if (sqbResponse.isSuccessWithData()) {
        Constant.SQB_STATE = sqbResponse.data!!
    }
    if (yqbResponse.isSuccessWithData()) {
        val data = yqbResponse.data
        // Null fields fall back to false or an empty string instead of keeping the old values.
        Constant.YQB_STATE_OPEN = data?.status ?: false
        Constant.YQB_FEE = data?.fee ?: ""
        Constant.YQB_OPEN_PAGE_URL = data?.record_url ?: ""
    }
}
