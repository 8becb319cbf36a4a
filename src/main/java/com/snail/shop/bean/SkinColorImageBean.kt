/*
 * Immutable record linking an image URL to a skin color id and a sort value.
 */
package com.snail.shop.bean

data class SkinColorImageBean(
    val id: Int,
    val skin_color_id: Int,
    val url: String,
    val sort: Int
)
