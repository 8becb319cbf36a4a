/*
 * Reports analytics events by building property pairs (button name, cart id, poster id, media type
 * label) and passing them through the vararg track overload into the map-based track. A companion
 * holds one shared, nullable ThinkingAnalyticsSDK that the user-property, timer and WebView-bridge
 * calls reach through safe calls. Helpers are created only through with(context), and each
 * construction runs initPageDynamic. putUserAction posts a user action to the server on a
 * background coroutine and reports failures as EventBus error events.
 */
package com.snail.shop.common.util

import android.content.Context
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.calritia.snailshop.bean.SSAnalysisPublicEntity
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class AnalysisHelper private constructor(val context: Context) {
    companion object {
        /**
         * Shared by every helper instance; each use goes through ?., so while it is null the SDK
         * call is skipped without error.
         */
        var analyticsInstance: ThinkingAnalyticsSDK? = null

        val flutterPublicDynamicMap: HashMap<String, Any> = hashMapOf()

        @JvmStatic
        fun with(context: Context): AnalysisHelper {
            // Builds a fresh helper on every call with nothing cached, so the init block runs
            // again each time.
            return AnalysisHelper(context)
        }
    }

    fun init() {
    }

    init {
        initPageDynamic()
    }

    fun refreshPublicDynamic() {
    }

    fun syncPublicDynamic(list: List<SSAnalysisPublicEntity>) {
    }

    private fun initPageDynamic() {
    }

    private fun initUserDynamic() {
        val device = analyticsInstance?.deviceId
        // The device id is wrapped in a one-element array because used_device_ids is a list-valued
        // user property that user_uniqAppend appends to.
        val deviceArray = JSONArray().also {
            it.put(device)
        }
        val map = JSONObject().also {
            it.put("used_device_ids", deviceArray)
        }
        analyticsInstance?.user_uniqAppend(map)
    }

    fun track(key: String, vararg properties: Pair<String, Any>) {
        // toMap keeps the last value for a repeated key, so later pairs override earlier ones.
        track(key, properties.toMap())
    }

    fun track(key: String, propertiesMap: Map<String, Any>) {
    }

    fun timeEvent(key: String, vararg pair: Pair<String, Any>) {
        try {
            // Starts the SDK timer for this key before tracking it with the given pairs.
            analyticsInstance?.timeEvent(key)
            track(key, *pair)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun time(key: String) {
        try {
            // Passing no pairs gives track an empty properties map.
            track(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun time(key: String, vararg pair: Pair<String, Any>) {
        try {
            track(key, *pair)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun click(key: String, btn_name: String) {
        try {
            track(key, "btn_name" to btn_name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun click(key: String, btn_name: String, vararg pair: Pair<String, Any>) {
        try {
            // btn_name goes first, so a btn_name inside pair overrides it: click("k", "a",
            // "btn_name" to "b") sends btn_name = "b".
            track(key, "btn_name" to btn_name, *pair)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindX5Web(x5Web: Any) {
        try {
            analyticsInstance?.setJsBridgeForX5WebView(x5Web)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clickCashBtn(snail_shop_cart_id: String? = "", btn_name: String) {
        try {
            track(
                "cash_btn_click",
                "snail_shop_cart_id" to (snail_shop_cart_id ?: ""),
                "btn_name" to btn_name
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun clickCatBoxBtn(btn_name: String, poster_id: Int? = null, type: Int? = null) {
        try {
            val list = mutableListOf<Pair<String, Any>>()
            list.add("btn_name" to btn_name)
            poster_id?.let {
                // The poster id is sent as a string, not an Int.
                list.add("poster_id" to it.toString())
            }
            type?.let {
                // Codes 1, 2 and 3 map to the labels image, animated image and video. For example,
                // poster_id 42 with type 2 sends btn_name, poster_id "42" and type "动图". Any other
                // code adds no type property.
                when (it) {
                    1 -> {
                        list.add("type" to "图片")
                    }
                    2 -> {
                        list.add("type" to "动图")
                    }
                    3 -> {
                        list.add("type" to "视频")
                    }
                    else -> {
                    }
                }
            }
            track("cat_box_click", *list.toTypedArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun putUserAction(action_key: String, complete_value: Long? = null, action_out_id: String? = null) {
        // Runs fire-and-forget on GlobalScope, tied to no lifecycle, so the caller never sees the
        // result.
        GlobalScope.launch {
            // Failures and error responses are reported as ErrorEvent 10001 over EventBus
            withContext<BaseEntity<Any>>(Dispatchers.IO) {
                val entity = try {
                    ApiManager.userModule.userAction(action_key, complete_value, action_out_id)
                } catch (e: Throwable) {
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // Turns the exception into a response entity, so the block yields a BaseEntity
                    // on both paths.
                    val errorEntity = ApiException.build(e).toResponse<Any>()
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(ErrorResponse(errorEntity, false, true))
                    )
                    // Returns early, so the error-flag check below runs only on real server
                    // responses.
                    return@withContext errorEntity
                }
                entity.checkResponseError()
                if (entity.isError) {
                    // Unlike the exception path, this error response passes a fourth true flag to
                    // ErrorResponse.
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001).setMessageData(ErrorResponse(entity, false, true, true))
                    )
                }
                entity
            }
        }
    }
}
