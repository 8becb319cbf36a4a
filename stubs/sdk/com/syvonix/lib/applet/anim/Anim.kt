// Stand-in for the mini-program container SDK's activity transition animation type.
package com.syvonix.lib.applet.anim

abstract class Anim
