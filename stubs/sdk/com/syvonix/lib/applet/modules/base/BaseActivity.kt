// Stand-in for the mini-program SDK's BaseActivity: an AppCompatActivity whose screens name their status bar style.
package com.syvonix.lib.applet.modules.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    enum class StatusBarStyle {
        DEFAULT
    }

    open fun initStatusBarStyle(): StatusBarStyle = StatusBarStyle.DEFAULT
}
