/*
 * Handles push SDK callbacks for the app in a MessageReceiver. Custom messages arriving through
 * onMessage are parsed into a MessageBean and re-sent as broadcasts. The action is
 * AppHomeActivity's class name, and a "type" extra is chosen from the message's type.
 * Notifications clicked with no action follow the same path as the popup activity: shop check,
 * jump to the page, then mark the message read. The remaining callbacks only log or are empty.
 * Exceptions during parsing or routing are caught and printed, so a malformed payload is dropped
 * without any user-visible effect.
 */
package com.calritia.snailshop.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ActivityManager
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.view.activity.AppHomeActivity
import com.google.gson.Gson
import com.snail.link.utils.SpUtil
import com.snail.shop.common.util.UserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 阿里云推送消息接收器
 */
class AliPushMessageReceiver : MessageReceiver() {

    /**
     * 通知回调
     */
    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>?) {
        DebugTips.e("MPS", "AliPushMessageReceiver-onNotification-${extraMap?.toString()}")
    }

    /**
     * 普通消息回调
     */
    override fun onMessage(context: Context?, message: CPushMessage?) {
        DebugTips.e("MPS", "AliPushMessageReceiver-onMessage-${message?.content}")
        // Only custom messages are forwarded; onNotification above only logs the extras.
        dealWithMessage(context, message)

    }

    /**
     * 通知打开回调
     */
    override fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {
        DebugTips.e("MPS", "AliPushMessageReceiver-onNotificationOpened-$extraMap")
    }

    /**
     * 点击通知将打开app启动
     */
    override fun onNotificationClickedWithNoAction(context: Context?, title: String?, summary: String?, extraMap: String?) {
        DebugTips.e("MPS", "AliPushMessageReceiver-onNotificationClickedWithNoAction-$extraMap")
        // This callback routes the tap, while onNotificationOpened above only logs it.
        goToActivity(context, extraMap)

    }

    /**
     * 处理并转发消息
     *
     * @param context
     * @param customMessage
     */
    private fun dealWithMessage(context: Context?, customMessage: CPushMessage?) {
        if (context == null || customMessage == null) {
            return
        }
        // The content is expected to be a JSON object matching MessageBean; null or empty content
        // returns early below.
        var s = customMessage.getContent()
        if (TextUtils.isEmpty(s)) {
            return
        }
        try {
            val gson = Gson()
            // A payload that parses to null, such as "null", is ignored.
            val bean = gson.fromJson<MessageBean>(s, MessageBean::class.java) ?: return

            val type = bean.getType()
            val intent = Intent()
            // Each known type becomes one broadcast with a "type" extra; unknown types send
            // nothing. For example, "task_notice" is sent with type "snail_task_update_notice".
            when (type) {
                "new_fodder_msg" -> {//种草消息
                    val type1 = "new_fodder_msg"
                    intent.putExtra("type", type1)
                    intent.action = AppHomeActivity::class.java.name
                    context.sendBroadcast(intent)

                }
                "new_comment_msg" -> {
                    // "new_comment_msg" is forwarded with the same type extra as "new_fodder_msg",
                    // so listeners receive identical intents for both.
                    val type1 = "new_fodder_msg"
                    intent.putExtra("type", type1)
                    intent.action = AppHomeActivity::class.java.name
                    context.sendBroadcast(intent)


                }
                "new_msg_alert" -> {
                    // When the value's type is "reload_current_web_page", an in-process local
                    // broadcast is also sent, before the app-wide alert broadcast that follows.
                    if (bean.getValue() != null && TextUtils.equals(
                            "reload_current_web_page",
                            bean.getValue().getType()
                        )
                    ) {
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("com.snail.shop.INTENT_UU_REFRESH_WEB"))
                    }
                    // A fresh intent is used here. page_name and sound are added only when the
                    // value object exists; otherwise only the type is sent.
                    val intent1 = Intent()
                    intent1.putExtra("type", "new_msg_alert")
                    if (bean.getValue() != null) {
                        intent1.putExtra(
                            "page_name",
                            bean.getValue().getPage_name()
                        )
                        intent1.putExtra(
                            "sound",
                            bean.getValue().getSound()
                        )
                    }
                    intent1.action = AppHomeActivity::class.java.name
                    // Only this branch limits its broadcast to one package. The other branches
                    // send broadcasts that carry just the action.
                    intent1.`package` = "com.calritia.snailshop"
                    context.sendBroadcast(intent1)


                }
                "feed_notice" -> {
                    intent.putExtra("type", "feed_notice")
                    intent.action = AppHomeActivity::class.java.name
                    context.sendBroadcast(intent)

                }
                "add_task_bespoke" -> {
                    intent.putExtra("type", "add_task_bespoke")
                    intent.action = AppHomeActivity::class.java.name
                    context.sendBroadcast(intent)

                }
                "task_notice" -> {
                    intent.putExtra("type", "snail_task_update_notice")
                    intent.action = AppHomeActivity::class.java.name
                    context.sendBroadcast(intent)

                }
                else -> {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 从通知栏中点击消息跳转
     */
    private fun goToActivity(context: Context?, extraMap: String?) {
        try {
            // A null context or an empty extra string ends the method before any parsing.
            if (context == null || TextUtils.isEmpty(extraMap)) {
                return
            }
            val gson = Gson()
            val bean = gson.fromJson<MessageBean>(extraMap, MessageBean::class.java) ?: return

            SpUtil.getInstance().importFromSharedPreferences(context)
            val shopId: Int = UserHelper.getShopId()
            // This is the same shop rule as in the popup activity. A shop_id of 0 applies to any
            // shop, and a mismatch shows the toast and stops without marking the message read.
            if (bean.getShop_id() != 0 && shopId != bean.getShop_id()) {
                ToastUtils.showSingleToast("请切换店铺以查看消息！")
                return
            }
            val bundle = Bundle()
            bundle.putString("url", bean.getUrl())
            // Unlike the popup activity, which looks for AppHomeActivity, this branch depends only
            // on whether ActivityManager returns a non-null stack collection. A non-null
            // collection passes false as the fifth argument, and null passes true.
            if (ActivityManager.getInstance().getAllActivityStacks() != null) {
                ActivityJump.pushJump(
                    context,
                    bean.getPage_name(),
                    bean.getOut_id(),
                    bundle,
                    false,
                    true
                )
            } else {
                ActivityJump.pushJump(
                    context,
                    bean.getPage_name(),
                    bean.getOut_id(),
                    bundle,
                    true,
                    true
                )
            }
            // This is reached only when the jump call did not throw; exceptions fall to the catch
            // below and the message stays unread.
            setMessageRead(bean.getMessage_id())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setMessageRead(message_id: Int) {
        // A message id of 0 skips the request entirely.
        if (message_id == 0) {
            return
        }
        NetApi
            .getInstance()
            .setMessageRead(message_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<Any>>() {

                override fun onNextWithCatchError(baseEntity: BaseEntity<Any>) {
                    // The base handler runs first. The refresh events below are then posted on the
                    // main thread, because of observeOn, and only when the response reports
                    // success.
                    super.onNextWithCatchError(baseEntity)
                    if (baseEntity.isSuccess) {
                        // Message counts are refreshed first, then the home message list. The
                        // false argument is passed as given; its meaning belongs to EventTags.
                        EventBus.getDefault().post(EventTags.MessageCountRefresh(false))
                        EventBus.getDefault().post(EventTags.HomeMessageRefresh())
                    }
                }
            })
    }

    /**
     * 应用在前台收到通知
     */
    override fun onNotificationReceivedInApp(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>?, openType: Int, openActivity: String?, openUrl: String?) {
    }

    /**
     * 删除通知回调
     */
    override fun onNotificationRemoved(context: Context?, messageId: String?) {
    }
}
