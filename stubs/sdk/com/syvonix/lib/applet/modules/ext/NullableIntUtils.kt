// Stand-in for the mini-program SDK's NullableIntUtils: a nullable Int with 0 for null.
package com.syvonix.lib.applet.modules.ext

object NullableIntUtils {
    fun orDefault(value: Int?): Int = value ?: 0
}
