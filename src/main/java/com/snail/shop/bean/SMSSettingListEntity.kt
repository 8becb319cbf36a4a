/*
 * Pairs a nullable name with a nullable code, both defaulting to empty strings.
 */
package com.snail.shop.bean

data class SMSSettingListEntity(var name: String? = "", var code: String? = "")
