/*
 * Opens the page behind a tapped push notification when the push SDK hands the tap to this popup
 * activity. The notification's extra map is converted to JSON and parsed into a MessageBean. The
 * message is then checked against the current shop, the target page is launched through
 * ActivityJump, and the message is marked read on the server. Every callback finishes the
 * activity. The read request runs on an IO thread and posts two EventBus refresh events on the
 * main thread once the server reports success.
 */
package com.calritia.snailshop.jpush

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.view.activity.AppHomeActivity
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.snail.common.utils.AppManagerHelper
import com.snail.link.utils.SpUtil
import com.snail.shop.common.util.UserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class AliPopupPushActivity : AndroidPopupActivity() {
    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        DebugTips.e("MPS", "AliPushMessageReceiver-onSysNoticeOpened-$extMap")
        // The map is serialised to a JSON string so that goToActivity can parse it into a
        // MessageBean the same way the receiver parses its string extras.
        goToActivity(GsonFactory.getSingletonGson().toJson(extMap))
        // finish() runs as soon as goToActivity returns and does not wait for the asynchronous
        // read request started there.
        finish()
    }

    override fun onNotPushData(intent: Intent) {
        // With no push data there is nothing to route, so the activity closes right after the
        // SDK's default handling.
        super.onNotPushData(intent)
        finish()
    }

    override fun onParseFailed(intent: Intent) {
        super.onParseFailed(intent)
        finish()
    }


    private fun goToActivity(extraMap: String) {
        try {
            if (TextUtils.isEmpty(extraMap)) {
                return
            }
            val gson = Gson()
            // The elvis return covers JSON that parses to null, such as the literal "null"; an
            // empty string never gets this far.
            val bean = gson.fromJson(extraMap, MessageBean::class.java) ?: return
            SpUtil.getInstance().importFromSharedPreferences(this@AliPopupPushActivity)
            val shopId: Int = UserHelper.getShopId()
            // A shop_id of 0 skips the check. For example, if the message has shop 12 and the user
            // is on shop 7, a toast asks the user to switch shop, no page opens and the message
            // stays unread.
            if (bean.getShop_id() != 0 && shopId != bean.getShop_id()) {
                ToastUtils.showSingleToast("请切换店铺以查看消息！")
                return
            }
            val bundle = Bundle()
            bundle.putString("url", bean.getUrl())
            // The two pushJump calls differ only in the fifth argument, which is false when
            // AppHomeActivity is already tracked by AppManagerHelper and true when it is not.
            if (AppManagerHelper.getAppManagerHelper().activityExist(AppHomeActivity::class.java)) {
                ActivityJump.pushJump(
                    this,
                    bean.getPage_name(),
                    bean.getOut_id(),
                    bundle,
                    false,
                    true
                )
            } else {
                ActivityJump.pushJump(
                    this,
                    bean.getPage_name(),
                    bean.getOut_id(),
                    bundle,
                    true,
                    true
                )
            }
            // The message is marked read only if parsing and the jump complete without throwing;
            // any exception is caught below and only printed.
            setMessageRead(bean.getMessage_id())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setMessageRead(messageId: Int) {
        // A message id of 0 means no network call is made.
        if (messageId == 0) {
            return
        }
        NetApi
            .getInstance()
            .setMessageRead(messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<Any>>() {
                override fun onNextWithCatchError(baseEntity: BaseEntity<Any>) {
                    super.onNextWithCatchError(baseEntity)
                    if (baseEntity.isSuccess) {
                        // Both refresh events are posted only on a successful response; a failed
                        // response posts nothing here.
                        EventBus.getDefault().post(EventTags.MessageCountRefresh(false))
                        EventBus.getDefault().post(EventTags.HomeMessageRefresh())

                    }
                }
            })
    }

}
