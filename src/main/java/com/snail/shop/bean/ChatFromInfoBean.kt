package com.snail.shop.bean

// 聊天来源
data class ChatFromInfoBean(
    var created: Long? = 0,
    var from_info: String? = "",
    var group_id: String? = "",
    var id: Int? = 0,
    var im_id: String? = "",
    var os: String? = "",
    var out_id: Int? = 0,
    var product_id: Int? = 0,
    var product_image: String? = "",
    var product_name: String? = "",
    var product_specification: String? = "",
    var shop_id: Int? = 0,
    var store_id: Int? = 0,
    var to_im_id: String? = "",
    var type: Int? = 0)
