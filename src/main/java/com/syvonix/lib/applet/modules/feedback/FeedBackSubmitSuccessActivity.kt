/*
 * Shows the confirmation screen after feedback is submitted, choosing its title and description by
 * the question type passed in the intent. initView runs after setContentView because it looks up
 * the navigation bar and both text views by id in that layout.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * 反馈提交成功提示界面
 */
internal class FeedBackSubmitSuccessActivity : FeedBackBaseActivity() {
    private fun initView() {
        val navigationBar = findViewById<NavigationBar>(R.id.navigationBar)
        // Uses the same inset split as the other feedback screens: side insets go on root and the
        // top inset on the bar, each replacing the earlier padding.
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
        navigationBar.setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))

        // 显示“投诉举报已提交”还是“已提交”
        val questionType = intent.getStringExtra(QUESTION_TYPE_KEY) ?: ""
        // Only the exact string complaint picks the complaint texts. A missing extra becomes an
        // empty string, so it, like any other type such as dysfunction or proSuggestion, gets the
        // generic submitted texts.
        if (questionType == "complaint") {
            findViewById<TextView>(R.id.tv_submit_success_title).text =
                getString(R.string.fin_applet_fdbk_report_complaint_successful)
            findViewById<TextView>(R.id.tv_submit_success_desc).text =
                getString(R.string.fin_applet_fdbk_report_complaint_successful_detail)
        } else {
            findViewById<TextView>(R.id.tv_submit_success_title).text =
                getString(R.string.fin_applet_fdbk_report_has_been_submitted)
            findViewById<TextView>(R.id.tv_submit_success_desc).text =
                getString(R.string.fin_applet_fdbk_report_has_been_submitted_detail)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_submit_success)
        initView()
    }
}
