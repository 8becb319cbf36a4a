/*
 * Bridges FlutterBoost navigation requests into native Android screens, and opens Flutter pages in
 * their own container. Flutter page requests become a cached-engine intent for
 * SnailFlutterBoostAct. Native requests are accepted only under the page name "native". Their
 * arguments are copied into a Bundle, and the real destination is read from the "pageName"
 * argument. A when block then picks the activity and adds or reshapes extras for each destination.
 * Every native launch goes through FlutterBoost's current activity, and most pass the route's
 * request code so that a result can come back.
 */
package com.snail.shop.common.arouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.calritia.snailshop.activity.PayArrearsActivity
import com.calritia.snailshop.activity.ScanCodeActivity
import com.calritia.snailshop.bean.BeautyPosterEntity
import com.calritia.snailshop.bean.FlutterPayArrearsParams
import com.calritia.snailshop.dataBean.BannerBean
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.view.activity.AddProductActivity
import com.calritia.snailshop.view.activity.AttendanceMapChooseActivity
import com.calritia.snailshop.view.activity.BarCodeTemporarySettingActivity
import com.calritia.snailshop.view.activity.BeautyDiyActivity
import com.calritia.snailshop.view.activity.CustomizeWorkbenchActivity
import com.calritia.snailshop.view.activity.EditProductActivity
import com.calritia.snailshop.view.activity.FosterCareMidCostActivity
import com.calritia.snailshop.view.activity.FosterCareProtocolActivity
import com.calritia.snailshop.view.activity.MedicalVipListActivity
import com.calritia.snailshop.view.activity.PetTypeChooseActivity
import com.calritia.snailshop.view.activity.ShopMangerActivity
import com.calritia.snailshop.view.activity.StockActivity
import com.calritia.snailshop.view.activity.TicketPrintActivity
import com.calritia.snailshop.view.activity.VipListActivity
import com.calritia.snailshop.view.activity.WxMiniAppointmentItemsActivity
import com.hjq.gson.factory.GsonFactory
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.snail.common.utils.NumberUtil
import com.snail.shop.mvvm.ui.activity.CommonScanAct
import com.snail.shop.mvvm.ui.activity.SnailFlutterBoostAct

import io.flutter.embedding.android.FlutterActivityLaunchConfigs

class SnailFlutterBoostDelegate : FlutterBoostDelegate {
    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        // Only the generic "native" route is handled here; any other page name returns without
        // launching anything.
        if (options.pageName() != "native") {
            return
        }
        val params = Bundle()
        // Set first, so a Flutter argument with this same key overwrites the flag.
        params.putBoolean("message_is_from_flutter", true)
        // Each argument is copied under its own type where Bundle has a matching setter; a null
        // argument map leaves only the flag in the bundle.
        options.arguments()?.forEach {
            when(it.value) {
                is String -> {
                    // Formatting with "%s" leaves a String's text unchanged.
                    params.putString(it.key, String.format("%s", it.value))
                }
                is Boolean -> {
                    params.putBoolean(it.key, it.value as Boolean)
                }
                is Int -> {
                    params.putInt(it.key, it.value as Int)
                }
                is Long -> {
                    params.putLong(it.key, it.value as Long)
                }
                is Double -> {
                    params.putDouble(it.key, it.value as Double)
                }
                else -> {
                    // Other types, such as maps, lists or floats, are stored as their toString
                    // text, and a null value becomes the string "null".
                    params.putString(it.key, String.format("%s", it.value))
                }
            }
        }
        // The destination comes from the "pageName" argument, not from the route name; when it is
        // missing, the empty string falls to the default branch.
        val pageName = options.arguments()?.get("pageName")?.toString() ?: ""
        // A missing out_id defaults to "0"; a number such as 12 arrives here as the text "12".
        val outId = options.arguments()?.get("out_id")?.toString() ?: "0"
        var bannerBeanJson = ""
        // Converted once, so every branch below uses the same number.
        val outIdInt = NumberUtil.convertToInt(outId)
        // Only link notices carry banner JSON; it is parsed into a BannerBean and attached as a
        // parcelable, and an empty string skips this step.
        if(pageName == "inner_link_notice" || pageName == "outer_link_notice") {//链接跳转
            bannerBeanJson = options.arguments()?.get("banner_json")?.toString() ?: ""
            if(!TextUtils.isEmpty(bannerBeanJson)) {
                params.putParcelable("banner_bean", GsonFactory.getSingletonGson().fromJson(bannerBeanJson,BannerBean::class.java))
            }
        }
        // Link notice page names have no case of their own, so they reach the default branch with
        // the parsed banner attached.
        when(pageName) {
            "public_scan" -> {//公共扫码
                val intent = Intent(FlutterBoost.instance().currentActivity(),CommonScanAct::class.java)
                intent.putExtras(params)
                // The route's request code is used so that the result returns to the launching
                // activity.
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "switch_store" -> {//切换门店
                val intent = Intent(FlutterBoost.instance().currentActivity(),ShopMangerActivity::class.java)
                // This branch and home_feature_edit attach no extras at all.
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "product_scan" -> {//商品扫码
                val intent = Intent(FlutterBoost.instance().currentActivity(),ScanCodeActivity::class.java)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "product_edit" -> {//编辑商品
                val intent = Intent(FlutterBoost.instance().currentActivity(),EditProductActivity::class.java)
                // Written after the copy, so these two values win over any Flutter arguments with
                // the same keys.
                params.putInt("is_off", 1)
                params.putInt("productId", outIdInt)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "add_product" -> {//新增商品
                val intent = Intent(FlutterBoost.instance().currentActivity(),AddProductActivity::class.java)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "product_print_barcode" -> {//商品条码打印
                val intent = Intent(FlutterBoost.instance().currentActivity(),BarCodeTemporarySettingActivity::class.java)
                // Only the "url" text is forwarded. getString returns null if "url" was sent as a
                // Boolean or a number, because those values were stored under their own type.
                val productJson = params.getString("url")
                intent.putExtra("productJson", productJson)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "stock_notice" -> {//到货通知单
                val intent = Intent(FlutterBoost.instance().currentActivity(), StockActivity::class.java)
                // The product id goes in as a String here, unlike the Int used by product_edit.
                params.putString("productId", outIdInt.toString())
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "beauty_poster_make" -> {//美容海报制定
                val beautyJson = params.getString("url") ?: ""
                // If the url is empty or the parse result is null, nothing is launched.
                if(!TextUtils.isEmpty(beautyJson)) {
                    val beautyPosterEntity = GsonFactory.getSingletonGson().fromJson(beautyJson, BeautyPosterEntity::class.java)
                    beautyPosterEntity?.run {
                        val intent = Intent(FlutterBoost.instance().currentActivity(),BeautyDiyActivity::class.java)
                        params.putParcelable("posterParams",this)
                        intent.putExtras(params)
                        FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
                    }
                }
            }
            "foster_care_protocol" -> {//寄养协议设置
                val intent = Intent(FlutterBoost.instance().currentActivity(),FosterCareProtocolActivity::class.java)
                // The "url" text is copied into the bundle again under the key "content".
                params.putString("content", params.getString("url"))
                // Only an out_id of 1 gives false; the default "0" and every other value give
                // true.
                params.putBoolean("isTemporary", if(outIdInt == 1) false else true)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "appointment_item_setting" -> {//预约项目设置
                // The out_id number and the request code go to the activity's own launcher instead
                // of an intent built here.
                WxMiniAppointmentItemsActivity.startForResult(FlutterBoost.instance().currentActivity(),outIdInt,options.requestCode())
            }
            "home_feature_edit" -> {//自定义工作台
                val intent = Intent(FlutterBoost.instance().currentActivity(),CustomizeWorkbenchActivity::class.java)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "foster_care_mid_list" -> {//中途费用选择
                val intent = Intent(FlutterBoost.instance().currentActivity(),FosterCareMidCostActivity::class.java)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "pet_species_notice" -> {//宠物品种选择
                val intent = Intent(FlutterBoost.instance().currentActivity(),PetTypeChooseActivity::class.java)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "pay_arrears" -> {//补充付款
                val intent = Intent(FlutterBoost.instance().currentActivity(),PayArrearsActivity::class.java)
                // Only four fields of the parsed JSON reach the screen; the other Flutter
                // arguments are not attached.
                val json = params.getString("url","")
                if(!TextUtils.isEmpty(json)) {
                    val flutterPayArrearsParams = GsonFactory.getSingletonGson().fromJson(json,FlutterPayArrearsParams::class.java)
                    flutterPayArrearsParams?.run {
                        intent.putExtra("order_id",this.order_id)
                        intent.putExtra("member_id",this.member_id)
                        intent.putExtra("id",this.id)
                        intent.putExtra("price",this.price)
                        FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
                    }
                }
            }
            "print_ticket" -> {//小票打印
                val intent = Intent(FlutterBoost.instance().currentActivity(),TicketPrintActivity::class.java)
                // Forced to true after the copy, so Flutter cannot turn it off with the same key.
                params.putBoolean("is_from_network",true)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "member_select_notice" -> {//会员选择
                val intent = Intent(FlutterBoost.instance().currentActivity(),VipListActivity::class.java)
                // Set before putExtras merges the bundle, so a Flutter argument named choseMode
                // would replace this 1.
                intent.putExtra("choseMode",1)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "medical_vip_list" -> {//会员病历选择
                val intent = Intent(FlutterBoost.instance().currentActivity(),MedicalVipListActivity::class.java)
                // As with choseMode, a Flutter argument named member_id would overwrite this value
                // because the bundle is merged afterwards.
                intent.putExtra("member_id",outIdInt)
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            "select_location_by_map" -> {//地图选择
                val intent = Intent(FlutterBoost.instance().currentActivity(),AttendanceMapChooseActivity::class.java)
                // A Flutter argument named isFlutter would likewise win over this true.
                intent.putExtra("isFlutter",true)//是否是flutter跳转过去的地图选择界面
                intent.putExtras(params)
                FlutterBoost.instance().currentActivity().startActivityForResult(intent,options.requestCode())
            }
            else -> {//全局默认
                // Every page name without a case, including an empty one, goes to ActivityJump
                // with the converted id and the full bundle. No request code is passed.
                ActivityJump.pushJump(FlutterBoost.instance().currentActivity(),pageName,outIdInt,params,false)
            }
        }
    }

    /**
     * Opens a Flutter page in a new SnailFlutterBoostAct and passes the argument map along as URL
     * params.
     */
    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        val params = options.arguments()
        val intent =
            FlutterBoostActivity.CachedEngineIntentBuilder(SnailFlutterBoostAct::class.java)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .url(options.pageName())
                .urlParams(params)
                .build(FlutterBoost.instance().currentActivity())

        // A plain startActivity, so this path passes no request code.
        FlutterBoost.instance().currentActivity().startActivity(intent)
    }

}
