/*
 * Receives JPush callbacks and turns them into app actions. Custom messages and arriving
 * notifications are parsed from their JSON extras into MessageBean and relayed as broadcasts
 * addressed by the AppHomeActivity class name. Opened notifications check the current shop, route
 * through ActivityJump, then mark the message read and post EventBus refreshes. Each handler
 * returns quietly on a null message, empty extras or a null bean, and prints exceptions instead of
 * throwing them.
 */
package com.calritia.snailshop.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.google.gson.Gson;
import com.snail.link.utils.SpUtil;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SnaiPushMessageService extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        dealWithMessage(context,customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        messageAlert(context,message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        goToActivity(context,message);
    }

    /**
     * 处理应用内消息
     * @param context
     * @param customMessage
     */
    private void dealWithMessage(Context context, CustomMessage customMessage) {
        // Nothing is sent unless the extra JSON is non-empty, and malformed JSON makes Gson throw,
        // which the catch below absorbs.
        if(customMessage==null)return;
        String extra = customMessage.extra;
        if(TextUtils.isEmpty(extra))return;
        try{
            MessageBean bean = new Gson().fromJson(extra,MessageBean.class);
            if(bean==null){
                return;
            }
            String type = bean.getType();
            Intent intent = new Intent();
            // A null type makes the string switch throw a NullPointerException, which is caught
            // below, and a type that matches no case leaves the intent unsent.
            switch (type){
                case "add_task_bespoke":
                    intent.putExtra("type","add_task_bespoke");
                    // Only the action addresses this broadcast, with no package or component set,
                    // so any receiver registered for the AppHomeActivity class name gets it.
                    intent.setAction(AppHomeActivity.class.getName());
                    context.sendBroadcast(intent);
                    break;
                case "new_fodder_msg":
                // new_comment_msg falls through and is relayed as new_fodder_msg, so receivers
                // cannot tell the two apart.
                case "new_comment_msg":
                    intent.putExtra("type","new_fodder_msg");
                    intent.setAction(AppHomeActivity.class.getName());
                    context.sendBroadcast(intent);
                    break;
                case "feed_notice":
                    intent.putExtra("type","feed_notice");
                    intent.setAction(AppHomeActivity.class.getName());
                    context.sendBroadcast(intent);
                    break;
                case "new_msg_alert":{
                    // The web refresh goes out on the local broadcast bus only when value.type is
                    // reload_current_web_page, while the new_msg_alert broadcast below is sent
                    // either way.
                    if(bean.getValue()!=null&&TextUtils.equals("reload_current_web_page",bean.getValue().getType())){
                        //执行h5页面刷新
                        LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(new Intent("com.snail.shop.INTENT_UU_REFRESH_WEB"));
                    }
                    intent.putExtra("type","new_msg_alert");
                    intent.setAction(AppHomeActivity.class.getName());
                    context.sendBroadcast(intent);
                    break;
                }
                case "task_notice": {
                    // The relayed type differs from the incoming one: task_notice arrives and
                    // snail_task_update_notice is broadcast.
                    intent.putExtra("type", "snail_task_update_notice");
                    intent.setAction(AppHomeActivity.class.getName());
                    context.sendBroadcast(intent);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void messageAlert(Context context, NotificationMessage message) {
        if (message == null) {
            return;
        }
        String notificationExtras = message.notificationExtras;
        // Unlike dealWithMessage, this reads notificationExtras and always relays new_msg_alert
        // whatever the bean's type, adding its page name and sound.
        if (TextUtils.isEmpty(notificationExtras)) return;
        try {
            MessageBean bean = new Gson().fromJson(notificationExtras, MessageBean.class);
            if (bean == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", "new_msg_alert");
            intent.putExtra("page_name", bean.getPage_name());
            intent.putExtra("sound",bean.getSound());
            intent.setAction(AppHomeActivity.class.getName());
            // setPackage limits delivery to receivers in the com.calritia.snailshop package.
            intent.setPackage("com.calritia.snailshop");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息跳转
     * @param context
     * @param message
     */
    private void goToActivity(Context context, NotificationMessage message) {
        if(message==null) return;
        try {
            String notificationExtras = message.notificationExtras;
            if(TextUtils.isEmpty(notificationExtras))return;
            MessageBean bean = new Gson().fromJson(notificationExtras, MessageBean.class);
            if(bean==null){
                return;
            }
            SpUtil.getInstance().importFromSharedPreferences(context);
            int shopId = UserHelper.INSTANCE.getShopId();
            // A shop_id of 0 matches any shop. For example, a message for shop 12 while the
            // current shop is 7 shows the switch-shop toast and stops, leaving the message unread,
            // while shop 0 or 7 continues.
            if(bean.getShop_id()!=0&&shopId!=bean.getShop_id()){
                ToastUtils.showSingleToast("请切换店铺以查看消息！");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url",bean.getUrl());
            // The fifth pushJump argument is false when ActivityManager returns a non-null stack
            // collection and true otherwise, and all other arguments are the same.
            if(ActivityManager.getInstance().getAllActivityStacks()!=null){
                ActivityJump.pushJump(context, bean.getPage_name(), bean.getOut_id(), bundle,false,true);
            }else{
                ActivityJump.pushJump(context, bean.getPage_name(), bean.getOut_id(), bundle,true,true);
            }
            // The message is marked read only after pushJump returns without throwing, and an
            // exception there skips this step.
            setMessageRead(bean.getMessage_id());//消息通知已读
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息已读
     *
     * @param messageId
     */
    private void setMessageRead(final int messageId) {
        // An id of 0 counts as absent, so no request is made.
        if (messageId==0){
            return;
        }
        // The request runs on the io scheduler and its result is handled on the main thread.
        NetApi.getInstance()
                .setMessageRead(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // Only a successful response posts the message-count and home-message
                        // refresh events, and a failed one changes nothing here.
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.MessageCountRefresh(false));
                            EventBus.getDefault().post(new EventTags.HomeMessageRefresh());
                        }
                    }
                });
    }
}
