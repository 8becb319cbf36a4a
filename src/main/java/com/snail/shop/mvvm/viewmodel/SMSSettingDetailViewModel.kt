/*
 * Loads one message setting's detail by code and sends three kinds of changes (an on/off switch, a
 * day count and a staff id list) to the setting module. The screen observes the results through
 * LiveData. Every method takes the same path: show the loading view, run the request on the IO
 * dispatcher, and post an ErrorEvent on the default EventBus for a thrown exception or an error
 * response. Back on the coroutine's dispatcher it then posts one value to its LiveData, on success
 * or failure, and shows the content view.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.base.AppViewModel
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.MessageSettingEntity
import com.snail.shop.bean.SMSSettingDetailEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SMSSettingDetailViewModel(application: Application) : AppViewModel(application) {

    /**
     * Flat row list built by getMessageSettingDetail, where the first constructor argument selects
     * the row kind (0 to 4). Rows made from list items keep their source item in detailItem.
     */
    val ldSetting = MutableLiveData<List<MessageSettingEntity>>()
    /**
     * Description text, posted only on success and set to an empty string when data has no desc.
     */
    val ldSettingTip = MutableLiveData<String>()
    val ldSwitch = MutableLiveData<Boolean>()
    /**
     * Receives the days that were sent on success, or -1 on failure, so an observer can tell the
     * two outcomes apart.
     */
    val ldSetDays = MutableLiveData<Int>()
    val ldSetStaff = MutableLiveData<Boolean>()

    fun getMessageSettingDetail(code: String) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val responseEntity = try {
                    ApiManager.settingModule.getMessageSettingDetail(code)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that leaving the screen stops the request
                    // without logging it, reporting a crash or posting an error event.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    // A failed request is reported once and returned without further checks
                    return@withContext ApiException.build(e).toResponse<SMSSettingDetailEntity>().also {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(it, false, true))
                        )
                    }
                }
                responseEntity.checkResponseError()
                // Error responses from the server are posted with an extra fourth flag set to
                // true, unlike the thrown-exception path above.
                if (responseEntity.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(responseEntity, false, true, true))
                    )
                }
                return@withContext responseEntity
            }
            // Template rows come first, then list items in server order. For example, one template
            // plus a type 3 item with two staffs yields row kinds 3, 0, 4, 4.
            if (entity.isSuccessWithData) {
                val items = mutableListOf<MessageSettingEntity>()
                entity.data?.templates?.forEach {
                    items.add(MessageSettingEntity(3, it.name, it.content))
                }
                entity.data?.list?.forEach {
                    // A null type becomes 0, which matches no branch, so such items, like any type
                    // other than 1 to 3, add no row.
                    when (it.type ?: 0) {
                        1 -> {
                            // Only a value of exactly 1 counts as checked; any other value gives
                            // an unchecked switch.
                            val flag = it.value == 1
                            items.add(MessageSettingEntity(2, it.name, isChecked = flag, detailItem = it))
                        }
                        2 -> {
                            // The number is carried as text, so a value of 7 becomes "7" in the
                            // row.
                            items.add(MessageSettingEntity(1, it.name, it.value.toString(), detailItem = it))
                        }
                        3 -> {
                            items.add(MessageSettingEntity(0, it.name, detailItem = it))
                            // Each staff row holds both the parent item and the staff, and its
                            // checked state comes from isIs_open.
                            it.staffs?.forEach { staff ->
                                items.add(MessageSettingEntity(4, staff.truename, isChecked = staff.isIs_open, detailItem = it, staff = staff))
                            }
                        }
                    }
                }
                ldSettingTip.postValue(entity.data?.desc ?: "")
                ldSetting.postValue(items)
            } else {
                // On failure an empty list replaces any rows shown before, and the tip text is
                // left unchanged.
                ldSetting.postValue(mutableListOf())
            }
            // Reached after both branches, so the loading view is dismissed whatever the result;
            // it is skipped only if the coroutine is cancelled.
            showContentView()
        }
    }

    /**
     * isOpen is sent unchanged as the switch state for key, and ldSwitch receives true on success
     * and false otherwise.
     */
    fun messageSwitch(key: String, isOpen: Int) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val responseEntity = try {
                    ApiManager.settingModule.messageSetting(key, isOpen = isOpen)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    return@withContext ApiException.build(e).toResponse<Any>().also {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(it, false, true))
                        )
                    }
                }
                responseEntity.checkResponseError()
                if (responseEntity.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(responseEntity, false, true, true))
                    )
                }
                return@withContext responseEntity
            }
            if (entity.isSuccessWithData) {
                showMessage("设置成功")
                ldSwitch.postValue(true)
            } else {
                ldSwitch.postValue(false)
            }
            showContentView()
        }
    }

    /**
     * Sends only the day count for key; the same days value is echoed to ldSetDays on success.
     */
    fun messageSetDays(key: String, days: Int) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val responseEntity = try {
                    ApiManager.settingModule.messageSetting(key, days = days)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    return@withContext ApiException.build(e).toResponse<Any>().also {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(it, false, true))
                        )
                    }
                }
                responseEntity.checkResponseError()
                if (responseEntity.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(responseEntity, false, true, true))
                    )
                }
                return@withContext responseEntity
            }
            if (entity.isSuccessWithData) {
                showMessage("设置成功")
                ldSetDays.postValue(days)
            } else {
                ldSetDays.postValue(-1)
            }
            showContentView()
        }
    }

    /**
     * Sends ids as the userIds for key, passing the list as given, including when it is empty.
     * ldSetStaff reports the result as true or false.
     */
    fun messageSetStaff(key: String, ids: List<Int>) {
        showLoadingView()
        viewModelScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val responseEntity = try {
                    ApiManager.settingModule.messageSetting(key, userIds = ids)
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    return@withContext ApiException.build(e).toResponse<Any>().also {
                        EventBus.getDefault().post(
                            ErrorEvent.make(10001)
                                .setMessageData(ErrorResponse(it, false, true))
                        )
                    }
                }
                responseEntity.checkResponseError()
                if (responseEntity.isError) {
                    EventBus.getDefault().post(
                        ErrorEvent.make(10001)
                            .setMessageData(ErrorResponse(responseEntity, false, true, true))
                    )
                }
                return@withContext responseEntity
            }
            if (entity.isSuccessWithData) {
                showMessage("设置成功")
                ldSetStaff.postValue(true)
            } else {
                ldSetStaff.postValue(false)
            }
            showContentView()
        }
    }
}
