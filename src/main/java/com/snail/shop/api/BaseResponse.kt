/*
 * A second response envelope where success comes only from the nullable success flag, not from
 * code; a null flag counts as failure, and the data checks build on that.
 */
package com.snail.shop.api

data class BaseResponse<T>(
    var success: Boolean? = false,
    var code: Int = 0,
    var biz_code: Int = 0,
    var message: String? = "",
    var req_id: String? = "",
    var data: T? = null
) {

    // 业务请求是否成功
    public fun isSuccess() = success ?: false

    // 业务请求是否失败
    public fun isError() = !isSuccess()

    // 业务请求是否成功，且data数据不为null
    fun isSuccessWithData() = isSuccess() && data != null

    // 业务请求失败或者data为null
    fun isErrorOrNoData() = isError() || data == null
}
