/*
 * Holds one nullable jumpUrl string, which defaults to "".
 */
package com.snail.shop.bean

data class UniJumpEntity(var jumpUrl: String? = "")
