/*
 * Holds the relative endpoint paths that SettingApi places in its request annotations. None of the
 * paths has a leading slash, so Retrofit appends each one under the path of the base URL that
 * SettingNet supplies.
 */
package com.snail.shop.api

object SettingUrl {
    /**
     * Every path begins with this prefix. Because both parts are const, each concatenation is a
     * compile-time constant, which annotation arguments require; a non-const value here would not
     * compile in SettingApi.
     */
    private const val MODULE = "v2/"

    //获取短信设置
    const val GET_MESSAGE_SETTING = MODULE + "Shop/getMessageSetting"

    //短信设置开关
    const val MESSAGE_SWITCH = MODULE + "Shop/openOrCloseMessage"

    //省份城市区域:
    const val GET_CITY_AREA =MODULE + "area_city"

    //认证申请
    const val CERTIFICATION_APPLY = MODULE + "Shop/Certification/apply"

    //获取认证信息
    const val GET_CERTIFICATION_INFO = MODULE + "Shop/Certification/get"

    //发送验证码
    const val GET_CODE = MODULE + "verify/send_sms_code"

    //添加意见反馈
    const val ADD_FEEDBACK = MODULE + "User/addFeedback"

    //获取短信设置列表
    const val GET_MESSAGE_SETTING_LIST = MODULE + "shop/message_setting/list"

    //获取短信设置详情
    const val GET_MESSAGE_SETTING_DETAIL = MODULE + "shop/message_setting/info"

    //利润设置保存
    const val SAVE_PROFIT_SETTING = MODULE + "shop/user_profit_option"

    //获取最新版本
    const val GET_MINI_PROGRAM_VERSION = MODULE + "app_mini_program_version/newest_version"

    //获取短信充值记录
    const val GET_SMS_RECHARGE_RECORD = MODULE + "shop/sms_balance_log"

    //撤销操作记录
    const val REVERSE_OPT_LOG = MODULE + "shop/opt_log/reverse"

    //tA使用分析
    const val GET_TA_ATT = MODULE + "ta/att"

    //转让剩余次数
    const val TRANSFER_TIMES = MODULE + "store/transfer_times"

    //清空积分
    const val CLEAR_POINT = MODULE + "shop/clear_member_scale"
}
