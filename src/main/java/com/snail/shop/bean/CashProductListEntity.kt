/*
 * One page of cash products with its paging info; both default to null.
 */
package com.snail.shop.bean

import com.snail.link.entity.Pager

data class CashProductListEntity(

  var list: List<CashProductEntity>? = null,
  var pager: Pager? = null
)
