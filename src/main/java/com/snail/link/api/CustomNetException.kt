/*
 * Carries a failing request's URL and underlying exception, which ApiException.build unwraps.
 */
package com.snail.link.api

import java.io.IOException

class CustomNetException(var url:String="",var exception:Exception):IOException()
