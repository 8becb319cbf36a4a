package com.snail.shop.bean

/**
 *@description
 * 小程序跳转 链接 模型
 */
data class FinclipEntity(var app_id:String = "",       // 小程序 ID
                         var api_server: String = "",  // 小程序主服务地址
                         var path:String="",           // 小程序页面路径
                         var query:String="")          // 小程序页面参数
