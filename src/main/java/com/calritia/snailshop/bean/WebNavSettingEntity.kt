/*
 * Holds two nullable colour strings, a title size kept as text, and a hideNav flag that defaults
 * to false.
 */
package com.calritia.snailshop.bean

data class WebNavSettingEntity(
    var bgColor: String?,
    var titleColor: String?,
    var titleSize: String?,
    var hideNav: Boolean = false,
)
