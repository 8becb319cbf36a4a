/*
 * Wraps a version list that defaults to null, not empty.
 */
package com.snail.shop.bean

data class MiniProgramVerListEntity(
    var list: List<MiniProgramVerEntity>? = null,
)
