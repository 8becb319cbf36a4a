/*
 * Wraps a single nullable url string that defaults to empty.
 */
package com.snail.shop.bean

data class H5UrlEntity(
        var url: String? = ""
)
