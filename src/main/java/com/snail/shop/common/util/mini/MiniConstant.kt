package com.snail.shop.common.util.mini

/**
 * Applet ids of the mini programs the app opens (set per deployment).
 */
object MiniConstant {

    /** 品牌小程序 */
    @JvmStatic
    fun miniBrand(): String = "YOUR_MINI_BRAND_APP_ID"

    /** 采购商城小程序 */
    @JvmStatic
    fun miniShoppingMall(): String = "YOUR_MINI_SHOPPING_MALL_APP_ID"
}
