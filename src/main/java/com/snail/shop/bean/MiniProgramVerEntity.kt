/*
 * Holds one mini program version record and its colors as data classes; every property is nullable
 * and defaults to null, so callers must handle absent values.
 */
package com.snail.shop.bean

data class MiniProgramVerEntity(
    var color: List<Color>? = null,
    var desc: String? = null,
    var expire_time: Int? = null,
    var first_price: String? = null,
    var id: String? = null,
    var intro: String? = null,
    var can_buy: Boolean? = null,
    var is_buy: Boolean? = null,
    var is_use: Boolean? = null,
    var kind: String? = null,
    var name: String? = null,
    var preview: String? = null,
    var renewal_price: String? = null,
    var marketing_price: String? = null,
    var background_app: String? = null,
    var background_pc: String? = null,
    var mall_path: String? = null,
) {
    /**
     * One color entry; like the outer class, all fields default to null, and data class equality
     * compares all eight.
     */
    data class Color(
        var code: String? = null,
        var config: String? = null,
        var desc: String? = null,
        var icon: String? = null,
        var id: String? = null,
        var is_use: Boolean? = null,
        var name: String? = null,
        var preview: String? = null
    )
}
