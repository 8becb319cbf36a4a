/*
 * Names a store and its id; both default to null.
 */
package com.calritia.snailshop.bean

data class Store(
        var name: String? = null,
        var store_id: String? = null
)
