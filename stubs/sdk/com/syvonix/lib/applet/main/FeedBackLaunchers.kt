// Stand-in for the mini-program SDK's applet-id intent extra and feedback screen launchers; there is no feedback service, so choosing a type goes straight to the submitted screen.
package com.syvonix.lib.applet.main

import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackTypeListActivity
import com.syvonix.lib.applet.modules.feedback.QUESTION_TYPE_KEY

const val EXTRA_APP_ID = "appId"

fun getAppId(intent: Intent?): String? = intent?.getStringExtra(EXTRA_APP_ID)

@JvmName("getAppIdOf")
fun Intent.getAppId(): String? = getStringExtra(EXTRA_APP_ID)

fun startFeedBackTypeListActivity(context: Context, appId: String, questionType: String) {
    context.startActivity(
        Intent(context, FeedBackTypeListActivity::class.java)
            .putExtra(EXTRA_APP_ID, appId)
            .putExtra(QUESTION_TYPE_KEY, questionType)
    )
}

fun startFeedBackSubmitActivity(context: Context, appId: String, questionType: String, type: String) {
    context.startActivity(
        Intent(context, FeedBackSubmitSuccessActivity::class.java)
            .putExtra(EXTRA_APP_ID, appId)
            .putExtra(QUESTION_TYPE_KEY, questionType)
            .putExtra(EXTRA_FEEDBACK_TYPE, type)
    )
}

const val EXTRA_FEEDBACK_TYPE = "feedbackType"
