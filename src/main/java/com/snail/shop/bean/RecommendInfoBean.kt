/*
 * Mutable holder linking shop, store and skin ids and codes to a list of recommended products.
 */
package com.snail.shop.bean

import com.calritia.snailshop.bean.ProductBean

class RecommendInfoBean(
    var id: Int? = 0,
    var shop_id: Int? = 0,
    var store_id: Int? = 0,
    var skin_id: Int? = 0,
    var skin_color_id: Int? = 0,
    var recommend: Int? = 0,
    var skin_code: String? = "",
    var skin_color_code: String? = "",
    var recommend_product: List<ProductBean>? = null
)
