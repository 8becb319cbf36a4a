/*
 * A status flag, fee text and record url, all defaulted.
 */
package com.snail.shop.bean

data class YqbStatusEntity(
    var status: Boolean = false,
    var fee: String? = "",
    var record_url: String? = ""
)
