/*
 * Loads the SMS message settings from the settings API and turns them into one flat list of
 * display rows, published through ldSetting. getMessageSetting shows the loading view and runs the
 * request in viewModelScope. It then builds and posts the rows, and restores the content view
 * whether or not the call succeeded.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.snail.link.api.apiRequest
import com.snail.link.base.AppViewModel
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.MessageSettingEntity
import kotlinx.coroutines.launch

class SMSSettingViewModel(application: Application) : AppViewModel(application) {

    /**
     * Posted from the coroutine with postValue. On failure it receives an empty list, so observers
     * get a value after each call.
     */
    val ldSetting = MutableLiveData<List<MessageSettingEntity>>()

    fun getMessageSetting() {
        showLoadingView()
        viewModelScope.launch {
            val entity = apiRequest {
                ApiManager.getSettingModule().getMessageSettingList()
            }
            if (entity.isSuccessWithData()) {
                // Rows are added in a fixed order: a type 0 row, the remaining-count row, two
                // arrow rows, a second type 0 row, then one row per response list entry. With
                // three entries the list has eight rows.
                val data = mutableListOf<MessageSettingEntity>()
                data.add(MessageSettingEntity(type = 0, title = "短信记录"))
                data.add(
                    MessageSettingEntity(
                        type = 1,
                        title = "剩余条数",
                        content = entity.data?.sms_count.toString(),
                        contentColor = Color.parseColor("#1377FF"),
                        isArrow = false
                    )
                )
                data.add(MessageSettingEntity(type = 1, title = "发送记录", isArrow = true))
                data.add(MessageSettingEntity(type = 1, title = "充值记录", isArrow = true))
                data.add(MessageSettingEntity(type = 0, title = "发送设置"))
                entity.data?.list?.forEach {
                    data.add(
                        MessageSettingEntity(
                            type = 1,
                            title = it.name.toString(),
                            isArrow = true,
                            item = it
                        )
                    )
                }
                ldSetting.postValue(data)
            } else {
                ldSetting.postValue(mutableListOf())
            }
            showContentView()
        }
    }

}
