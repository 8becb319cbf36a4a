/*
 * Holds three nullable Int ids and a Double price that default to zero, not null.
 */
package com.calritia.snailshop.bean

data class FlutterPayArrearsParams(
    var order_id: Int? = 0,
    var member_id: Int? = 0,
    var id: Int? = 0,
    var price: Double? = 0.0
)
