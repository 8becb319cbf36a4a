/*
 * Pairs a member_id with a bar_code, both defaulting to empty strings.
 */
package com.snail.shop.bean

data class CommonScanResult(var member_id: String? = "", var bar_code: String? = "")
