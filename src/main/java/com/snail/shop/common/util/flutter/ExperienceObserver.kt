/*
 * Answers an experience-account login response: a good one saves the login data and then asks the
 * plugin for the default shop, and any other shows a failure toast.
 */
package com.snail.shop.common.util.flutter

import android.app.Activity

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.LoginInfoBean
import com.calritia.snailshop.utils.ToastUtils

/**
 * 体验账号登录的回调：保存登录信息后获取默认店铺。
 */
class ExperienceObserver(
    private val plugin: SnailFlutterPlugin,
    activity: Activity?
) : BaseSubscriber<BaseEntity<LoginInfoBean>>(activity) {

    override fun onNextWithCatchError(entity: BaseEntity<LoginInfoBean>?) {
        super.onNextWithCatchError(entity)
        val loginInfo = entity?.data
        // A null entity, a non-zero code and missing data all count as a failed login, so nothing
        // is saved.
        if (entity == null || entity.code != 0 || loginInfo == null) {
            ToastUtils.showSingleToast("登录失败")
            return
        }
        CustomApp.saveLoginUserMsg(loginInfo)
        plugin.getDefaultShop()
    }
}
