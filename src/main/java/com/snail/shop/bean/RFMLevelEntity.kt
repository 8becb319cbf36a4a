/*
 * Holds one RFM level's code, number, title, tags and suggestion; all fields are nullable.
 */
package com.snail.shop.bean

data class RFMLevelEntity(
    var code: String? = null,
    var level: Int? = null,
    var suggest: String? = null,
    var tags: List<String>? = null,
    var title: String? = null
)
