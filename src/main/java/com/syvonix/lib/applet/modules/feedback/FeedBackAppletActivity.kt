/*
 * Shows the feedback and complaint entry screen of an applet. It pads its views for the system
 * bars, titles the bar, and opens the type list for one of three categories. onCreate must set the
 * layout before initView, because initView looks up every view by id in that layout. The app id is
 * read from the launching intent once, normalized, and handed on with the chosen category string.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackTypeListActivity
import com.syvonix.lib.applet.modules.ext.AppIdUtils
import com.syvonix.lib.applet.page.view.NavigationBar

internal class FeedBackAppletActivity : FeedBackBaseActivity() {

    private fun initView() {
        val navigationBar = findViewById<NavigationBar>(R.id.navigationBar)
        // Each inset goes to one view: the sides to root, the top to the bar and the bottom to the
        // scroll view. This lets backgrounds reach the screen edges while content clears the
        // system bars. setPadding replaces padding rather than adding to it, so a repeated pass
        // with a 24px top inset leaves the bar's top padding at 24, not 48.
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
            val scrollView = findViewById<ScrollView>(R.id.scrollView)
            scrollView.setPadding(
                scrollView.paddingLeft,
                scrollView.paddingTop,
                scrollView.paddingRight,
                insets.systemWindowInsetBottom
            )
            insets
        }
        navigationBar.setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))
        val appId = AppIdUtils.normalize(getAppId(intent))

        // 功能异常
        findViewById<LinearLayout>(R.id.ll_function_error).setOnSingleClickListener(500L) {
            startFeedBackTypeListActivity(this, appId, "dysfunction")
        }

        // 产品建议
        findViewById<LinearLayout>(R.id.ll_suggestion).setOnSingleClickListener(500L) {
            startFeedBackTypeListActivity(this, appId, "proSuggestion")
        }

        // 投诉举报
        findViewById<LinearLayout>(R.id.ll_report).setOnSingleClickListener(500L) {
            startFeedBackTypeListActivity(this, appId, "complaint")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_applet)
        initView()
    }
}
