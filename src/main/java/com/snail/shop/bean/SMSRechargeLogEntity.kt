/*
 * Holds a message count, a list of SMSHeadEntity rows and a Pager, each with a default value.
 */
package com.snail.shop.bean

import com.snail.link.entity.Pager

data class SMSRechargeLogEntity(var message_numbers: Int = 0, var list: MutableList<SMSHeadEntity> = arrayListOf(), var pager: Pager = Pager())
