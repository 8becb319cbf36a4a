/*
 * Holds a user's list of stores, each with its current and listed Plus entries. Every field is
 * nullable with a default, so absent values read as empty, zero, false or null.
 */
package com.calritia.snailshop.bean

data class UserShopEntity(
    var stores: List<Store>? = emptyList()
) {
    /**
     * current_plus and plus_list default to null, not empty.
     */
    data class Store(
        var current_plus: Plus? = null,
        var is_default: Boolean? = false,
        var plus_list: MutableList<Plus>? = null,
        var shop_id: String? = "",
        var shop_type: Int? = 0,
        var store_id: String? = "",
        var store_name: String? = "",
        var user_type: Int? = 0,
        var user_phone: String? = "",
        var is_authentication: Boolean? = false,
        var shop_icon: String? = "",
        var invite_code: String? = ""
    )

    /**
     * expired_time defaults to 0, alongside the is_forever and is_package flags.
     */
    data class Plus(
        var expired_time: Long? = 0,
        var icon: String? = "",
        var level: Int? = 0,
        var name: String? = "",
        var type: Int? = 0,
        var is_forever: Boolean? = false,
        var is_package: Boolean? = false,
    )


}
