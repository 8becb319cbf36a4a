// Stand-in for the mini-program SDK's AppIdUtils: an applet id from an intent extra as a plain string.
package com.syvonix.lib.applet.modules.ext

object AppIdUtils {
    /** The id without surrounding blanks; "" for none. */
    fun normalize(appId: String?): String = appId?.trim().orEmpty()

    fun orEmpty(appId: String?): String = appId ?: ""
}
