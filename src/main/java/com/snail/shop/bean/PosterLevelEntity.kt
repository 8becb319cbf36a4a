/*
 * Pairs a poster level name with a list of integer levels.
 */
package com.snail.shop.bean

data class PosterLevelEntity(
  var levels: List<Int>? = listOf(),
  var name: String? = ""
)
