/*
 * Collects string names as compile-time constants. Each use site gets a copy of the value, so
 * names are matched as plain strings with no type checking between them.
 */
package com.snail.shop.common.util.flutter

/**
 * @Description: Flutter路由常量
 */
object FlutterConstant {

    /**
     * Every value is its constant's name in lower case, except INIT, and no two values repeat.
     * That matters where a value serves as a FlutterEngineCache key, since a shared key would
     * return one engine for both names.
     */
    const val HOME_DISCOVER = "home_discover"

    const val IMAGE_PICKERS = "image_pickers"

    const val SHOP_AUTH_STEP_ONE = "shop_auth_step_one"

    const val SHOP_AUTH_STEP_RESULT = "shop_auth_step_result"

    const val SNAIL_PERSON_APPLICATION = "snail_person_application"

    /**
     * This value is a prefix of SNAIL_PERSON_HOME_MINE and SNAIL_PERSON_HOME_MESSAGE, just as
     * SNAIL_REFRESH and SNAIL_LOGOUT are prefixes of their longer siblings, so lookups must
     * compare whole strings.
     */
    const val SNAIL_PERSON_HOME = "snail_person_home"

    const val SNAIL_PERSON_HOME_MINE = "snail_person_home_mine"

    const val SNAIL_PERSON_HOME_MESSAGE = "snail_person_home_message"

    const val MT_HOME = "mt_home"

    const val SNAIL_AUTO_PRINT_TICKET = "snail_auto_print_ticket"

    const val COUPON_MALL_HOME = "coupon_mall_home"

    const val MESSAGE_PUSH_SHOP = "message_push_shop"

    const val MESSAGE_IS_FROM_FLUTTER = "message_is_from_flutter"

    const val SNAIL_REFRESH = "snail_refresh"

    const val SNAIL_REFRESH_USER = "snail_refresh_user"

    const val SNAIL_UPDATE_MSG_COUNT = "snail_update_msg_count"

    const val SNAIL_TA_PARAMS = "snail_ta_params"

    const val SNAIL_CALL_PHONE = "snail_call_phone"

    const val SNAIL_LOGOUT = "snail_logout"

    const val SNAIL_WEB_VIEW = "snail_web_view"

    const val SNAIL_ENTER_APP = "snail_enter_app"

    const val SNAIL_APP_CACHE = "snail_app_cache"

    const val SNAIL_TA_DATA_SEND = "snail_ta_data_send"

    const val SNAIL_UPDATE_DIALOG = "snail_update_dialog"

    const val ANIMAL_HOME = "animal_home"

    const val ANIMAL_CREATE = "animal_create"

    const val HOME_CASHIER_DESK = "home_cashier_desk"

    const val HOME_STORE_MANAGEMENT = "home_store_management"

    const val HOME_STORE_MARKETING = "home_store_marketing"

    const val HOME_MESSAGE = "home_message"

    const val WX_PRODUCT_INFO = "wx_product_info"

    const val CASH_HOME = "cash_home"

    const val WX_ONLINE_RECHARGE = "wx_online_recharge"

    const val SUNMI_CASH_HOME = "sunmi_cash_home"

    const val PRODUCT_MANAGE = "product_manage"

    const val PRODUCT_DETAIL = "product_detail"

    const val PRODUCT_UPDATE_LOG = "product_update_log"

    const val PRODUCT_BRAND_LIST = "product_brand_list"

    const val REPORTS_HOME = "reports_home"

    const val REPORTS_ANALYSIS_TIPS = "reports_analysis_tips"

    const val TASK_HOME = "task_home"

    const val SNAIL_SIGN_DIALOG = "snail_sign_dialog"

    const val SNAIL_SIGN_SHOP = "snail_sign_shop"

    const val APPOINTMENT_PACKAGE_DETAIL = "appointment_package_detail"

    const val APPOINTMENT_PACKAGE_LIST = "appointment_package_list"

    const val WX_APPOINTMENT_TIME = "wx_appointment_time"

    const val WX_APPOINTMENT_SETTING = "wx_appointment_setting"

    const val SNAIL_PAY = "snail_pay"

    const val SNAIL_LOGOUT_DIALOG = "snail_logout_dialog"

    const val REGISTER_SELECT_IDENTITY = "register_select_identity"

    const val REGISTER_CREATE_STORE = "register_create_store"

    const val SNAIL_SHOW_LEFT_DRAWER = "snail_show_left_drawer"

    const val SNAIL_DISMISS_LEFT_DRAWER = "snail_dismiss_left_drawer"

    const val SNAIL_HOME_NOTICE = "snail_home_notice"

    const val SNAIL_CART_COUNT_NOTICE = "snail_cart_count_notice"

    const val SNAIL_CLOSE_WEB_NOTICE = "snail_close_web_notice"

    const val FEEDBACK_STORE_INFO = "feedback_store_info"

    const val INVENTORY_COMPLETE_NOTICE = "inventory_complete_notice"

    const val REFUND_WX_ORDER = "refund_wx_order"

    const val SNAIL_REPLACE_PHONE_NOTICE = "snail_replace_phone_notice"


    const val STORE_SETTING_HIDE = "store_setting_hide"

    const val SNAIL_USER_PARAMS = "snail_user_params"

    const val SNAIL_PARAMS = "snail_params"

    const val SNAIL_MSG_LIST_UPDATE_NOTICE = "snail_msg_list_update_notice"

    const val SUNMI_TOPS = "sunmi_tops"

    const val MEDICAL_HOME = "medical_home"

    const val MEDICAL_NEAR_RECORD = "medical_near_record"

    const val MEDICAL_DETAIL = "medical_detail"

    const val SNAIL_CHANNEL = "snail_channel"

    /**
     * Its value differs from its name, so searching for the name's lower-case form will not find
     * uses of this string.
     */
    const val INIT = "check_flutter_init"

    const val FIX_CLOUD_PRODUCT = "fix_cloud_product"

    const val PRODUCT_REFUND = "product_refund"

    const val PRODUCT_ADD = "product_add"

    const val SNAIL_HOME_PAGE_SCROLL_TOP_NOTICE = "snail_home_page_scroll_top_notice"

    /**
     * FlutterCacheManager.preLoad uses this as the cache key of the engine it starts at the first
     * idle moment. getCachedFlutterEngine with the same value then returns that engine without
     * building a new one.
     */
    const val MATERIAL_HOME = "material_home"

    const val STORE_SETTING_CASH = "store_setting_cash"

    const val PET_COLLEGE_AUTH = "pet_college_auth"

    const val SNAIL_SUNMI = "snail_sunmi"

    const val SNAIL_NOTICE_STATUS = "snail_notice_status"

    const val SNAIL_NET_ERROR = "snail_net_error"

    const val EXPEND_ANALYSIS_DETAIL = "expend_analysis_detail"

    const val EXPEND_CATE_SETTING = "expend_cate_setting"

    const val EXPEND_DETAIL = "expend_detail"

    const val EXPEND_HOME = "expend_home"

    const val EXPEND_CREATE = "expend_create"

    const val BEAUTY_HOME = "beauty_home"

    const val BEAUTY_DETAIL = "beauty_detail"

    const val BEAUTY_CREATE = "beauty_create"

    const val SNAIL_CLEAR_APP_CACHE = "snail_clear_app_cache"

    const val NEAR_EXPIRED_HOME = "near_expired_home"

    const val NEAR_EXPIRED_DETAIL = "near_expired_detail"


    const val ORDER_DETAIL = "order_detail"

    const val SNAIL_APPOINTMENT_PROJECT = "snail_appointment_project"

    const val SNAIL_HOME_SHOW_TOP = "snail_home_show_top"

    const val SNAIL_GET_LOCAL_STRING = "snail_get_local_string"

    const val SNAIL_DEMO_ACCOUNT = "snail_demo_account"

    const val SNAIL_TASK_UPDATE_NOTICE = "snail_task_update_notice"

    const val SNAIL_SHOP_AUTH = "snail_shop_auth"

    /**
     * A new constant needs a value distinct from all those above, or it will share whatever is
     * cached or matched under the existing one.
     */
    const val HEALTH_CERTIFICATE = "health_certificate"

}
