/*
 * Holds the relative endpoint paths that the Retrofit annotations in SaaSApi point at. They are
 * const val because annotation arguments must be compile-time constants. Each one joins a private
 * version prefix to a resource path, so the final string is fixed at compile time. The paths have
 * no leading slash, so Retrofit resolves them relative to its base URL and keeps that URL's path
 * segments when the base ends in a slash.
 */
package com.snail.shop.api

object SaaSUrl {

    /**
     * 模块
     */
    private const val MODULE = "v2/"
    /**
     * Three private prefixes split the endpoints: most use MODULE (v2/), and a few use this
     * service/v1/ prefix or v1/cyj/ below. Editing a prefix moves every path built from it.
     */
    private const val MODULE_V1 = "service/v1/"
    private const val MODULE_V1_CYJ = "v1/cyj/"

    //功能接口地址
    const val GET_VIP_LIST = "${MODULE}Members/get_list/new_simple"

    /**
     * Resolves to v2/Members/get_list/member_ids, a sibling of GET_VIP_LIST under the same
     * get_list segment.
     */
    const val GET_VIP_ID_LIST = "${MODULE}Members/get_list/member_ids"

    const val GET_MEMBER_BY_ID = "${MODULE}Members/getById"

    //运营数据
    const val GET_MEMBER_SALES_RANK = "${MODULE}Members/getBySales"

    //获取PLUS信息
    const val GET_PLUS_INFO = "${MODULE}activation/plus/info"

    //消息提示音设置
    const val GET_MESSAGE_SOUND_SETTING = "${MODULE}message_setting/hint_shake"

    //异常测试
    const val EXCEPTION_TEST = "${MODULE}test/exception"

    //获取banner
    const val GET_BANNER = "${MODULE}Basic/getBanner"

    //点击banner
    const val CLICK_BANNER = "${MODULE}Basic/update_banners_click"

    //是否开启微信
    const val WECHAT_FUNCTION_SETTING = "${MODULE}Shop/WechatFunctionSetting/get"

    //开启微信
    const val UPDATE_IS_OPEN = "${MODULE}Shop/WechatFunctionSetting/updateIsOpen"
    const val GET_ACTIVITY_INFO = "${MODULE}message/user/activity_window"
    const val SET_DEFAUKT_SHOP = "${MODULE}Shop/setDefaultShop"
    const val GET_ACTIVITY_SETTING = "${MODULE}Basic/activityList"
    const val GET_PRODUCT_CARDS = "${MODULE}Shop/product/cards"
    /**
     * The one path built from MODULE_V1_CYJ; it resolves to v1/cyj/brand.
     */
    const val GET_BRAND_PATH = "${MODULE_V1_CYJ}brand"
    const val GET_HOME_FEATURES = "${MODULE}get/index_list"

    /**
     * Resolves to service/v1/message/not_read_count, distinct from GET_MESSAGE_COUNT's
     * v2/message/not_read/count, so the two counts hit different endpoints.
     */
    const val GET_HOME_MESSAGE_COUNT = "${MODULE_V1}message/not_read_count"
    const val MINI_PROGRAM_VERSION = "${MODULE_V1}mini_program/version"
    const val GET_USER_SHOP = "${MODULE_V1}user_shop"

    /**
     * Shared by a GET and a PUT in SaaSApi; the HTTP method alone tells the read from the write.
     */
    const val CONSOLE_APPLICATION = "${MODULE_V1}console_application"
    const val SHOP_PLUS_TIP = "${MODULE}shop_plus/renewal_warm"
    const val GET_MALL_HOME_INFO = "${MODULE}mall/shop/home"
    const val SAVE_MALL_INFO = "${MODULE}mall/shop/save"
    const val GET_TIP_DESC = "${MODULE}shop/plus/gift_desc"
    const val AVAILABLE_PURCHASE_MALL = "${MODULE}store/available_purchase_mall"
    const val SET_MESSAGE_READ = "${MODULE}message/user/read"
    const val GET_MESSAGE_COUNT = "${MODULE}message/not_read/count"
    const val GET_PRODUCT_ANALYSIS = "${MODULE}analysis/product"
    const val GET_PAY_DETAIL = "${MODULE}order/funds/peyment_log/detail"
    const val GET_TASK_DEPOSIT_DETAIL = "${MODULE}foster/deposit/info"
    const val GET_SYSTEM_CONFIG = "${MODULE}basic/system/config"
    const val PAY_SCAN_ORDER = "${MODULE}order/funds/micropay"
    const val CANCEL_PAY_SCAN_ORDER = "${MODULE}order/funds/micropay/cancel"
    const val GET_SQB_STATUS = "${MODULE}sqb/merchant_status"
    const val SQB_PAY = "${MODULE}sqb/pay"

    const val SET_STORE_SETTING = "${MODULE}user_store_setting/save"
    const val GET_STORE_SETTING = "${MODULE}user_store_setting/value"

    const val REFUND_TASK_DEPOSIT = "${MODULE}task/deposit/refund"

    const val GET_YQB_STATUS = "${MODULE}yqb/open_status"
    const val GET_SQB_FEE = "${MODULE}transaction/sqb/pay/fee_words"

    const val PAY_YQB = "${MODULE}yqb/pay"
    const val QUERY_YQB_ORDER_STATUS = "${MODULE}yqb/query_order"
    const val GET_YQB_RECORD = "${MODULE}yqb/order_record"
    const val GET_YQB_ORDER_DETAIL = "${MODULE}yqb/order_detail"
    const val GET_HOME_TAB = "${MODULE_V1}default_page"
    const val GET_CASH_CART = "${MODULE}carts/list"
    const val EDIT_CASH_CART = "${MODULE}carts/add_product"
    const val EDIT_CASH_CART_MEMBER = "${MODULE}cats/change_member"
    const val CREATE_CASH_ORDER = "${MODULE}carts/build_order_new"
    const val GET_PRODUCT_TAGS = "${MODULE}product_tags/list"
    const val GET_INDEX_DATA = "${MODULE}Shop/getIndexData"
    const val GET_PRODUCT_LIST = "${MODULE}Product/getList"
    const val GET_PRODUCT_DETAIL = "${MODULE}Product/getDetail"
    const val UPDATE_PRODUCT = "${MODULE}Product/update"
    const val PAYWAY_LIST = "${MODULE}shop_pay_way/list"
    const val PRINT_DATA = "${MODULE}print/data"
    const val GET_DATA_BY_QRCODE = "${MODULE}product/scan_code/decode"
    const val GET_SHELF_LIFE_NOTICE = "${MODULE_V1}shelf_life_notice"
    /**
     * Built with + instead of a template; the result is the same constant, v2/foster/get/by/id.
     */
    const val GET_FOSTER_BY_ID = MODULE + "foster/get/by/id"
    const val REFUND_FOSTER_DEPOSIT = "${MODULE}foster/deposit/refund"
    const val EDIT_FOSTER_DEPOSIT = "${MODULE}foster/deposit/pay_refund"
    const val ADD_FOSTER_DEPOSIT = "${MODULE}foster/deposit"
    /**
     * This path and the next resolve to v2/shop/opt_log/list and v2/shop/opt_log/id, under
     * shop/opt_log rather than the foster/ paths around them.
     */
    const val GET_FOSTER_DEPOSIT_RECORD = "${MODULE}shop/opt_log/list"
    const val GET_FOSTER_DEPOSIT_DETAIL = "${MODULE}shop/opt_log/id"
    const val UPDATE_TASK_SORT = "${MODULE}shop/update/task_sort"
}
