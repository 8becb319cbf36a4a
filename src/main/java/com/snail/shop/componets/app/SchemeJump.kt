/*
 * Opens other apps by building scheme URIs, or for WeChat a launcher intent, and calling
 * startActivity. No method throws: each catches any exception, logs it through DebugTips and shows
 * a long toast naming the target app. toAliMiniApp passes its URI to normalSchemeJump; the others
 * build their own intents.
 */
package com.snail.shop.componets.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ToasUtils
import com.google.gson.JsonObject

/**
 * 应用间模式跳转
 */
object SchemeJump {

    /**
     * 普通的模式跳转
     */
    fun normalSchemeJump(context: Context, schemeUrl: String) {
        // When no installed app handles the scheme, startActivity throws
        // ActivityNotFoundException, which lands in the catch below.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(schemeUrl)
            context.startActivity(intent)
        } catch (e: Exception) {
            DebugTips.e("normalSchemeJump", e.message.orEmpty())
            ToasUtils.toastLong(context, "三方APP未安装或配置错误")
        }
    }

    /**
     * 跳转支付宝小程序
     */
    fun toAliMiniApp(context: Context, aliUserId: String, page: String) {
        normalSchemeJump(
            context,
            "alipays://platformapi/startapp?appId=${aliUserId}&page=${page}"
        )

    }

    /**
     * 跳转微信
     */
    fun toWeChatApp(context: Context) {
        try {
            val packageName = "com.tencent.mm"
            //获取启动的Activity的全路径名
            val className = context.packageManager.getLaunchIntentForPackage(packageName)
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            //如下设置启动的Activity的包名和类名
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = className!!.component
            context.startActivity(intent)
        } catch (e: Exception) {
            DebugTips.e("WeChat", e.message.orEmpty())
            ToasUtils.toastLong(context, "微信未安装或配置错误")
        }
    }

    /**
     * 跳转京东类目
     */
    fun toJingDongProduct(context: Context, id: String) {
        // The JsonObject is turned into compact JSON by string interpolation at 208 and placed in
        // the params query as-is, with skuId carrying id.
        val param = JsonObject()
        param.addProperty("sourceValue", "0_productDetail_97")
        param.addProperty("des", "productDetail")
        param.addProperty("skuId", id)
        param.addProperty("category", "jump")
        param.addProperty("sourceType", "PCUBE_CHANNEL")
        val uriString = "openapp.jdmobile://virtual?params=$param"
        try {
            val uri = Uri.parse(uriString)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            context.startActivity(intent)
        } catch (e: Exception) {
            DebugTips.e("JingDong", e.message.orEmpty())
            ToasUtils.toastLong(context, "京东未安装或配置错误")
        }

    }

    /**
     * 跳转淘宝类目
     */
    fun toTaoBaoProduct(context: Context, id: String) {
        try {
            val uri = Uri.parse("taobao://item.taobao.com/item.htm?id=$id")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            context.startActivity(intent)
        } catch (e: Exception) {
            DebugTips.e("TaoBao", e.message.orEmpty())
            ToasUtils.toastLong(context, "淘宝未安装或配置错误")
        }

    }

    /**
     * 跳转抖音指定视频
     */
    fun toDouYinVideo(context: Context, id: String) {
        try {
            val uri = Uri.parse("snssdk1128://aweme/detail/$id")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            context.startActivity(intent)
        } catch (e: Exception) {
            DebugTips.e("DouYin", e.message.orEmpty())
            ToasUtils.toastLong(context, "抖音未安装或配置错误")
        }
    }
}
