/*
 * Marks one message as read through the SaaS API on Dispatchers.IO and returns the response
 * entity. Failures are logged, reported and posted as an ErrorEvent instead of being thrown; only
 * cancellation propagates.
 */
package com.calritia.snailshop.presenter

import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The result type is inferred from the withContext block, which yields either the API response or
 * an error entity built with Any.
 */
suspend fun setMessageRead(id: Int) =
    withContext(Dispatchers.IO) {
        val response = try {
            ApiManager.saaSModule.setMessageRead(id)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Timber.e(e)
            CrashReport.postCatchedException(e)
            // The flags are fixed here: finishWhenError false and showError true, and the
            // server-error path below also passes true for the fourth argument.
            val errorResponse = ApiException.build(e).toResponse<Any>()
            EventBus.getDefault().post(
                ErrorEvent.make(10001)
                    .setMessageData(
                        ErrorResponse(
                            errorResponse,
                            false,
                            true
                        )
                    )
            )
            return@withContext errorResponse
        }
        // apply returns the response itself, so the caller receives it whether or not an event was
        // posted.
        response.apply {
            checkResponseError(this)
            if (isError) {
                EventBus.getDefault().post(
                    ErrorEvent.make(10001).setMessageData(
                        ErrorResponse(
                            this,
                            false,
                            true,
                            true
                        )
                    )
                )
            }
        }
    }
