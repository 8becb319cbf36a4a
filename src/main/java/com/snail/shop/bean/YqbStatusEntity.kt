package com.snail.shop.bean

data class YqbStatusEntity(
    var status: Int = 0,
    var fee: String? = "",
    var record_url: String? = ""
)
