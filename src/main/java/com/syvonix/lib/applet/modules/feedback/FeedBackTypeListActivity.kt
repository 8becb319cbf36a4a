/*
 * Lists the feedback types for one question category and opens the submit screen for the type the
 * user taps. The category string from the intent picks both the bar title and the item list, and
 * is passed on unchanged with the normalized app id and the tapped type's name. onCreate sets the
 * layout before initView, which registers the row binder on the adapter and then supplies the
 * items.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.external.multitype.MultiTypeAdapter
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackSubmitActivity
import com.syvonix.lib.applet.modules.ext.AppIdUtils
import com.syvonix.lib.applet.page.view.NavigationBar

internal class FeedBackTypeListActivity : FeedBackBaseActivity() {

    /**
     * Created with each activity instance, so the binder registration in initView happens once per
     * instance.
     */
    private val adapter = MultiTypeAdapter()

    private fun initView() {
        val navigationBar = findViewById<NavigationBar>(R.id.navigationBar)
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
            val rvQuestionTypes = findViewById<RecyclerView>(R.id.rv_question_types)
            // Unlike the hint screens, the list also takes the bottom inset as padding, so its
            // last rows can scroll clear of the bottom system bar.
            rvQuestionTypes.setPadding(
                rvQuestionTypes.paddingLeft,
                rvQuestionTypes.paddingTop,
                rvQuestionTypes.paddingRight,
                insets.systemWindowInsetBottom
            )
            insets
        }
        // A missing extra becomes an empty string, which falls into the else branches below.
        val questionType = intent.getStringExtra(QUESTION_TYPE_KEY) ?: ""
        val appId = AppIdUtils.normalize(getAppId(intent))

        // 显示不同的标题
        when (questionType) {
            "proSuggestion" -> navigationBar.setTitle(getString(R.string.fin_applet_fdbk_product_suggestions))
            "dysfunction" -> navigationBar.setTitle(getString(R.string.fin_applet_fdbk_abnormal_function))
            else -> navigationBar.setTitle(getString(R.string.fin_applet_fdbk_complaint_and_report))
        }


        findViewById<RecyclerView>(R.id.rv_question_types).apply {
            layoutManager = LinearLayoutManager(this@FeedBackTypeListActivity)
            adapter = this@FeedBackTypeListActivity.adapter.apply {
                // Registers the row binder. Its click lambda captures appId and questionType, so
                // tapping, say, CRASH under dysfunction starts the submit screen with the app id,
                // dysfunction and CRASH's name.
                this.register(
                    FeedBackType::class.java,
                    FeedBackTypeAdapter(
                        this@FeedBackTypeListActivity
                    ) { type -> startFeedBackSubmitActivity(this@FeedBackTypeListActivity, appId, questionType, type.name) })
                // Only dysfunction shows dysfunctionTypes; every other category, including
                // proSuggestion, shows reportTypes.
                this.setItems(
                    when (questionType) {
                        "dysfunction" -> dysfunctionTypes
                        else -> reportTypes
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_type_list)
        initView()
    }

    companion object {
        /**
         * Shared by all instances. List order is the on-screen order, with eight entries here and
         * eleven in reportTypes.
         */
        private val dysfunctionTypes = listOf(
            FeedBackType.CANT_OPEN_APP,
            FeedBackType.APP_FALL_BACK,
            FeedBackType.APP_STUCK,
            FeedBackType.WB_SCREE,
            FeedBackType.CRASH,
            FeedBackType.SURFACE_MIS,
            FeedBackType.SURFACE_LOAD_SLOW,
            FeedBackType.OTHER
        )

        private val reportTypes = listOf(
            FeedBackType.PORNOGRAPHIC,
            FeedBackType.ERR_GUIDE,
            FeedBackType.HARASS,
            FeedBackType.FAKE,
            FeedBackType.SMEAR_CAMPAIGN,
            FeedBackType.INCONSISTEN_SVR,
            FeedBackType.ILLEGAL_CRIME,
            FeedBackType.TORT,
            FeedBackType.DISINFORMATION,
            FeedBackType.COLL_PRI_INFO,
            FeedBackType.REPORT_OTHER
        )
    }

}
