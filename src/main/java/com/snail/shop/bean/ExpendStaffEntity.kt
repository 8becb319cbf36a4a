/*
 * Staff record whose numeric fields default to 0 and text fields to null.
 */
package com.snail.shop.bean

data class ExpendStaffEntity(
        var uid: Long? = 0,
        var name: String? = null,
        var phone: String? = null,
        var logo: String? = null,
        var type: Int? = 0,
        var status: Int? = 0
)
