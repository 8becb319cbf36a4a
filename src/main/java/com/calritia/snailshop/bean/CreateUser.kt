/*
 * Holds mutable, nullable id and name strings that both start as null.
 */
package com.calritia.snailshop.bean

data class CreateUser(
    var id: String? = null,
    var name: String? = null
)
