/*
 * Holds nullable id and name strings plus an optional nested Parent, all null by default.
 */
package com.calritia.snailshop.bean

data class CustomerPetSpecies(
    var id: String? = null,
    var name: String? = null,
    var parent: Parent? = null
)
