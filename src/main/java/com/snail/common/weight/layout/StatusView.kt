package com.snail.common.weight.layout

import android.content.Context
import android.widget.FrameLayout

/**
 * A state page of CommonLayout (loading, empty, error) laid over the content it is attached to.
 */
abstract class StatusView(context: Context) : FrameLayout(context) {

    abstract fun setIcon(icon: Int)

    abstract fun setContent(content: String)
}
