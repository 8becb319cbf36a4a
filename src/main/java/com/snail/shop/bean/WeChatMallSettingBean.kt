package com.snail.shop.bean

/**
 *版心装修
 */

data class WeChatMallSettingBean(
        var category_name: String? = "", //分类名称
        var desc: String? = "", //描述
        var mark: String? = "", //标签
        var image:String? = ""//图片
)
