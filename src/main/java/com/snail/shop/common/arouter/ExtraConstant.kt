/*
 * Integer route extras that JumpInterceptor turns into redirect pages.
 */
package com.snail.shop.common.arouter

object ExtraConstant {
    const val LOGGED = 1
    const val CERTIFICATION = 2
    const val COMPLETE_USER = 3
}
