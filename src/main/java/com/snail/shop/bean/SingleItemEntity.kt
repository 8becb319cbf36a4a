/*
 * Describes one row of a multi-type list: type picks the row's view kind through getItemType, and
 * the other nullable fields hold what a row may show.
 */
package com.snail.shop.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SingleItemEntity( var type: Int = 0,//item 的类型
                             var leftString: String? = null,//左边显示的title
                             var rightString: String? = null,//右边显示的文字
                             var rightHint:String? = null,//右边显示的hint
                             var leftColor: Int?= 0,//左边显示的title的文字颜色
                             var rightColor: Int?= 0,//右边显示的参数颜色
                             var arrowRes: Int?= 0,//右边显示的箭头资源id
                             var title:String?=null,
                             var isShowArrow: Boolean? = false,//是否显示箭头
                             var isChoose: Boolean? = false,//是否选中
                             var icon: Int? = 0,
                             var price:Double? = 0.00,//价格
                             var key:String? = null
  ) :MultiItemEntity{
  /**
   * Returns type unchanged, so rows with equal type values share one view kind in the adapter.
   */
  override fun getItemType(): Int
    = type

}
