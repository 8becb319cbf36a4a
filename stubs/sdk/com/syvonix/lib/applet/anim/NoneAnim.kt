// Stand-in for the mini-program container SDK's NoneAnim (no transition animation).
package com.syvonix.lib.applet.anim

object NoneAnim : Anim()
