/*
 * Holds one skin record; every field is nullable and defaulted, so any may be omitted.
 */
package com.snail.shop.bean

class SkinBean(
  var id:Int? = 0,
  var code:String? = "",
  var name:String? = "",
  var logo:String? = "",
  var price:Double? = 0.00,
  var desc:String? = "",
  var created:Int? = 0,
  var is_use:Int? = 0,// 是否使用
  var is_buy:Int? = 0,// 是否购买
)
