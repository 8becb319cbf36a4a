/*
 * Carries nullable template and detail lists plus a description that defaults to an empty string.
 */
package com.snail.shop.bean

data class SMSSettingDetailEntity(var templates: MutableList<SMSTemplatesEntity>? = null, var list: MutableList<SMSDetailItemEntity>? = null, var desc: String? = "")
