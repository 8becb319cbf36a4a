/*
 * Holds one cosmetology record: its creator and operator, customer and pet, linked member and
 * store, projects, score, and next-care time with SMS flags.
 */
package com.calritia.snailshop.bean

/**
 * Each property is a nullable var with a non-null default, so the class can be built with no
 * arguments, yet any field may still be set to null later.
 */
data class CosmetologyV2Entity(
    var cosmetology_template_id: String? = "",
    var create_time: String? = "",
    var create_user: CreateUser? = CreateUser(),
    var customer_name: String? = "",
    var customer_pet_name: String? = "",
    var customer_pet_sex: Int? = 0,
    var customer_pet_species: CustomerPetSpecies? = CustomerPetSpecies(),
    var customer_pet_species_id: String? = "",
    var customer_phone: String? = "",
    var id: String? = "",
    var invite_public: Boolean? = false,
    var invite_sms: Boolean? = false,
    var member: Member? = Member(),
    var member_id: String? = "",
    var member_pet: MemberPet? = MemberPet(),
    var member_pet_id: String? = "",
    var next_care_sms: Boolean? = false,
    var next_care_time: String? = "",
    var operate_user: OperateUser? = OperateUser(),
    var operate_user_id: String? = "",
    var order_id: String? = "",
    var projects: List<Project>? = listOf(),
    var score: Score? = Score(),
    var share_image: String? = "",
    var store: Store? = Store(),
    var task_id: String? = "",
    var weight: Int? = 0
)
