/*
 * Holds one business response (code, message, data, an extra error field and an error URL);
 * success means code equals SUCCESS_CODE (0), and each check also has a property twin for Java
 * callers.
 */
package com.snail.net.entity

data class BaseEntity<T>(
    var code: Int = 0,
    var message: String? = null,
    var data: T? = null,
    var error: Int = 0,
    var errorUrl: String = "") {

    companion object {
        const val SUCCESS_CODE = 0
    }

    // 业务请求是否成功
    public fun isSuccess() = code == SUCCESS_CODE

    // 业务请求是否失败
    public fun isError() = code != SUCCESS_CODE

    // 业务请求是否成功，且data数据不为null
    fun isSuccessWithData() = code == SUCCESS_CODE && data != null

    // 业务请求失败或者data为null
    fun isErrorOrNoData() = code != SUCCESS_CODE || data == null

    val isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()

    val isError: Boolean @JvmName("isErrorValue") get() = isError()

    val isSuccessWithData: Boolean @JvmName("isSuccessWithDataValue") get() = isSuccessWithData()

    val isErrorOrNoData: Boolean @JvmName("isErrorOrNoDataValue") get() = isErrorOrNoData()

    /**
     * Renamed because var error already generates a setError(Int) setter on the JVM.
     */
    @JvmName("setErrorCode")
    fun setError(error: Int) {
        this.error = error
    }
}
