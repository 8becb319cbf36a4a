/*
 * Handles the default-shop response that follows login. A nonzero code, or data that maps to no
 * ShopsBean, shows a failure toast and stops. Otherwise the shop is stored app-wide, the home
 * screen is opened and the plugin's current activity is finished.
 */
package com.snail.shop.common.util.flutter

import android.app.Activity

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.dataBean.BaseBean
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.view.activity.AppHomeActivity
import com.google.gson.Gson

/**
 * 获取默认店铺的回调：成功后保存店铺并进入首页。
 */
class DefaultShopObserver(
    private val plugin: SnailFlutterPlugin,
    activity: Activity?
) : BaseSubscriber<BaseBean>(activity) {

    override fun onNextWithCatchError(baseBean: BaseBean) {
        super.onNextWithCatchError(baseBean)
        //根据业务自己处理错误
        if (baseBean.code != 0) {
            ToastUtils.showSingleToast("登录失败")
            return
        }
        val gson = Gson()
        // The data is serialised to JSON and parsed back to convert a loosely typed payload into a
        // ShopsBean; null data becomes the text "null", which parses back to null and reaches the
        // failure branch.
        val shopsBean: ShopsBean? = gson.fromJson<ShopsBean>(
            gson.toJson(baseBean.data),
            ShopsBean::class.java
        )
        if (null == shopsBean) {
            ToastUtils.showSingleToast("登录失败")
            return
        }
        ToastUtils.showSingleToast("登录成功")
        CustomApp.setDefaultShop(shopsBean)
        ActivityJump.toActivity(plugin.activity, AppHomeActivity::class.java)
        plugin.activity?.finish()
    }
}
