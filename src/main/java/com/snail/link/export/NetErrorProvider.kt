/*
 * Declares callbacks, fetched through ARouter as an IProvider, that react to network results:
 * jumping to purchase pages by code, refreshing service time, logging out, copying text, or
 * handling other errors.
 */
package com.snail.link.export

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.snail.net.entity.BaseEntity

interface NetErrorProvider: IProvider {
    //需要购买云店或服务
    fun jumpToBuyService(context: Context, code: Int)
    //刷新服务时间
    fun refreshServiceTime(time: Long)
    //退出登录
    fun logout(context: Context)
    //复制到微信
    fun copyToWx(context: Context, copyStr: String)
    //跳转猫盒升级
    fun jumpToBuyCatBox(context: Context)
    //其他网络错误
    fun otherNetError(context: Context, entity: BaseEntity<Any>, showToast: Boolean)
}
