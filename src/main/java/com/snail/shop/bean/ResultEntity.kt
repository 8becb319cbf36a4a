/*
 * Holds a result's numeric reason code and notice text.
 */
package com.snail.shop.bean

data class ResultEntity(
        var reason_code: Int? = 0,
        var notice: String? = ""
)
