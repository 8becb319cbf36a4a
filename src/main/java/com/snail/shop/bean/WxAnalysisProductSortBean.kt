/*
 * One ranked product: its id, name, optional head image, sale and browse counts, and is_server
 * value.
 */
package com.snail.shop.bean

import com.calritia.snailshop.bean.ProductBean

data class WxAnalysisProductSortBean(
    val product_id: Int,
    val name: String,
    val head_image: ProductBean.ImagesBean?,
    val sale_number: Int,
    val browse_number: Int,
    val is_server: Int
)
