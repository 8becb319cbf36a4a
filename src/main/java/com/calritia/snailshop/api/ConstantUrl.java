/*
 * Holds the relative endpoint paths of the server API as string constants, grouped by feature
 * area. Most are built by putting MODULE in front of a path, and a few use MODULE_V1. So
 * SPU_DETAIL resolves to "v2/spu/id" and GET_USER_SHOP to "service/v1/user_shop". None start with
 * a slash, so they are meant to be appended to a base URL kept elsewhere. The class and its fields
 * are package-private, so only code in the api package can reference them.
 */
package com.calritia.snailshop.api;

/**
 * Every field is a compile-time constant expression, so the Java compiler copies the values into
 * the classes that use them. After changing a path, recompile those classes too, or they keep the
 * old string.
 */
class ConstantUrl {


    /**
     * Prefix for most paths below. It ends with a slash, so each appended path must not begin with
     * one, or the result would contain a double slash.
     */
    static final String MODULE = "v2/";//新接口前缀
    /**
     * Second prefix, used only by GET_USER_SHOP, GET_H5_URL, COSMETOLOGY and GET_GOODS_SERVICE.
     * For GET_H5_URL it resolves to "service/v1/h5_url".
     */
    static final String MODULE_V1 = "service/v1/";//新接口前缀


    // 商品*********************************************************************************************************************************************************************
    static final String SPU_DETAIL = MODULE + "spu/id";//商品详情
    static final String CASH_PRODUCT_LIST = MODULE + "spu/cash_list";//获取收银接口
    static final String CASH_CATEGORY = MODULE + "spu/cash_category";//商品分类
    static final String BATCH_ON_PRODUCT = MODULE + "product/on_batch";//批量上架、下架


    // 获取数据URL*********************************************************************************************************************************************************************
    static final String PREBOOK_STATUS = MODULE + "shop/prebook_status";
    /**
     * The read and write of the same setting share the user_store_setting segment and differ only
     * in the final value or save part. Keep the two in step if that segment moves.
     */
    static final String GET_STORE_SETTING = MODULE + "user_store_setting/value";//获取配置（总店或门店）
    static final String SET_STORE_SETTING = MODULE + "user_store_setting/save";//修改配置（总店或门店）
    static final String REFUND_CHECK_BALANCE = MODULE + "order/balance_refund_amount";//获取可退余额
    static final String TRANSFER_TIMES = MODULE + "store/transfer_times";//转让次数
    static final String MEMBER_ORDER_PRICE = MODULE + "member/order_price";
    static final String GET_YQB_STATUS = MODULE + "yqb/open_status";//易钱包信息
    static final String GET_WX_MALL_CATEGORY_SET = MODULE + "skin/category_list";//微信自定义的分类
    /**
     * Uses MODULE_V1, so it resolves to "service/v1/user_shop" rather than a v2 path.
     */
    static final String GET_USER_SHOP = MODULE_V1 + "user_shop";//店铺信息
    static final String EXCEL_AUTO_EXPORT_SET = MODULE + "excel/set/auto_back_data";//表格自动导出
    /**
     * Spells out the same text as MODULE_V1 instead of referencing it, so a change to MODULE_V1
     * does not reach this path. It currently resolves to "service/v1/default_page".
     */
    static final String DEFAULT_HOME_PAGE = "service/v1/default_page";//默认首页
    static final String GET_SQB_FEE = MODULE + "transaction/sqb/pay/fee_words";//获取收钱吧当前费率
    static final String GET_H5_URL = MODULE_V1 + "h5_url";
    /**
     * This and SAVE_PRODUCT_CODE_PRINT below share the product/scan_code/print segment, ending in
     * get and save respectively.
     */
    static final String GET_PRODUCT_CODE_PRINT = MODULE + "product/scan_code/print/get";//获取标签打印格式
    static final String SAVE_PRODUCT_CODE_PRINT = MODULE + "product/scan_code/print/save";//二维码样式统一保存
    static final String GET_HOME_MARKETING_FEATURES = MODULE + "get/marketing/index_list";//营销中心
    static final String SET_HOME_FEATURE_COMMON = MODULE + "save/index";//首页功能常规设置接口
    static final String GET_RFM_LIST = MODULE + "member/rfm_level_list";
    static final String GET_REST_DAY = MODULE + "shop/get/rest_day";//获取休息日
    static final String STOCKTAKING_COPY = MODULE + "shop/stocktaking/copy";//复制盘点
    static final String IM_KE_FU_CONFIG = MODULE + "chat/support/get";//客服信息
    static final String IM_MANAGER_FORBIDDEN_WORDS = MODULE + "chat/user/forbidden";//禁言
    static final String COSMETOLOGY = MODULE_V1 + "cosmetology";
    /**
     * The three mall analysis paths differ only in their last segment, visitor, business or
     * product, under "v2/mall/analysis/".
     */
    static final String WX_MALL_ANALYSIS_VISITOR = MODULE + "mall/analysis/visitor";//统计访客总数量
    static final String WX_MALL_ANALYSIS_BUSINESS = MODULE + "mall/analysis/business";//统计交易总数据
    static final String WX_MALL_ANALYSIS_PRODUCT = MODULE + "mall/analysis/product";//统计商品型数据
    static final String GET_BRAND_MATERIAL_DETAILS = MODULE + "merchant/fodder/info";//品牌素材详情


    // 统计*********************************************************************************************************************************************************************
    static final String POST_ANALYSIS = MODULE + "analysis_es/batch_action";//上传统计数据
    static final String UUPT_ORDER_LOG = MODULE + "uupt/order_log";//UUPT每个订单的log日志


    // 群聊*********************************************************************************************************************************************************************
    static final String CHAT_GROUP_LIST = MODULE + "chat/group/list";//群聊列表
    static final String APPLY_IN_GROUP = MODULE + "chat/group/apply_in";//申请加入群聊
    static final String GET_GROUP_INFO = MODULE + "chat/group/info";//获取群信息
    /**
     * Although listed with the group chat paths, this one is built on MODULE_V1 and resolves to
     * "service/v1/goods_service".
     */
    static final String GET_GOODS_SERVICE = MODULE_V1 + "goods_service";//获取商品服务
    static final String GET_GROUP_MEMBERS = MODULE + "chat/group/member/list";//获取群成员列表
    static final String IM_PROTOCOL_AGREE = MODULE + "chat/agreement/sign";//签名
    static final String IM_PROTOCOL_LOG = MODULE + "chat/agreement/log";//签名记录
    static final String CONTACT_TOP_GROUP = MODULE + "chat/group/config";//获取置顶的群
    static final String GET_CHAT_BOTTOM_ACTIONS = MODULE + "chat/menu/config";//聊天底部按钮
    static final String IM_PURCHASE_MALL_LIST = MODULE + "purchase_mall/chat/product/list";//获取进货单商品
    static final String IM_MARKET_PRODUCT_LIST = MODULE + "market/chat/product/list";//发送行情商品
    static final String IM_GROUP_DEL_MEMBER = MODULE + "chat/group/del/member";//踢出讨论组成员
    static final String IM_C2C_TOP_TIPS = MODULE + "chat/support/from_info";//客服上方提示
    static final String GET_OFFICIAL_LIST = MODULE + "chat/user/official/list";
    static final String JU_BAO = MODULE + "chat/report";//举报
    static final String IM_MANAGER_WITHDRAW = MODULE + "chat/message/revoke";//撤回接口
    static final String POST_FRIENDSHIP_SET = MODULE + "chat/user/friend_relation/set";//更改好友的状态、权限等
    static final String IM_ID_TO_MEMBER_ID = MODULE + "chat/member/unionid/info";//IM_ID转换为用户ID
    static final String POST_IM_CHAT_SOURCE = MODULE + "chat/support/start";//开始客服会话


    // 登陆***********************************************************************************************************************************************************************
    static final String GET_CODE = MODULE + "verify/send_sms_code";


    // 其它*********************************************************************************************************************************************************************
    static final String OPT_LOGS_FILTERS = MODULE + "shop/opt_log/filters";//操作日志筛选项
    static final String USE_SKIN_COLOR = MODULE + "skin/use_skin_color";//使用皮肤颜色
    static final String SKIN_COLOR_LIST = MODULE + "skin/color/list";//皮肤颜色列表
    static final String SKIN_LIST = MODULE + "skin/list";//首页可选模板
    static final String GET_GUIDE_LIST = MODULE + "get/novice/guide";
    static final String GET_SYSTEM_CONFIG = MODULE + "basic/system/config";
    static final String MARKET_PRODUCT_VERIFY = MODULE + "market/market_shop/product_on/verify";//校验是否有权限上架

    // 获取数据URL*******************************************************************************************************************************************************
    static final String GET_RECOMMEND_PRODUCTS_SET = MODULE + "skin/shop_recommend";
    static final String WX_MALL_ICONS = MODULE + "skin/category/sys_log";
    static final String PAYWAY_LIST = MODULE + "shop_pay_way/list";
    static final String WE_CHAT_MALL_SETTINGS = MODULE + "skin/shop_settings";
    static final String SET_RECOMMEND_PRODUCTS = MODULE + "skin/set_shop_recommend";
    static final String TV_BOX_TREBIND = MODULE + "tv_box/box/rebind";
    static final String MODIFY_RECHARGE_LOG = MODULE + "order/recharge/modify";//修改充值记录
    static final String UPLOAD_VICE_SCREEN = MODULE + "shop/setting/save/second_screen/poster";//上传副屏数据
    static final String GET_REFUND_RECORD = MODULE + "order/get/refund/product/record/list";//历史退货记录
    static final String GET_HOME_POSTER = MODULE + "poster/get_index_poster";
    /**
     * Shares the shop/opt_log segment with OPT_LOGS_FILTERS and resolves to
     * "v2/shop/opt_log/list".
     */
    static final String GET_OPT_LOGS = MODULE+"shop/opt_log/list";
    static final String GET_TIP_STRING = MODULE + "shop/plus/gift_desc";



    // 设置数据 ******************************************************************************************************************************************************
    static final String SET_WX_MALL_CATEGORY_SORT = MODULE + "skin/category/set_sort";
    static final String SET_WX_MALL_CATEGORY_ICON = MODULE + "skin/category_logo_set";
    static final String SET_IS_CUSTOM_RECOMMEND = MODULE + "skin/shop_is_recommend";
    /**
     * The User segment is capitalised here, and the resolved path is "v2/User/base_info/update".
     * Keep the case as written, since the path is used exactly as this string.
     */
    static final String UPDATE_USER_BASIC_INFO = MODULE + "User/base_info/update";


    // 删除***********************************************************************************************************************************************************************
    static final String DEL_SHOP_RECOMMEND = MODULE + "skin/del_shop_recommend";//微信商城-商城设置  删除推荐商品
    static final String GET_REFUND_BALANCE_AMOUNT = MODULE + "member/refund_balance_amount";//会员退款时的可退余额
    /**
     * Write counterpart of IM_KE_FU_CONFIG. Both use the chat/support segment, ending in set and
     * get respectively, so this resolves to "v2/chat/support/set".
     */
    static final String SET_IM_KE_FU = MODULE+ "chat/support/set";

}
