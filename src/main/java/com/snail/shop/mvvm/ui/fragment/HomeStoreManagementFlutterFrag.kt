/*
 * Embeds the store management Flutter page and keeps it in step with native refresh events.
 * EventBus events are relayed to Flutter over the "snail_home_notice" channel, and a "user"
 * refresh sent from Flutter reloads the user and the payment statuses. getThirdPayState fetches
 * two statuses off the main thread and copies successful results into Constant fields; failures
 * are logged, reported and posted as ErrorEvent instead of thrown. Both subscriptions are made in
 * onCreate and released in onDestroy.
 */
package com.snail.shop.mvvm.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.Constant
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.YqbStatusEntity
import com.snail.shop.common.base.BaseFlutterBoostFragment
import com.snail.shop.common.util.UserHelper
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.embedding.android.RenderMode
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class HomeStoreManagementFlutterFrag : BaseFlutterBoostFragment() {
    
    companion object {
        @JvmStatic
        fun newInstance(): HomeStoreManagementFlutterFrag {
            return FlutterBoostFragment.CachedEngineFragmentBuilder(HomeStoreManagementFlutterFrag::class.java)
                .renderMode(RenderMode.texture)
                .urlParams(initParams())
                //home_store_management主页
                .url("home_store_management").build<HomeStoreManagementFlutterFrag>()
        }
    }
    
    /**
     * Handle returned by addEventListener, kept so onDestroy can detach the Flutter listener from
     * this fragment.
     */
    private var noticeRemover: ListenerRemover? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initEvent()
    }
    
    private fun initEvent() {
        noticeRemover = FlutterBoost.instance().addEventListener("snail_home_notice") { name, arguments ->
            if (arguments["refresh"] == "user") {
                UserHelper.init()
                getThirdPayState()
            }
        }
    }
    
    /**
     * These three subscribers run on the main thread and forward a "message", "user" or "all"
     * refresh to Flutter; only the user refresh also reloads the payment statuses natively.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessage(tag: EventTags.HomeMessageRefresh) {
        FlutterBoost.instance().sendEventToFlutter("snail_home_notice", hashMapOf("refresh" to "message"))
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUser(tag: EventTags.HomeUserRefresh) {
        FlutterBoost.instance().sendEventToFlutter("snail_home_notice", hashMapOf("refresh" to "user"))
        getThirdPayState()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAll(event: EventTags.WorkbenchAllRefresh?) {
        FlutterBoost.instance().sendEventToFlutter("snail_home_notice", hashMapOf("refresh" to "all"))
    }

    private fun getThirdPayState() {
        lifecycleScope.launch {
            val getSqbStatusRequest = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.getSaaSModule().getSqbStatus()
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the coroutine stops when lifecycleScope is
                    // cancelled, instead of being posted as an error event.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // A thrown call becomes an error response of the same type, so the second
                    // request still runs and the success check at the end finds no data.
                    return@withContext ApiException.build(e).toResponse<Int>().also { error ->
                        EventBus.getDefault().post(
                                ErrorEvent.make(10001).setMessageData(ErrorResponse(error, false, true))
                        )
                    }
                }
                response.checkResponseError()
                // A response that arrives but carries an error is posted with an extra fourth flag
                // that the exception path does not pass, and is still returned.
                if (response.isError) {
                    EventBus.getDefault().post(
                            ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true))
                    )
                }
                return@withContext response
            }

            // withContext suspends until the first request finishes, so the two calls run one
            // after the other, not in parallel.
            val getYqbStatusRequest = withContext(Dispatchers.IO) {
                val response = try {
                    ApiManager.getSaaSModule().getYqbStatus()
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    return@withContext ApiException.build(e).toResponse<YqbStatusEntity>().also { error ->
                        EventBus.getDefault().post(
                                ErrorEvent.make(10001).setMessageData(ErrorResponse(error, false, true))
                        )
                    }
                }
                response.checkResponseError()
                if (response.isError) {
                    EventBus.getDefault().post(
                            ErrorEvent.make(10001).setMessageData(ErrorResponse(response, false, true, true))
                    )
                }
                return@withContext response
            }
            // Constants change only when a request succeeds with data, so a failed fetch keeps the
            // previous values.
            if (getSqbStatusRequest.isSuccessWithData) {
                Constant.SQB_STATE = getSqbStatusRequest.data!!.toInt()
            }
            if (getYqbStatusRequest.isSuccessWithData) {
                val status = getYqbStatusRequest.data
                // Missing fields fall back to defaults; for example, a status of null sets
                // YQB_STATE_OPEN to false.
                Constant.YQB_STATE_OPEN = (status?.status ?: false)
                Constant.YQB_FEE = status?.fee ?: ""
                Constant.YQB_OPEN_PAGE_URL = status?.record_url ?: ""
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations in onCreate.
        noticeRemover?.remove()
        noticeRemover = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
