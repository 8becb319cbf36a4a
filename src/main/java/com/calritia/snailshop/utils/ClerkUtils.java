/*
 * Keeps a list of the shop's clerks in CustomApp.clerkMsgList and looks names up in it. initStaff
 * fetches the staff for CustomApp.shopId on an IO thread and refills the shared list on the main
 * thread. getClerkName then searches that list by user id. Until a fetch succeeds, lookups return
 * the "——" placeholder.
 */
package com.calritia.snailshop.utils;

import android.content.Context;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClerkUtils {
    /**
     * 获取店员列表
     *
     * @param context
     */
    public static void initStaff(Context context) {
        NetApi.getInstance()
                .getStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(context) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error, or when there is no data, the previous list is kept
                        // unchanged.
                        if (entity.isError() || entity.getData() == null) return;
                        // The existing list is cleared and refilled in place, so code holding the
                        // same list object sees the new entries.
                        if (CustomApp.clerkMsgList == null) {
                            CustomApp.clerkMsgList = new ArrayList<>();
                        } else {
                            CustomApp.clerkMsgList.clear();
                        }
                        CustomApp.clerkMsgList.addAll(entity.getData());
                    }
                })
        ;

    }

    public static String getClerkName(String user_id) {
        // Converts the id text with NumberUtils.stringToInt before searching.
        return getClerkName(NumberUtils.stringToInt(user_id));
    }

    /**
     * 根据id 从全局信息里获取店员名
     *
     * @param user_id
     * @return
     */
    public static String getClerkName(int user_id) {
        // The placeholder is returned both for a list that is missing or empty and for an id with
        // no match.
        if (CustomApp.clerkMsgList == null || CustomApp.clerkMsgList.size() == 0)
            return "——";
        for (ShopsBean bean : CustomApp.clerkMsgList) {
            // If ids repeat, the first matching clerk wins.
            if (bean.getUser_id() == user_id) {
                return bean.getPickerViewText();
            }
        }
        return "——";
    }

}
