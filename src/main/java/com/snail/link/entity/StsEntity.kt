/*
 * Wraps one Credentials object, which stays null when it is absent.
 */
package com.snail.link.entity

data class StsEntity(var credentials: Credentials? = null)
