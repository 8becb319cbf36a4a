/*
 * Fetches the shared analytics properties on the IO dispatcher and then, back on the caller's
 * context, syncs them into AnalysisHelper and returns its Flutter-facing map. Any response that is
 * not success-with-data is reported to Flutter as a "getTaParams" error.
 */
package com.snail.shop.common.util.flutter

import com.calritia.snailshop.bean.SSAnalysisPublicEntity
import com.snail.net.entity.BaseEntity
import com.snail.shop.common.util.AnalysisHelper

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//同步ta 统计的公共属性参数
internal suspend fun getTaParams(plugin: SnailFlutterPlugin, result: MethodChannel.Result){

    //开始同步ta 统计的公共属性参数
    val response: BaseEntity<List<SSAnalysisPublicEntity>> = withContext(Dispatchers.IO) {
        getTaParamsApiRequest()
    }
    //接口调用成功
    if(response.isSuccessWithData)
    {
        // Requires plugin.activity to be set at this point.
        AnalysisHelper.with(plugin.activity!!).syncPublicDynamic(response.data!!)
        //返回给flutter 层
        result.success(AnalysisHelper.flutterPublicDynamicMap)
    }
    else
    {
        result.error("getTaParams", "ta params request failed", null)
    }
}
