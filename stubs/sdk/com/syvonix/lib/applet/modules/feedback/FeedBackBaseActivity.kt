// Stand-in for the mini-program SDK's FeedBackBaseActivity: the base of the feedback screens, with the category extra and a click guard.
package com.syvonix.lib.applet.modules.feedback

import android.os.SystemClock
import android.view.View
import com.syvonix.lib.applet.modules.base.BaseActivity

/** Intent extra: the feedback category ("dysfunction", "proSuggestion", "complaint"). */
internal const val QUESTION_TYPE_KEY = "questionType"

internal abstract class FeedBackBaseActivity : BaseActivity()

/** Clicks closer than interval ms to the last accepted one are dropped. */
internal fun View.setOnSingleClickListener(interval: Long, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            action(view)
        }
    }
}
