// Stand-in for the mini-program SDK's HashUtils: the MD5 of a string as hex.
package com.syvonix.lib.applet.utils

import java.security.MessageDigest

object HashUtils {
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
