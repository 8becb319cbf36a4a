/*
 * Holds a link and text content for a custom poster jump.
 */
package com.snail.shop.bean

data class PosterDiyJumpEntity(
  var url: String? = "",
  var content: String? = ""
)
