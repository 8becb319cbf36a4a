/*
 * Pairs a nullable template name with its content, both defaulting to empty strings.
 */
package com.snail.shop.bean

data class SMSTemplatesEntity(var name: String? = "", var content: String? = "")
