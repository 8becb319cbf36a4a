/*
 * Holds mutable, nullable id and name strings; the data class compares instances by both fields.
 */
package com.calritia.snailshop.bean

data class OperateUser(
    var id: String? = null,
    var name: String? = null
)
