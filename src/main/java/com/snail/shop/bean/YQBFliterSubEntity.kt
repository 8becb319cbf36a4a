/*
 * Holds one content/value option whose nullable isSelect flag starts as false.
 */
package com.snail.shop.bean

data class YQBFliterSubEntity(
        var content: String? = null,
        var value: String? = null,
        var isSelect: Boolean? = false
)
