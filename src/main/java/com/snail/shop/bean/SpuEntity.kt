/*
 * Mutable record with an id, name, price text, detail and two image lists, all null by default.
 */
package com.snail.shop.bean

data class SpuEntity(
    var spu_id: String? = null,
    var name: String? = null,
    var price_desc: String? = null,
    var detail: String? = null,
    var logo_images: List<String>? = null,
    var detail_images: List<String>? = null
)
