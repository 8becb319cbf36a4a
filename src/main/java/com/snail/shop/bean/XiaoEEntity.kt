/*
 * Holds five nullable strings; because all default to null, Kotlin also generates a no-argument
 * constructor.
 */
package com.snail.shop.bean

data class XiaoEEntity (
    var appId: String? = null,
    var clientId: String? = null,
    var url: String? = null,
    var tokenKey: String? = null,
    var tokenValue: String? = null
)
