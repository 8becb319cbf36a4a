// Stand-in for the mini-program SDK's getLocalResString: a string resource of the app's own resources.
package com.syvonix.lib.applet.modules.ext

import android.content.Context

fun Context.getLocalResString(resId: Int): String = getString(resId)
