package com.snail.shop.bean

/**
 * Unread counts for the home badges; a missing count stays null.
 */
data class HomeUnReadMessageEntity(
    var count: Long? = 0,
    var shelf_life_count: Long? = 0,
    var new_member_count: Long? = 0
)
