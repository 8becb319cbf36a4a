/*
 * Holds avatar, id and name strings defaulting to empty, sex defaulting to 0, and a fresh
 * SpeciesInfo per instance.
 */
package com.calritia.snailshop.bean

data class MemberPet(
    var avatar: String? = "",
    var id: String? = "",
    var name: String? = "",
    var sex: Int? = 0,
    var species_info: SpeciesInfo? = SpeciesInfo()
)
