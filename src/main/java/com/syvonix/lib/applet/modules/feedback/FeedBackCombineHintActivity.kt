/*
 * Shows a static hint screen for the complaint and report flow: it lays out its content, pads it
 * for the system bars and sets the bar title, and reads no other input.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * 投诉举报的合并提示界面
 */
internal class FeedBackCombineHintActivity : FeedBackBaseActivity() {
    private fun initView() {
        val navigationBar = findViewById<NavigationBar>(R.id.navigationBar)
        // Only the side insets (on root) and the top inset (on the bar) are applied here; no
        // bottom inset is used, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { view, insets ->
            val root = findViewById<LinearLayout>(R.id.root)
            root.setPadding(
                insets.systemWindowInsetLeft,
                root.paddingTop,
                insets.systemWindowInsetRight,
                root.paddingBottom
            )
            view.setPadding(
                view.paddingLeft,
                insets.systemWindowInsetTop,
                view.paddingRight,
                view.paddingBottom
            )
            insets
        }
        navigationBar.setTitle(getString(R.string.fin_applet_fdbk_report_combine_hint_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_combine_hint)
        initView()
    }
}
