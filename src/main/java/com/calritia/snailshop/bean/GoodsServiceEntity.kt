/*
 * Wraps a single nullable mall_path string that starts as an empty string, not null.
 */
package com.calritia.snailshop.bean

data class GoodsServiceEntity(
    var mall_path: String? = ""
)
