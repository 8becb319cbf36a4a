/*
 * Records page-visit analytics for every activity in the app. onActivityCreated notes which
 * activity was on top of the shared activityStack as the referrer. The first onActivityStarted for
 * an activity then builds a fixed four-entry refer/current array of url and page-name pairs, keyed
 * by activity.toString(). Every start logs "page_in" and every stop logs "page_out", both with a
 * snail_behavior_id for that key. onActivityDestroyed removes every entry for the key. Titles come
 * from getActivityTitle and are cached per localClassName; other code reads the stored pairs
 * through getPagePairs.
 */
package com.snail.shop.componets.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.calritia.snailshop.R
import com.snail.shop.common.util.AnalysisConstant
import com.snail.shop.common.util.AnalysisHelper
import java.util.HashMap
import java.util.Stack
import kotlin.LazyThreadSafetyMode
import kotlin.Pair

/**
 * Application ActivityLifecycle监听回调
 */
class AnalysisActivityCallback private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Maps an activity's toString() to the activity that was last in activityStack when it was
     * created; read at 45 as the referrer.
     */
    private val lastActivityMap = HashMap<String, Activity>()
    /**
     * Keyed by localClassName, so all instances of a class share one title; an empty cached title
     * is ignored by getActivityTitle and resolved again.
     */
    private val activityNamesCache = HashMap<String, String>()
    /**
     * Filled once per activity key at first start and kept until destroy, so later restarts keep
     * the original referrer.
     */
    private val pagePairs = HashMap<String, Array<Pair<String, Any>>>()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            // The first activity created has no predecessor, so it gets no entry and its refer_url
            // and refer_page_name stay "".
            if (activityStack.size > 0) {
                lastActivityMap[activity.toString()] = activityStack.lastElement()
            }
            activityStack.add(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        try {
            if (pagePairs[activity.toString()] == null) {
                var activityTitle = getActivityTitle(activity)
                // A title equal to this literal is stored as "", both for the current page and for
                // the referrer at 49.
                activityTitle = if ("蜗牛小店" == activityTitle) "" else activityTitle
                activityNamesCache[activity.localClassName] = activityTitle
                val lastActivity = lastActivityMap[activity.toString()]
                var lastActivityTitle: String = ""
                if (lastActivity != null) {
                    lastActivityTitle = getActivityTitle(lastActivity)
                    lastActivityTitle = if ("蜗牛小店" == lastActivityTitle) "" else lastActivityTitle
                }
                lastActivityTitle = lastActivityTitle ?: ""
                val activityKey = activity.toString()
                val localClassName = lastActivity?.localClassName ?: ""
                pagePairs[activityKey] = arrayOf(
                    Pair("refer_url", localClassName),
                    Pair("refer_page_name", lastActivityTitle),
                    Pair("current_url", activity.localClassName),
                    Pair("current_page_name", activityTitle)
                )
            }
            // The id passed here comes from setUUID for this key. The stop callback reads
            // getUuidByKey for the same key, and destroy removes it.
            AnalysisHelper.with(activity).time(
                "page_in",
                Pair("snail_behavior_id", AnalysisConstant.setUUID(activity.toString()))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        AnalysisHelper.with(activity).time(
            "page_out",
            Pair("snail_behavior_id", AnalysisConstant.getUuidByKey(activity.toString()))
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        try {
            // All four removals use the same key, so a destroyed activity leaves nothing in the
            // maps, the stack or the UUID store.
            pagePairs.remove(activity.toString())
            lastActivityMap.remove(activity.toString())
            activityStack.remove(activity)
            AnalysisConstant.removeUuidByKey(activity.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lookup order: cached title, then activity.title unless empty or the literal, then the
     * R.id.title_name TextView in the content view, else "". If a lookup throws, the value
     * cacheTitle held at that point is returned.
     */
    private fun getActivityTitle(activity: Activity): String {
        var cacheTitle = ""
        try {
            cacheTitle = activityNamesCache[activity.localClassName] ?: ""
            if (!TextUtils.isEmpty(cacheTitle)) {
                return cacheTitle
            }

            cacheTitle = activity.title.toString()
            if (!TextUtils.isEmpty(cacheTitle) && "蜗牛小店" != cacheTitle) {
                return cacheTitle
            }
            val decorView: View = activity.window.decorView
            val contentView: ViewGroup = decorView.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
            val titleView = contentView.findViewById<View>(R.id.title_name) as TextView?
            return titleView?.text?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cacheTitle
    }

    /**
     * Returns null for a context whose key has no pairs, such as an activity not yet started, an
     * already destroyed one, or a non-activity context.
     */
    fun getPagePairs(context: Context): Array<Pair<String, Any>>? {
        return pagePairs[context.toString()]
    }

    companion object {
        /**
         * Holds live activities in creation order, so lastElement() at 31 is the most recently
         * created one still alive.
         */
        val activityStack = Stack<Activity>()

        /**
         * 单例对象
         */
        val instance: AnalysisActivityCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Built on first access under a lock, so all callers share one set of maps.
            AnalysisActivityCallback()
        }
    }
}
