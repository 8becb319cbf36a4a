/*
 * Version fields are non-null, defaulting to empty strings and zero.
 */
package com.snail.shop.bean

data class MiniProgramVersionEntity(
    var app_id : String = "",
    var url : String = "",
    var version_number : Int = 0,
    var desc : String = "",
    var intro : String = "",
)
