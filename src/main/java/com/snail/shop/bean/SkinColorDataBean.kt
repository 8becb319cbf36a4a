/*
 * Record tied to a skin through skin_id; id, skin_id and images have no defaults and must be
 * passed in.
 */
package com.snail.shop.bean

data class SkinColorDataBean(
  val id:Int,
  val skin_id:Int,
  var code:String? = "",
  var name:String? = "",
  var color_logo:String? = "",
  var desc:String? = "",
  var is_use:Int? = 0,// 是否使用
  var is_buy:Int? = 0,// 是否购买
  val images:List<SkinColorImageBean>?,
)
