/*
 * Holds nullable id, name and phone strings, each null until it is set.
 */
package com.calritia.snailshop.bean

data class Member(
    var id: String? = null,
    var name: String? = null,
    var phone: String? = null
)
