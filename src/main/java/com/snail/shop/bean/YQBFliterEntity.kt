/*
 * Holds a mutable title and value with an optional nested list of sub-entries.
 */
package com.snail.shop.bean

data class YQBFliterEntity(
        var title: String? = null,
        var value: String? = null,
        var subList: List<YQBFliterSubEntity>? = null
)
