/*
 * Holds the app's backend and WeChat configuration: host addresses, endpoint paths, one JSON media
 * type, and code tables for payment methods and staff permissions. Endpoint paths in the nested
 * url class carry no host. Most are built from the private MODULE prefix, a few from MODULE_V1 or
 * a literal prefix, and a caller joins them to the base held in url.url. The only non-final fields
 * are wxUserName, url.url and ossEndpoint, so they are what gets reassigned to switch environment.
 * Every other field is a compile-time constant that the Java compiler inlines into each class that
 * reads it.
 */
package com.calritia.snailshop.utils;

import okhttp3.MediaType;

/**
 * url常量
 */

public class FinalConstant {

    /**微信相关**/
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * RELEASE_WX_GH_ID is the starting value of wxUserName, so the release account id is in effect
     * until wxUserName is reassigned. The preview id further down holds the same string, so
     * switching to preview leaves the account id unchanged.
     */
    public static final String RELEASE_WX_GH_ID = "YOUR_RELEASE_WX_GH_ID";
    /**
     * DEBUG_WX_GH_ID, like the preview and test ids, is final. To move to another environment,
     * assign one of them to wxUserName and leave these fields unchanged.
     */
    public static final String DEBUG_WX_GH_ID = "YOUR_DEBUG_WX_GH_ID";
    /**预览环境**/
    public static final String RRE_WX_GH_ID = "YOUR_RELEASE_WX_GH_ID";
    /**测试环境**/
    public static final String TEST_WX_GH_ID = "YOUR_TEST_WX_GH_ID";
    /**当前公众号原始id 要根据环境变**/
    public static String wxUserName = RELEASE_WX_GH_ID;

    public static final String OSS_HEAD = "https://files.petmedia.example/";

    /**
     * OkHttp's MediaType.parse returns null when the string is not a well-formed media type. This
     * literal is well formed, so JSON holds type application, subtype json and charset utf-8,
     * ready to pass wherever an OkHttp request body needs a media type.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static class url{

        /**测试请求地址**/
        public static final String TEST_URL="https://test.petshop.example/";
        /**
         * DEBUG_URL sits under the test heading next to TEST_URL but is a different host. Pointing
         * requests at it means assigning url.url = DEBUG_URL, because both fields here are final.
         */
        public static final String DEBUG_URL="https://apidev.petshop.example/";

        /**正式请求地址**/
        public static final String RELEASE_URL="https://api.petshop.example/";
        /***预览环境地址**/
        public static final String PER_URL="https://apipre.petshop.example/";
        //动态关联要使用的接口地址
        public static String url = RELEASE_URL;
        /** Aliyun OSS endpoint of the uploads (UploadHelper), settable like url. */
        public static String ossEndpoint = "https://oss-cn-shanghai.aliyuncs.com";

        /**
         * MODULE is private, so only paths declared inside this class can use it, and its trailing
         * "/" is what separates it from each path segment. Because it and every path built from it
         * are constant expressions, the concatenation happens at compile time. A change to MODULE
         * reaches other classes only after they are recompiled. Paths written with a literal "v2/"
         * do not follow a change to MODULE at all.
         */
        private static final String MODULE = "v2/";
        /**
         * MODULE_V1 prefixes exactly two paths, getMessageSettingV1 and cosmetology, which resolve
         * to "service/v1/message_setting" and "service/v1/cosmetology". Those two therefore live
         * under a different tree from the "v2/" paths.
         */
        private static final String MODULE_V1 = "service/v1/";

        //登录相关
        public static final String loginurl = MODULE + "Passport/login";
        //微信登录
        public static final String loginByWeiXin = MODULE + "User/wx/login";
        //绑定微信信息
        public static final String bindWeiXin = MODULE + "Passport/binding/wx";
        //解绑微信信息
        public static final String unbindWeiXin = MODULE + "Passport/unbinding/wx";
        //获取手机修改密码验证码
        public static final String getBakPassword = MODULE + "Passport/getBakPassword";
        //基础域名
        public static final String getBasicDomain = MODULE + "Basic/domain";

        /**
         * Paths mix capitalised and lower-case segments, such as "User/..." here and
         * "user/update/phone" just below. Under the URI standard, path segments are
         * case-sensitive, so the capitalisation of each segment must be kept exactly as written.
         */
        public static final String updateUser = MODULE + "User/base_info/update";

        //修改手机号码
        public static final String updateUserPhone = MODULE + "user/update/phone";
        //店铺切换相关
        //1.店铺列表
        public static final String getShopDetail = MODULE + "Shop/detail";
        //2.设置默认店铺
        public static final String setDefaultShop = MODULE + "Shop/setDefaultShop";
        //3.获取默认店铺
        public static final String getDefaultShop = MODULE + "Shop/getDefaultShop";
        //4.超级管理员离开店铺
        public static final String userLeaveShop = MODULE + "User/userLeaveShop";
        //5.创建店铺
        public static final String createShop = MODULE + "Shop/create";

        /**********分类**********/
        public static final String getCategory = MODULE + "Shop/getCategories";
        //获取分类商品数量统计
        public static final String getProductsByShopIdAndType = MODULE + "Product/getProductsByShopIdAndType";
        //获取当前店铺的商品
        public static final String getList = MODULE + "Product/getList";
        //根据分类id获取商品
        public static final String getProductsByCategoryId = MODULE
                + "Product/getProductsByCategoryId";

        /**
         * searchProduct resolves to "v2/Product/search", a separate path from searchOrder
         * ("v2/order/search") despite the similar names.
         */
        public static final String searchProduct = MODULE + "Product/search";
        //通过id获取商品
        public static final String getProductDetail = MODULE + "Product/getDetail";
        //修改
        public static final String upDataProduct = MODULE + "Product/update";
        //上传图片
        public static final String upLoadImage = MODULE + "File/uploadImage";
        //未登录上传图片
        public static final String upLoadImageNoLogin = MODULE + "File/uploadImage_no_login";
        //新增商品
        public static final String addProducts = MODULE + "Product/add";
        /**
         * delPet is listed among the product paths, but its value points into the Members segment:
         * "v2/Members/delPet".
         */
        public static final String delPet = MODULE + "Members/delPet";
        //修改商品排序
        public static final String updateProductSort = MODULE + "Product/updateSort";
        //通过条形码获取商品
        public static final String getByBarCode = MODULE + "Product/getByBarCode";
        //通过id获取订单
        public static final String getByIdOrder = MODULE + "Order/getById";
        //获取商品卡
        public static final String getProductCards = MODULE + "Shop/product/cards";

        //获取物品分类
        public static final String getLibraryClassification = MODULE + "fodder/sort/list";

        ///添加分类
        public static final String addCategory = MODULE + "Category/addCategory";
        ///修改分类名称
        public static final String updateName = MODULE + "Category/updateName";
        //修改分类排序
        public static final String updateCategorySort = MODULE + "Category/updateSort";
        //从商品标签中移除商品
        public static final String removeProductFromProductTag = MODULE + "product_tags/del_product";
        //验证该店铺下是否有此分类商品存在
        public static final String hasProducts = MODULE + "Category/hasProducts";
        //删除分类
        public static final String delCategory = MODULE + "Category/del";

        //删除会员等级
        public static final String delMemberLevel = MODULE + "Shop/delMemberLevel";

        //批量修改会员等级
        public static final String editMemberLevel = MODULE + "Members/batch/edit/member_level";
        //激活高级版
        public static final String activationHigh = MODULE + "activation/plus";

        //设置累计消费积分比例
        public static final String setPointScale = MODULE + "shop/set/scale";
        //获取累计消费积分比例
        public static final String getPointScale = MODULE + "shop/scale";

        //高级会员卡 是否是高级版
        public static final String isHighVersion = MODULE + "activation/plus/info";
        //获取店铺激活卡
        public static final String getMyShopCode = MODULE + "activation/shop/cards";


        //销售单
        //获取销售单列表
        public static final String findSale = MODULE + "Statistics/findSale";
        //获取销售汇总
        public static final String findSaleCount = MODULE + "Statistics/findSaleCount";
        //作废
        public static final String refundOrder = MODULE + "Order/refund";
        //修改员工
        public static final String updateSaleUser = MODULE + "order/update/sale_user";
        //打印信息
        public static final String getPrintData = MODULE + "print/data";
        //一单多商作废
        public static final String splitOrderProduct = MODULE + "order/product/split";

        //添加店员
        public static final String addStaff = MODULE + "Shop/addStaff";
        //删除店员
        public static final String deleteStaff = MODULE + "Shop/deleteStaff";
        //修改员工权限
        public static final String updateStaffPowers = MODULE + "Shop/updateStaffPowers";
        //保存员工排序
        public static final String saveStaff = MODULE + "shop/staff/order";
        //修改店铺名
        public static final String updateShopName = MODULE + "Shop/updateName";
        //获取店员列表
        public static final String getStaff = MODULE + "Shop/getStaff";
        //修改卡片名称
        public static final String updateCardName = MODULE + "Shop/updateCardName";
        //搜索订单
        public static final String searchOrder = MODULE + "order/search";

        //添加会员
        public static final String addVip = MODULE + "Members/add";
        //修改会员
        public static final String updateMember = MODULE + "Members/update";
        //删除会员
        public static final String deleteMember = MODULE + "Members/del";
        //获取会员详情
        public static final String getMemberByID = MODULE + "Members/getById";
        //获取会员详情,流水
        public static final String loadedLogs = MODULE + "Members/loadedLogs";
        //获取会员列表
        public static final String getVipList = MODULE + "Members/get_list/new_simple";
        //修改限时
        public static final String updateEndTime = MODULE + "Task/updateEndTime";
        //修改备注信息
        public static final String updateMark = MODULE + "Task/updateMark";

        //获取分钟短信图文
        public static final String getActivitySms = MODULE + "group_sms/msg/activity";
        //获取分钟短信计数
        public static final String adjustInputCount = MODULE + "group_sms/msg/count";

        //重置密码
        public static final String setMemberPsw = MODULE + "member/setpsw";
        //验证密码
        public static final String checkMemberPsw = MODULE + "member/valipsw";




        //未绑定会员支付
        public static final String payOrder = MODULE + "order/funds/micropay";
        //取消支付
        public static final String cancelMicropay = MODULE + "order/funds/micropay/cancel";
        //偿还欠款
        public static final String payArrears = MODULE + "order/back_arrears";
        //查询会员列表
        public static final String getVipLevelList = MODULE + "Members/getListByGroup";
        //新增账号
        public static final String registerNew = MODULE + "user/register";


        //添加素材评论
        public static final String addCofComment = MODULE + "fodder/do/comment";

        /**
         * delCofComment, addCofComment and getCofComment share the "v2/fodder/" prefix and differ
         * only in their last segments ("del/comment", "do/comment", "get/comment").
         */
        public static final String delCofComment = MODULE + "fodder/del/comment";

        /**
         * getCoinRule resolves to "v2/fodder/coin/rule" and sits in the same fodder tree as the
         * comment paths around it.
         */
        public static final String getCoinRule = MODULE + "fodder/coin/rule";

        /**
         * getCofComment is the read counterpart of addCofComment and delCofComment; all three vary
         * only after "v2/fodder/".
         */
        public static final String getCofComment = MODULE + "fodder/get/comment";

        /**
         * updateMaterialZan resolves to "v2/fodder/zan". getMaterialZanList below extends the same
         * path with "/list".
         */
        public static final String updateMaterialZan = MODULE + "fodder/zan";
        //获取订单列表
        public static final String getOrderList = MODULE + "Statistics/order/list";
        //售卖趋势
        public static final String getOrderListGroupByDay = MODULE + "Statistics/getOrderListGroupByDay";
        //店铺预消费流水
        public static final String getShopLoadedLogs = MODULE + "Statistics/getShopLoadedLogs";
        //上下班
        public static final String shopSign = MODULE + "shop/sign";
        //获取会员出入账流水详情
        public static final String getMemberBalanceLogDetails = MODULE + "member/load/water/log";

        /**
         * The missing spaces around + make no difference; the value is
         * "v2/Basic/getAndroidNewestVersion", built like every other MODULE path.
         */
        public static final String getAndroidNewestVersion = MODULE+"Basic/getAndroidNewestVersion";

        //会员类型
        public static final String getMemberLevelList = MODULE + "Shop/getMemberLevelList";
        //新增卡片
        public static final String addOnceCards = MODULE + "Shop/addOnceCards";
        //删除卡片
        public static final String delOnceCard = MODULE + "Shop/delOnceCard";
        //获取卡片
        public static final String getOnceCards = MODULE + "Shop/getOnceCards";


        //统计报表
        //统计报表查询接口
        public static final String reportProductNew = MODULE + "Statistics/reportProductNew";

        //店铺卡券
        public static final String getMemberOnceCards = MODULE + "Members/getMemberOnceCards";
        /**
         * The field name keeps its spelling as written. Its value uses the lower-case "member"
         * segment, which is a different path tree from the capitalised "Members" used by most
         * member paths.
         */
        public static final String getMemberIdByUnoinid = MODULE + "member/by_unionid";


        //统计报表查询接口
        public static final String reportSale = MODULE + "Statistics/reportSaleV2";

        //统计店铺信息
        //业绩列表
        public static final String reportMember = MODULE + "Statistics/reportMember";
       //员工图标
        public static final String reportMemberRe = MODULE + "Statistics/member";
        //销售日趋势
        public static final String monthAmountAndSpending = MODULE + "Statistics/monthAmountAndSpending";

        //获取商品列表基础数据
        public static final String getChainProductList = MODULE + "product/list";
        //解析扫码数据
        public static final String getDataByQrCode = MODULE + "product/scan_code/decode";
        //打印商品条码
        public static final String getProductLabelCode = MODULE + "product/scan_code/print";




        //员工业绩
        public static final String getSalePerformanceNew = MODULE + "Shop/Staff/sale_performance_new";
        //导出销售单
        public static final String exportSaleLogs = MODULE + "order/get/export_shop_orders_by_time";


        /**
         * reSendMsgs ("v2/Shop/reSendMsg") and resendSMS ("v2/order/resend_msg") are distinct
         * endpoints under different segments despite their similar names.
         */
        public static final String reSendMsgs = MODULE + "Shop/reSendMsg";


        //修改打印设置
        public static final String updatePrint = MODULE + "shop/update/print";


        //上架商品
        public static final String onChainProduct = MODULE + "product/on";

        //获取消息设置
        public static final String getMessageSetting = MODULE + "message_setting/get";

        //首页数据
        public static final String getIndexData = MODULE + "Shop/getIndexData";
        //物流信息
        public static final String getExpInfo = "public/exp_info";

        //新增查询物流接口
        public static final String searchExpInfo =  MODULE + "member/order/get/distribution";
        //帮助列表
        public static final String getHelpList = MODULE + "questions/get_list";
        //帮助首页
        public static final String helpIndex = MODULE + "questions/get_index";

        //获取消息设置
        public static final String getMessageSeting = MODULE + "Shop/getMessageSetting";
        //保存用户意见
        public static final String addFeedback = MODULE + "User/addFeedback";
        /**
         * bannerClickCount ("v2/Basic/Banner/count") differs from updateBannerClickCount
         * ("v2/Basic/update_banners_click") and updateAdBannerClickCount ("v2/ad_banners/see").
         */
        public static final String bannerClickCount = MODULE + "Basic/Banner/count";
        /**
         * getActivityList and awardPrize share the "v2/ScratchCard/Activity/" prefix used by the
         * other ScratchCard activity paths further down.
         */
        public static final String getActivityList = MODULE + "ScratchCard/Activity/getActivityList";
        /**
         * updateIsOpen and wechatFunctionSetting share the "v2/Shop/WechatFunctionSetting/" prefix
         * and differ in the last segment.
         */
        public static final String updateIsOpen = MODULE + "Shop/WechatFunctionSetting/updateIsOpen";
        /**
         * wechatFunctionSetting holds the same string as weChatFunctionSetting further down. The
         * two names reach one endpoint, and editing one leaves the other unchanged.
         */
        public static final String wechatFunctionSetting = MODULE + "Shop/WechatFunctionSetting/get";
        /**
         * awardPrize resolves to "v2/ScratchCard/Activity/awardPrize".
         */
        public static final String awardPrize = MODULE + "ScratchCard/Activity/awardPrize";

        /**
         * getSmallProgramCode resolves under "v2/mall/" and is a different path from
         * getSmallProgramCodeList ("v2/qr_image/activity/list").
         */
        public static final String getSmallProgramCode = MODULE + "mall/we_chat_qr_image";

        /**
         * saveProductSort ("v2/mall/product/sort") is separate from updateProductSort
         * ("v2/Product/updateSort").
         */
        public static final String saveProductSort = MODULE + "mall/product/sort";
        /**
         * getWxQrCode resolves to "v2/wx/public_image" in the wx tree shared with the subscription
         * paths.
         */
        public static final String getWxQrCode = MODULE + "wx/public_image";

        /**
         * getSaleList points at "Statistics/findSale_new", a different endpoint from findSale
         * ("Statistics/findSale").
         */
        public static final String getSaleList = MODULE + "Statistics/findSale_new";
        /**
         * payWayReportList ("v2/Statistics/pay_way") differs from reportPayWay
         * ("v2/Statistics/report/payway") and payMentReportPayInfo
         * ("v2/Statistics/report/pw/new").
         */
        public static final String payWayReportList = MODULE + "Statistics/pay_way";

        //获取素材列表
        public static final String getMaterialList = MODULE + "fodders/list";
        //获取物品详情
        public static final String getMaterialDetail = MODULE + "fodder";
        //获取素材点赞列表
        public static final String getMaterialZanList = MODULE + "fodder/zan/list";
        //添加寄养评论
        public static final String addComment = MODULE + "Task/FosterCare/addComment";

        /**
         * getSellingPointGoodsCategroies holds the same string as getBrandCategory
         * ("v2/merchant/category/list"), so both names reach one endpoint.
         */
        public static final String getSellingPointGoodsCategroies = MODULE + "merchant/category/list";
        /**
         * getSellingPointDetailsCategroies extends the category list path with "/kind/list".
         */
        public static final String getSellingPointDetailsCategroies= MODULE + "merchant/category/kind/list";

        //获取品牌列表
        public static final String getBrandList = MODULE + "merchant/brand/list";
        //获取品牌商品分类
        public static final String getBrandGoodsCategroies = MODULE + "merchant/brand/category/relation";
        //获取品牌素材列表
        public static final String getBrandMaterialList = MODULE + "merchant/brand/fodder/list";
        //获取我的物品库列表
        public static final String getOwnMaterial = MODULE + "fodder/my";
        //添加物品
        public static final String uploadMaterial = MODULE + "fodder/upload";
        //删除
        public static final String delOwnMaterial = MODULE + "fodder/del";

        //获取美容分类列表
        public static final String getCosmetologyList = MODULE + "cosmetology/list";
        //删除美容
        public static final String deleteCosmetology = MODULE + "cosmetology/del";
        //获取美容详情
        public static final String getHealth = MODULE + "cosmetology/getById";
        //保存美容
        public static final String saveCosmetology = MODULE + "cosmetology/save";
        //获取美容种类
        public static final String getKinds = MODULE + "cosmetology/getKinds";

        //删除评论
        public static final String delFosterCareComment = MODULE + "Task/FosterCare/delComments";

        /**
         * getHomeFeatures and setHomeFeatures are the get and save pair for the home list:
         * "v2/get/index_list" and "v2/save/index_list".
         */
        public static final String getHomeFeatures = MODULE + "get/index_list";

        /**
         * getMessageList, getMessageCategory and the other message paths all share the
         * "v2/message/" prefix.
         */
        public static final String getMessageList = MODULE + "message/user/message";
        //全部设为已读
        public static final String setMessageAllRead = MODULE + "message/set/is_read";

        /**
         * getMessageTotalCount resolves to "v2/message/not_read/count". getSmallMessageCount uses
         * "message/type/count" instead.
         */
        public static final String getMessageTotalCount = MODULE + "message/not_read/count";
        //采购商家
        public static final String purchase = MODULE + "purchase/get_merchant";

        //设置首页
        public static final String setHomeFeatures = MODULE + "save/index_list";

        /**
         * getMessageCategory resolves to "v2/message/get/list", not to a category segment.
         */
        public static final String getMessageCategory = MODULE + "message/get/list";
        //宠物等级
        public static final String getPetLevel = MODULE + "Species/getLevel";

        /**
         * getSmallMessageCount, getMessageDetail, setMessageRead and getSmallMessageList all sit
         * under "v2/message/".
         */
        public static final String getSmallMessageCount = MODULE + "message/type/count";
        /**
         * getMessageDetail resolves to "v2/message/by_id".
         */
        public static final String getMessageDetail = MODULE + "message/by_id";
        /**
         * setMessageRead ("v2/message/user/read") is distinct from setMessageAllRead
         * ("v2/message/set/is_read").
         */
        public static final String setMessageRead = MODULE + "message/user/read";

        /**
         * getSmallMessageList resolves to "v2/message/by_type".
         */
        public static final String getSmallMessageList = MODULE + "message/by_type";
        //保存消息设置
        public static final String setMessageSetting = MODULE + "message_setting/save";
        //获取声音配置
        public static final String getMessageSoundSetting = MODULE + "message_setting/hint_shake";

        /**
         * getSupplierList ("v2/Product/supplier/list") and getSuppliers ("v2/shop/supplier/list")
         * are different paths.
         */
        public static final String getSupplierList = MODULE + "Product/supplier/list";
        //获取推送别名
        public static final String getPushAlias = MODULE + "message/get_alias";

        /**
         * getHomeBrandHots is a deep path: "v2/merchant/brand/fodder/get/today/hot_search".
         */
        public static final String getHomeBrandHots = MODULE + "merchant/brand/fodder/get/today/hot_search";

        /**
         * integralLog extends integralExchange's path with "/log", giving
         * "v2/Members/integralExchange/log".
         */
        public static final  String integralLog= MODULE + "Members/integralExchange/log";

        //兑换商品
        public static final  String integralExchange= MODULE + "Members/integralExchange";

        //服务列表
        public static final  String serviceList= MODULE + "service/list";

        //获取增值服务信息
        public static final  String shopVasInfo= MODULE + "shop_plus/vas_info";

        /**
         * getServicePrice and buildOrder share the "v2/shop_plus/" prefix with shopVasInfo and
         * isRenewalShopPlus.
         */
        public static final  String getServicePrice= MODULE + "shop_plus/level";

        /**
         * buildOrder resolves to "v2/shop_plus/build/order" and is distinct from createOrder
         * ("v2/Order/build").
         */
        public static final  String buildOrder= MODULE + "shop_plus/build/order";

        //寄养列表
        public static final  String fosterCareGetList= MODULE + "Task/getList";

        //寄养列表(新)
        public static final  String fosterCareGetListNew= MODULE + "task/foster_list";

        /**
         * The foster paths from here on use the lower-case "foster/" segment, whereas
         * fosterCareGetList uses "Task/getList".
         */
        public static final  String getFosterCareDays= MODULE + "foster/statistical/days";

        /**
         * fosterCareGetCostList resolves to "v2/foster/consume/list".
         */
        public static final  String fosterCareGetCostList= MODULE + "foster/consume/list";

        /**
         * fosterCateMidCostArrears resolves to "v2/foster/consume/arrears_amount". The name keeps
         * its spelling as written.
         */
        public static final  String fosterCateMidCostArrears= MODULE + "foster/consume/arrears_amount";

        //增加项目
        public static final  String fosterCareAddPoructs= MODULE + "foster/add/products";

        /**
         * fosterCareGetCoustomeProducts ("foster/consume/products") differs from
         * fosterCareAddPoructs ("foster/add/products") and fosterCareDeleProduct
         * ("foster/del/products").
         */
        public static final  String fosterCareGetCoustomeProducts= MODULE + "foster/consume/products";

        /**
         * fosterCareDeleProduct resolves to "v2/foster/del/products".
         */
        public static final  String fosterCareDeleProduct= MODULE + "foster/del/products";

        /**
         * getFosterSetting, delFosterSetting and setFosterSetting all sit under "v2/foster/" but
         * take different second segments.
         */
        public static final  String getFosterSetting= MODULE + "foster/pricing_mode/id";

        /**
         * delFosterSetting resolves to "v2/foster/del/foster_pricing_mode".
         */
        public static final  String delFosterSetting= MODULE + "foster/del/foster_pricing_mode";

        /**
         * getDetailByLevelId, delSpending, addSpending and getSpending share the "v2/Shop/"
         * prefix.
         */
        public static final  String getDetailByLevelId= MODULE + "Shop/getDetailByLevelId";

        /**
         * delSpending resolves to "v2/Shop/delSpending".
         */
        public static final  String delSpending= MODULE + "Shop/delSpending";

        /**
         * addSpending resolves to "v2/Shop/addSpending".
         */
        public static final  String addSpending= MODULE + "Shop/addSpending";

        /**
         * getSpending resolves to "v2/Shop/getSpending".
         */
        public static final  String getSpending= MODULE + "Shop/getSpending";

        /**
         * getCountMembers is a Statistics path:
         * "v2/Statistics/countSpendingMembersAndOtherMembers".
         */
        public static final  String getCountMembers= MODULE + "Statistics/countSpendingMembersAndOtherMembers";

        /**
         * getTaskList holds the same string as fosterCareGetList ("v2/Task/getList"), so both
         * names reach one endpoint.
         */
        public static final  String getTaskList= MODULE + "Task/getList";

        /**
         * getTask holds the same string as getReserationById ("v2/Task/getById").
         */
        public static final  String getTask= MODULE + "Task/getById";

        /**
         * updateStatus resolves to "v2/Task/updateStatus", separate from ScratchCardUpdateStatus
         * and updateMemberStatus.
         */
        public static final  String updateStatus= MODULE + "Task/updateStatus";

        /**
         * delTag, updateTagName, addMembertag, addMembersToTag and removeMemberFromTag all sit
         * under "v2/shop/tags/".
         */
        public static final  String delTag= MODULE + "shop/tags/del";

        /**
         * updateTagName resolves to "v2/shop/tags/update".
         */
        public static final  String updateTagName= MODULE + "shop/tags/update";

        /**
         * addMembertag ("shop/tags/add") differs from addMembersToTag ("shop/tags/add_members").
         */
        public static final  String addMembertag= MODULE + "shop/tags/add";

        /**
         * addWeChatSubscription resolves to "v2/wx/shops/addWechat".
         */
        public static final  String addWeChatSubscription= MODULE + "wx/shops/addWechat";

        /**
         * getWeChatSubscriptionSettings and weChatSubscriptionSaveSettings are the read and save
         * pair under "v2/wx/".
         */
        public static final  String getWeChatSubscriptionSettings= MODULE + "wx/templates";

        /**
         * weChatSubscriptionSaveSettings resolves to "v2/wx/save/template".
         */
        public static final  String weChatSubscriptionSaveSettings= MODULE + "wx/save/template";

        /**
         * checkWxSubscriptionIsSet and getWxSubscriptionRemindState share "v2/wx/shopsconfig/".
         */
        public static final  String checkWxSubscriptionIsSet= MODULE + "wx/shopsconfig/isSet";

        //会员微信详情
        public static final  String getMemberWxDetails= MODULE + "memberwx/id";

        /**
         * getWxSendLogs resolves to "v2/wx/send_logs".
         */
        public static final  String getWxSendLogs= MODULE + "wx/send_logs";

        /**
         * uploadBrandMaterial resolves to "v2/merchant/brand/fodder/publish", within the brand
         * fodder tree.
         */
        public static final  String uploadBrandMaterial= MODULE + "merchant/brand/fodder/publish";

        /**
         * getBrandAgents resolves to "v2/merchant/brand/agent/list".
         */
        public static final  String getBrandAgents= MODULE + "merchant/brand/agent/list";

        /**
         * getBrandDelete ("fodder/my/del") differs from delBrandMaterial ("fodder/del") under the
         * same brand prefix.
         */
        public static final  String getBrandDelete= MODULE + "merchant/brand/fodder/my/del";

        /**
         * addBrandMaterailComment, delBrandMaterialComment and getBrandMarerailCommentList share
         * "v2/merchant/brand/fodder/comment".
         */
        public static final  String addBrandMaterailComment= MODULE + "merchant/brand/fodder/comment";
        /**
         * delBrandMaterialComment appends "/del" to the comment path.
         */
        public static final  String delBrandMaterialComment= MODULE + "merchant/brand/fodder/comment/del";

        /**
         * getBrandOwn resolves to "v2/merchant/brand/fodder/my".
         */
        public static final  String getBrandOwn= MODULE + "merchant/brand/fodder/my";

        /**
         * setCofCollection, updateLibraryShareCount and getCofCollectionList sit under
         * "v2/fodder/".
         */
        public static final  String setCofCollection= MODULE + "fodder/collection";
        /**
         * updateLibraryShareCount resolves to "v2/fodder/update/sharetimes".
         */
        public static final  String updateLibraryShareCount= MODULE + "fodder/update/sharetimes";
        /**
         * getCofCollectionList resolves to "v2/fodder/col/list".
         */
        public static final  String getCofCollectionList= MODULE + "fodder/col/list";

        /**
         * getBrandCollection ("merchant/brand/col/my") differs from getColBrands
         * ("merchant/brand/collection/my").
         */
        public static final  String getBrandCollection= MODULE + "merchant/brand/col/my";

        /**
         * getCofMessageList sits in the message tree: "v2/message/fodder".
         */
        public static final  String getCofMessageList= MODULE + "message/fodder";
        /**
         * setBrandCollection ("merchant/brand/docol") differs from colBrand
         * ("merchant/brand/collection").
         */
        public static final  String setBrandCollection= MODULE + "merchant/brand/docol";

        /**
         * getBrandMaterialCategory resolves to "v2/merchant/brand/category/list".
         */
        public static final  String getBrandMaterialCategory= MODULE + "merchant/brand/category/list";

        /**
         * getQiNiuToken resolves to "v2/merchant/brand/upload/token".
         */
        public static final  String getQiNiuToken= MODULE + "merchant/brand/upload/token";



        /**
         * getBrandMarerailCommentList appends "/list" to the brand comment path.
         */
        public static final  String getBrandMarerailCommentList= MODULE + "merchant/brand/fodder/comment/list";

        /**
         * saveSmsSign, getSmsSign and getSmsSignStatus share "v2/group_sms/" with the other group
         * SMS paths.
         */
        public static final  String saveSmsSign= MODULE + "group_sms/save/sign";

        /**
         * getSmsSign resolves to "v2/group_sms/get/sign".
         */
        public static final  String getSmsSign= MODULE + "group_sms/get/sign";

        /**
         * getSmsSignStatus resolves to "v2/group_sms/sign/status".
         */
        public static final  String getSmsSignStatus= MODULE + "group_sms/sign/status";

        /**
         * sendSmsGroup ("group_sms/send") differs from resendSmsGroup ("group_sms/repeat/send").
         */
        public static final  String sendSmsGroup= MODULE + "group_sms/send";
        /**
         * getBrandCategory holds the same string as getSellingPointGoodsCategroies, so editing one
         * leaves the other unchanged.
         */
        public static final  String getBrandCategory= MODULE + "merchant/category/list";

        ///智能排班
        public static final  String getAttendance= MODULE + "attendance/get_arrange_for_work";

        /**
         * getFosterLog resolves to "v2/Task/getOrders", under Task rather than the foster segment.
         */
        public static final  String getFosterLog= MODULE + "Task/getOrders";

        //办理会员卡折扣
        public static final  String saveDiscount= MODULE + "Shop/saveMemberLevelCategory";

        /**
         * delDiscount and saveDiscount are the delete and save pair under
         * "v2/Shop/...MemberLevelCategory".
         */
        public static final  String delDiscount= MODULE + "Shop/delMemberLevelCategory";

        /**
         * fundNoBindPayments resolves to "v2/funds/no_bind_payments", without the "order/" segment
         * used by the micropay paths.
         */
        public static final  String fundNoBindPayments= MODULE + "funds/no_bind_payments";
        /**
         * payFromFace holds the same string as payOrder ("v2/order/funds/micropay"), so both names
         * reach one endpoint.
         */
        public static final  String payFromFace= MODULE + "order/funds/micropay";
        /**
         * initFacePay resolves to "v2/ali_face/init".
         */
        public static final  String initFacePay= MODULE + "ali_face/init";
        /**
         * sqbPrePay and the other sqb paths share the "v2/sqb/" prefix.
         */
        public static final  String sqbPrePay= MODULE + "sqb/prepay";
        /**
         * sqbOrderList resolves to "v2/sqb/order_list". sqbGetOrderDetails uses "sqb/order".
         */
        public static final  String sqbOrderList= MODULE + "sqb/order_list";
        /**
         * sqbPay resolves to "v2/sqb/pay".
         */
        public static final  String sqbPay= MODULE + "sqb/pay";
        /**
         * sqbRevoke resolves to "v2/sqb/revoke".
         */
        public static final  String sqbRevoke= MODULE + "sqb/revoke";

        /**
         * sqbShopCard resolves to "v2/sqb/shop_card".
         */
        public static final  String sqbShopCard= MODULE + "sqb/shop_card";

        /**
         * sqbGetOrderDetails resolves to "v2/sqb/order".
         */
        public static final  String sqbGetOrderDetails= MODULE + "sqb/order";
        /**
         * getFgNameList and the fight group paths share the "v2/pin/" prefix.
         */
        public static final  String getFgNameList= MODULE + "pin/name/list";

        /**
         * saveFightGroup resolves to "v2/pin/save".
         */
        public static final  String saveFightGroup= MODULE + "pin/save";

        /**
         * getFightGroupList resolves to "v2/pin/list".
         */
        public static final  String getFightGroupList= MODULE + "pin/list";

        /**
         * downFightGroup resolves to "v2/pin/edit/end_time".
         */
        public static final  String downFightGroup= MODULE + "pin/edit/end_time";
        ///仓库
        public static final  String getStoreList= MODULE + "shop/store/list";

        /**
         * getShopSignDay extends shopSign's path with "/max".
         */
        public static final  String getShopSignDay= MODULE + "shop/sign/max";

        //拼团详情
        public static final  String getFightGroupDetail= MODULE + "pin/id";
        /**
         * getExpiredCardList uses the lower-case "statistics/" segment, unlike most Statistics
         * paths.
         */
        public static final  String getExpiredCardList= MODULE + "statistics/member_expire/list";
        //拼团
        public static final  String getFightGroupOrderList= MODULE + "pin/shop_order/list";

        /**
         * getFightGroupOrderDetail ("pin/shop_order/id") differs from getFgManagerOrderDetail
         * ("pin/customer/order/id").
         */
        public static final  String getFightGroupOrderDetail= MODULE + "pin/shop_order/id";
        //发送快递
        public static final  String sendFightGroup= MODULE + "pin/customer/order/send";
        //接单
        public static final  String receiveFightGroup= MODULE + "pin/shop_order/receive_order";

        /**
         * getExpressCompanies resolves to "v2/mall/shop/express_companies/list".
         */
        public static final  String getExpressCompanies= MODULE + "mall/shop/express_companies/list";

        /**
         * getFgManagerOrderList resolves to "v2/pin/customer/order/list".
         */
        public static final  String getFgManagerOrderList= MODULE + "pin/customer/order/list";
        /**
         * getFgManagerOrderDetail resolves to "v2/pin/customer/order/id".
         */
        public static final  String getFgManagerOrderDetail= MODULE + "pin/customer/order/id";
        /**
         * updateFightGroup resolves to "v2/pin/update/status".
         */
        public static final  String updateFightGroup= MODULE + "pin/update/status";

        /**
         * getUniBrandPath is a literal path with its own "v1/" prefix, so it ignores both MODULE
         * and MODULE_V1.
         */
        public static final  String getUniBrandPath= "v1/cyj/brand";
        /**
         * getAllMember uses the singular "Member" segment: "v2/Member/getAll".
         */
        public static final  String getAllMember= MODULE + "Member/getAll";
        /**
         * convertProduct resolves to "v2/members/convert" in lower case.
         */
        public static final  String convertProduct= MODULE + "members/convert";

        /**
         * UpdateIsShow resolves to "v2/ad/UpdateIsShow", under the ad prefix shared with deleteAd
         * and saveAd.
         */
        public static final  String UpdateIsShow= MODULE + "ad/UpdateIsShow";
        /**
         * getFosterCareDetail resolves to "v2/foster/get/by/id".
         */
        public static final  String getFosterCareDetail= MODULE + "foster/get/by/id";

        /**
         * checkoutSqbState resolves to "v2/sqb/merchant_status".
         */
        public static final  String checkoutSqbState= MODULE + "sqb/merchant_status";

        /**
         * activityList ("Basic/activityList") differs from getActivityList
         * ("ScratchCard/Activity/getActivityList").
         */
        public static final  String activityList= MODULE + "Basic/activityList";

        //绑定微信卡片
        public static final  String bindWxCard= "v1/cyj/feeds/bind";

        /**
         * unbindWxCard is a literal "v1/cyj/feeds/unbind" and shares the "v1/cyj/feeds" prefix
         * with bindWxCard, independent of MODULE.
         */
        public static final  String unbindWxCard= "v1/cyj/feeds/unbind";
        //获取微信卡片绑定状态
        public static final  String getWxCardBindState= "/v1/cyj/feeds";

        /**
         * delShoppingCard, giveShoppingCard and the other shopping card paths share
         * "v2/shopping_card/".
         */
        public static final  String delShoppingCard= MODULE + "shopping_card/del";

        /**
         * giveShoppingCard resolves to "v2/shopping_card/give".
         */
        public static final  String giveShoppingCard= MODULE + "shopping_card/give";

        /**
         * getSpcType and getSpcSceneCode sit under "v2/qr_image/".
         */
        public static final  String getSpcType= MODULE + "qr_image/activity/type";

        /**
         * getSpcSceneCode resolves to "v2/qr_image/encode_scene".
         */
        public static final  String getSpcSceneCode= MODULE + "qr_image/encode_scene";

        /**
         * getShoppingCardList ("shopping_card/get/list") differs from getMemberShoppingCardList
         * ("shopping_card/get/list/for/member").
         */
        public static final  String getShoppingCardList= MODULE + "shopping_card/get/list";

        /**
         * getNursingList resolves to "v2/server_order/list".
         */
        public static final  String getNursingList= MODULE + "server_order/list";

        /**
         * getNursingSetting and setNursingSetting are the get and set pair under
         * "v2/cosmetology_setting/".
         */
        public static final  String getNursingSetting= MODULE + "cosmetology_setting/get";

        /**
         * certification resolves to "v2/Shop/Certification/get".
         */
        public static final  String certification= MODULE + "Shop/Certification/get";

        /**
         * GreetingCardNames writes "v2/" as a literal, so it matches MODULE's value today but
         * would not follow a change to MODULE.
         */
        public static final  String GreetingCardNames= "v2/GreetingCard/getCategoryNames";
        //首页banner
        public static final  String getBanner= MODULE + "Basic/getBanner";

        /**
         * getShoppingCardDetail and getMemberShoppingCardDetail differ by the "/for/member"
         * suffix.
         */
        public static final  String getShoppingCardDetail= MODULE + "shopping_card/get/detail";

        /**
         * getShoppingCardRecordList appends "/loaded_water" to the list path.
         */
        public static final  String getShoppingCardRecordList= MODULE + "shopping_card/get/list/loaded_water";

        /**
         * getShoppingCardRecordDetail appends "/loaded_water" to the detail path.
         */
        public static final  String getShoppingCardRecordDetail= MODULE + "shopping_card/get/detail/loaded_water";

        /**
         * getVipCardLvType resolves to "v2/shop/getting/upgrade_type".
         */
        public static final  String getVipCardLvType= MODULE + "shop/getting/upgrade_type";

        /**
         * getPlusRecord resolves to "v2/shop/get/plus_level/records".
         */
        public static final  String getPlusRecord= MODULE + "shop/get/plus_level/records";

        /**
         * getActivityMessage resolves to "v2/message/user/activity_window".
         */
        public static final  String getActivityMessage= MODULE + "message/user/activity_window";

        /**
         * weChatGetByPosition is a literal "v2/" path and is not tied to MODULE.
         */
        public static final  String weChatGetByPosition= "v2/ad/getByPosition";

        /**
         * deleteAd, saveAd and getAdDetail share the "v2/ad/" prefix.
         */
        public static final  String deleteAd= MODULE + "ad/delete";
        /**
         * saveAd resolves to "v2/ad/save".
         */
        public static final  String saveAd= MODULE + "ad/save";

        /**
         * getAdDetail resolves to "v2/ad/detail".
         */
        public static final  String getAdDetail= MODULE + "ad/detail";

        public static final  String getSnailSchoolBanner= "";

        /**
         * The snail_school paths from here on share the "v2/snail_school/" prefix.
         */
        public static final  String getSnailSchoolLessonInfo= MODULE + "snail_school/lesson/info";

        /**
         * getSnailSchoolBoughtLessonList resolves to "v2/snail_school/lesson/already/buy".
         */
        public static final  String getSnailSchoolBoughtLessonList= MODULE + "snail_school/lesson/already/buy";

        /**
         * createBuyLessonOrder resolves to "v2/snail_school/order/create".
         */
        public static final  String createBuyLessonOrder= MODULE + "snail_school/order/create";

        /**
         * getSnailSchoolHomeList resolves to "v2/snail_school/lesson/all/list".
         */
        public static final  String getSnailSchoolHomeList= MODULE + "snail_school/lesson/all/list";

        /**
         * getSnailSchoolCategories ("lesson/category") differs from getSnailSchoolLessonsList
         * ("lesson/category/list").
         */
        public static final  String getSnailSchoolCategories= MODULE + "snail_school/lesson/category";

        /**
         * getSnailSchoolLessonsList resolves to "v2/snail_school/lesson/category/list".
         */
        public static final  String getSnailSchoolLessonsList= MODULE + "snail_school/lesson/category/list";

        /**
         * searchSnailSchoolLessons resolves to "v2/snail_school/lesson/search".
         */
        public static final  String searchSnailSchoolLessons= MODULE + "snail_school/lesson/search";
        //免费课程
        public static final  String getFreeLessons= MODULE + "snail_school/lesson/free";

        /**
         * getHomeTab uses the lower-case "basic/" segment, while most Basic paths are capitalised.
         */
        public static final  String getHomeTab= MODULE + "basic/get_tab";

        /**
         * getTvBoxList and the other tv_box paths share "v2/tv_box/".
         */
        public static final  String getTvBoxList= MODULE + "tv_box/box/list";

        /**
         * getPosterList, getPosterCategory and getPosterDetail share "v2/poster/".
         */
        public static final  String getPosterList= MODULE + "poster/list";

        /**
         * getPosterCategory resolves to "v2/poster/kind/list".
         */
        public static final  String getPosterCategory= MODULE + "poster/kind/list";

        /**
         * getPosterDetail resolves to "v2/poster/by_id".
         */
        public static final  String getPosterDetail= MODULE + "poster/by_id";

        /**
         * getGridTask resolves to "v2/Task/list/for_grid_day".
         */
        public static final  String getGridTask= MODULE + "Task/list/for_grid_day";

        /**
         * updateWxMemberStatus resolves to "v2/memberwx/audit".
         */
        public static final  String updateWxMemberStatus= MODULE + "memberwx/audit";

        /**
         * deleteOrder resolves to "v2/Order/del".
         */
        public static final  String deleteOrder= MODULE + "Order/del";

        /**
         * batchAddMember resolves to "v2/Members/batchAdd".
         */
        public static final  String batchAddMember= MODULE + "Members/batchAdd";

        /**
         * statisPoster resolves to "v2/statisPoster/save".
         */
        public static final  String statisPoster= MODULE + "statisPoster/save";

        /**
         * updateBannerClickCount resolves to "v2/Basic/update_banners_click".
         */
        public static final  String updateBannerClickCount= MODULE + "Basic/update_banners_click";

        /**
         * updateAdBannerClickCount resolves to "v2/ad_banners/see".
         */
        public static final  String updateAdBannerClickCount= MODULE + "ad_banners/see";

        /**
         * colPoster resolves to "v2/poster/collection". getPosterColList uses the segment as
         * written, "poster/colletion/list".
         */
        public static final  String colPoster= MODULE + "poster/collection";

        /**
         * analysisAction resolves to "v2/analysis_es/action".
         */
        public static final  String analysisAction= MODULE + "analysis_es/action";

        /**
         * getPosterColList resolves to "v2/poster/colletion/list".
         */
        public static final  String getPosterColList= MODULE + "poster/colletion/list";

        /**
         * getWxSubscriptionRemindState resolves to "v2/wx/shopsconfig/remindState".
         */
        public static final  String getWxSubscriptionRemindState= MODULE + "wx/shopsconfig/remindState";

        /**
         * getActivityHitLog resolves to "v2/ScratchCard/Activity/getActivityHitLog".
         */
        public static final  String getActivityHitLog= MODULE + "ScratchCard/Activity/getActivityHitLog";      //获取参与人员列表

        /**
         * ScratchCardGetList ("ScratchCard/getList") differs from getActivityList
         * ("ScratchCard/Activity/getActivityList").
         */
        public static final  String ScratchCardGetList= MODULE + "ScratchCard/getList";

        /**
         * ScratchCardGetCategoryList resolves to "v2/ScratchCard/Prize/Category/getList".
         */
        public static final  String ScratchCardGetCategoryList= MODULE + "ScratchCard/Prize/Category/getList";

        /**
         * ScratchCardSave resolves to "v2/ScratchCard/Activity/save".
         */
        public static final  String ScratchCardSave= MODULE + "ScratchCard/Activity/save";

        /**
         * ScratchCardUpdateStatus resolves to "v2/ScratchCard/Activity/updateStatus".
         */
        public static final  String ScratchCardUpdateStatus= MODULE + "ScratchCard/Activity/updateStatus";
        /**
         * getGroupSmsConfig resolves to "v2/group_sms/config".
         */
        public static final  String getGroupSmsConfig= MODULE + "group_sms/config";

        /**
         * getWxMiniPageUrl resolves to "v2/qr_image/wechat_path".
         */
        public static final  String getWxMiniPageUrl= MODULE + "qr_image/wechat_path";

        /**
         * updateElmProduct, offlineElmProduct and the other ele paths share the "v2/ele/" prefix.
         */
        public static final  String updateElmProduct= MODULE + "ele/update_product";

        /**
         * delRecommendProduct, getRecommendProducts, editRecommendProduct and
         * batchSaveRecommendProducts share "v2/task/recommend_product/".
         */
        public static final  String delRecommendProduct= MODULE + "task/recommend_product/del";

        /**
         * getRecommendProducts resolves to "v2/task/recommend_product/list".
         */
        public static final  String getRecommendProducts= MODULE + "task/recommend_product/list";

        /**
         * The purchase_mall paths from here on share the "v2/purchase_mall/" prefix.
         */
        public static final  String getPurchaseBrandList= MODULE + "purchase_mall/get/brand_list";

        /**
         * getPurchaseBrand resolves to "v2/purchase_mall/get/brand_info".
         */
        public static final  String getPurchaseBrand= MODULE + "purchase_mall/get/brand_info";

        /**
         * getPurchaseInitOrder ("order/get/init") differs from initPurchaseOrder ("order/init").
         */
        public static final  String getPurchaseInitOrder= MODULE + "purchase_mall/order/get/init";

        /**
         * getPurchaseProductList resolves to "v2/purchase_mall/product/get/list".
         */
        public static final  String getPurchaseProductList= MODULE + "purchase_mall/product/get/list";

        /**
         * getPurchaseProductDetail resolves to "v2/purchase_mall/product/get/detail".
         */
        public static final  String getPurchaseProductDetail= MODULE + "purchase_mall/product/get/detail";

        /**
         * getPurchaseCart resolves to "v2/purchase_mall/order/carts/get".
         */
        public static final  String getPurchaseCart= MODULE + "purchase_mall/order/carts/get";

        /**
         * editPurchaseCart resolves to "v2/purchase_mall/order/carts/add_product".
         */
        public static final  String editPurchaseCart= MODULE + "purchase_mall/order/carts/add_product";

        /**
         * buildPurchaseOrder resolves to "v2/purchase_mall/order/build/order".
         */
        public static final  String buildPurchaseOrder= MODULE + "purchase_mall/order/build/order";

        /**
         * payPurchaseFromFunds ("order/shop_funds_pay") and payPurchaseFromOther
         * ("order/app_payment") are two separate payment endpoints for the same order tree.
         */
        public static final  String payPurchaseFromFunds= MODULE + "purchase_mall/order/shop_funds_pay";

        /**
         * payPurchaseFromOther resolves to "v2/purchase_mall/order/app_payment".
         */
        public static final  String payPurchaseFromOther= MODULE + "purchase_mall/order/app_payment";

        /**
         * getPurchaseOrderList resolves to "v2/purchase_mall/order/get_list".
         */
        public static final  String getPurchaseOrderList= MODULE + "purchase_mall/order/get_list";

        /**
         * getPurchaseOrderDetail resolves to "v2/purchase_mall/order/get_detail".
         */
        public static final  String getPurchaseOrderDetail= MODULE + "purchase_mall/order/get_detail";

        /**
         * cancelPurchaseOrder resolves to "v2/purchase_mall/order/cancel".
         */
        public static final  String cancelPurchaseOrder= MODULE + "purchase_mall/order/cancel";

        /**
         * refundPurchaseOrder resolves to "v2/purchase_mall/order/refund".
         */
        public static final  String refundPurchaseOrder= MODULE + "purchase_mall/order/refund";

        /**
         * receivingGoodsPurchaseOrder omits the "order/" segment:
         * "v2/purchase_mall/receiving_goods".
         */
        public static final  String receivingGoodsPurchaseOrder= MODULE + "purchase_mall/receiving_goods";

        /**
         * initPurchaseOrder resolves to "v2/purchase_mall/order/init".
         */
        public static final  String initPurchaseOrder= MODULE + "purchase_mall/order/init";

        /**
         * computeStockInPrice resolves to "v2/product/compute/in_price".
         */
        public static final  String computeStockInPrice= MODULE + "product/compute/in_price";

        /**
         * getBrandInfoById holds the same string as getBrandInfo ("v2/merchant/brand/info").
         */
        public static final  String getBrandInfoById= MODULE + "merchant/brand/info";

        /**
         * getBrandProductList resolves to "v2/merchant/brand/product/list".
         */
        public static final  String getBrandProductList= MODULE + "merchant/brand/product/list";

        /**
         * getBrandProductDetail resolves to "v2/merchant/brand/product/info".
         */
        public static final  String getBrandProductDetail= MODULE + "merchant/brand/product/info";

        /**
         * getBrandFromProductName resolves to "v2/merchant/brand/get/by_product_name".
         */
        public static final  String getBrandFromProductName= MODULE + "merchant/brand/get/by_product_name";

        /**
         * addBrand resolves to "v2/add/brand/ready_review".
         */
        public static final  String addBrand= MODULE + "add/brand/ready_review";

        /**
         * computeOrderPrice resolves to "v2/order/compute_order_product_price".
         */
        public static final  String computeOrderPrice= MODULE + "order/compute_order_product_price";

        /**
         * editRecommendProduct resolves to "v2/task/recommend_product/save".
         */
        public static final  String editRecommendProduct= MODULE + "task/recommend_product/save";

        /**
         * batchSaveRecommendProducts resolves to "v2/task/recommend_product/batch_save".
         */
        public static final  String batchSaveRecommendProducts= MODULE + "task/recommend_product/batch_save";
        /**
         * getMessageSettingV1 ("service/v1/message_setting") is a third message setting path,
         * distinct from getMessageSetting ("v2/message_setting/get") and getMessageSeting
         * ("v2/Shop/getMessageSetting").
         */
        public static final  String getMessageSettingV1= MODULE_V1 + "message_setting";

        /**
         * getAdBannersList is a literal "v2/" path and does not follow MODULE.
         */
        public static final  String getAdBannersList= "v2/ad_banners/list";

        /**
         * getSmsLog ("group_sms/log") differs from getSmsLogDetail ("group_sms/sms_send_log").
         */
        public static final  String getSmsLog= MODULE + "group_sms/log";
        //短信模板
        public static final  String getSmsTemplate= MODULE + "group_sms/get/tpl";
        /**
         * getSmsLogDetail resolves to "v2/group_sms/sms_send_log".
         */
        public static final  String getSmsLogDetail= MODULE + "group_sms/sms_send_log";

        /**
         * resendSmsGroup resolves to "v2/group_sms/repeat/send".
         */
        public static final  String resendSmsGroup= MODULE + "group_sms/repeat/send";

        /**
         * resendSMS resolves to "v2/order/resend_msg".
         */
        public static final  String resendSMS= MODULE + "order/resend_msg";

        /**
         * getReserationById holds the same string as getTask ("v2/Task/getById"), so both names
         * reach one endpoint.
         */
        public static final  String getReserationById= MODULE + "Task/getById";

        /**
         * saveReservation resolves to "v2/Task/save", distinct from createTask ("v2/Task/create").
         */
        public static final  String saveReservation= MODULE + "Task/save";

        /**
         * disposeTask resolves to "v2/Task/dispose".
         */
        public static final  String disposeTask= MODULE + "Task/dispose";

        /**
         * getAvailableTime ("Task/available_time") differs from getAvailableTimeDuration
         * ("Task/available_time_long").
         */
        public static final  String getAvailableTime= MODULE + "Task/available_time";

        /**
         * getAvailableTimeDuration resolves to "v2/Task/available_time_long".
         */
        public static final  String getAvailableTimeDuration= MODULE + "Task/available_time_long";

        /**
         * catLogin resolves to "v2/tv_box/cat/login".
         */
        public static final  String catLogin= MODULE + "tv_box/cat/login";

        /**
         * getSmallProgramCodeList resolves to "v2/qr_image/activity/list".
         */
        public static final  String getSmallProgramCodeList= MODULE + "qr_image/activity/list";

        /**
         * petNameToSpeciesId resolves to "v2/species/name", in lower case, unlike getPetLevel
         * ("v2/Species/getLevel").
         */
        public static final  String petNameToSpeciesId= MODULE + "species/name";

        /**
         * The medical care paths share "v2/hospital/medical_cares/", except
         * getMembersMedicalCaresById, which is under Members.
         */
        public static final  String getPetMedicalCares= MODULE + "hospital/medical_cares/pet";

        /**
         * getMedicalCaresById resolves to "v2/hospital/medical_cares/id".
         */
        public static final  String getMedicalCaresById= MODULE + "hospital/medical_cares/id";

        /**
         * setMedicalAutoStart and getMedicalAutoStart are the set and get pair under
         * "v2/shop/setting/".
         */
        public static final  String setMedicalAutoStart= MODULE + "shop/setting/medical";

        /**
         * getMedicalAutoStart resolves to "v2/shop/setting/get/medical".
         */
        public static final  String getMedicalAutoStart= MODULE + "shop/setting/get/medical";

        /**
         * getMedicalCaresList resolves to "v2/hospital/medical_cares/list".
         */
        public static final  String getMedicalCaresList= MODULE + "hospital/medical_cares/list";

        /**
         * getShopCapital and getShopCapitalLogs differ by the "/logs" suffix.
         */
        public static final  String getShopCapital= MODULE + "shop/funds";

        /**
         * saveMedicalCares resolves to "v2/hospital/medical_cares/save".
         */
        public static final  String saveMedicalCares= MODULE + "hospital/medical_cares/save";

        /**
         * executeMedicalCares ("medical_cares/execute") differs from updatePetMedicalCares
         * ("medical_cares/execute/update").
         */
        public static final  String executeMedicalCares= MODULE + "hospital/medical_cares/execute";

        /**
         * getMembersMedicalCaresById resolves to "v2/Members/getMedicalCaresById".
         */
        public static final  String getMembersMedicalCaresById= MODULE + "Members/getMedicalCaresById";

        /**
         * updatePetMedicalCares resolves to "v2/hospital/medical_cares/execute/update".
         */
        public static final  String updatePetMedicalCares= MODULE + "hospital/medical_cares/execute/update";
        /**
         * setFosterSetting resolves to "v2/foster/batch/add".
         */
        public static final  String setFosterSetting= MODULE + "foster/batch/add";

        /**
         * getMedicalMessageSet and the other medicines paths share "v2/hospital/medicines/".
         */
        public static final  String getMedicalMessageSet= MODULE + "hospital/medicines/message_setting";

        /**
         * getMedicalByKind resolves to "v2/hospital/medicines/list".
         */
        public static final  String getMedicalByKind= MODULE + "hospital/medicines/list";

        /**
         * saveMedicalMessageSet resolves to "v2/hospital/medicines/save".
         */
        public static final  String saveMedicalMessageSet= MODULE + "hospital/medicines/save";

        /**
         * getShopCapitalLogs resolves to "v2/shop/funds/logs".
         */
        public static final  String getShopCapitalLogs= MODULE + "shop/funds/logs";

        /**
         * saveBatchMedicalDrug resolves to "v2/hospital/medicines/batch_save".
         */
        public static final  String saveBatchMedicalDrug= MODULE + "hospital/medicines/batch_save";

        /**
         * delMedicalCares resolves to "v2/hospital/medical_cares/del".
         */
        public static final  String delMedicalCares= MODULE + "hospital/medical_cares/del";

        /**
         * getOrderFundsList uses the segment as written, "peyment_log", which getOrderFundsDetail
         * and getPayMentDetail share.
         */
        public static final  String getOrderFundsList= MODULE + "order/funds/peyment_log/list";

        /**
         * getOrderFundsDetail holds the same string as getPayMentDetail
         * ("v2/order/funds/peyment_log/detail").
         */
        public static final  String getOrderFundsDetail= MODULE + "order/funds/peyment_log/detail";

        /**
         * saveShopAddress, getShopAddressList, delShopAddress and setDefaultAddress share
         * "v2/shop_address/".
         */
        public static final  String saveShopAddress= MODULE + "shop_address/save";

        /**
         * getShopAddressList resolves to "v2/shop_address/list".
         */
        public static final  String getShopAddressList= MODULE + "shop_address/list";

        /**
         * weChatFunctionSetting holds the same string as wechatFunctionSetting above. Java keeps
         * them as separate fields because their names differ in case.
         */
        public static final    String weChatFunctionSetting = MODULE+"Shop/WechatFunctionSetting/get";

        /**
         * cosmetology is one of the two paths under MODULE_V1, giving "service/v1/cosmetology",
         * outside the v2 cosmetology tree.
         */
        public static final    String cosmetology = MODULE_V1+"cosmetology";

        /**
         * findBankCard resolves to "v2/bank_auth/by_shop_id".
         */
        public static final  String findBankCard= MODULE + "bank_auth/by_shop_id";


        /**
         * getSuppliers, saveSupplier, getSupplierById and delSupplier share "v2/shop/supplier/".
         */
        public static final  String getSuppliers= MODULE + "shop/supplier/list";
        /**
         * saveSupplier resolves to "v2/shop/supplier/save".
         */
        public static final  String saveSupplier= MODULE + "shop/supplier/save";
        /**
         * getSupplierById resolves to "v2/shop/supplier/get_by_id".
         */
        public static final  String getSupplierById= MODULE + "shop/supplier/get_by_id";

        /**
         * lotStock ("product/update/lotStock") and productStock ("product/update/stocks") are
         * separate update paths.
         */
        public static final  String lotStock= MODULE + "product/update/lotStock";

        /**
         * productStock resolves to "v2/product/update/stocks".
         */
        public static final  String productStock= MODULE + "product/update/stocks";
        /**
         * productLog ("product/stocks/log") differs from getStockLog ("product/stock/log") by the
         * plural segment.
         */
        public static final  String productLog= MODULE + "product/stocks/log";
        /**
         * productSum resolves to "v2/product/stocks/sum".
         */
        public static final  String productSum= MODULE + "product/stocks/sum";

        /**
         * setFosterCareProtocol, getFosterCarePrintSetting, setFosterCarePrintNum and
         * setFosterCarePrintSetting share "v2/shop/protocol/".
         */
        public static final  String setFosterCareProtocol= MODULE + "shop/protocol/content";
        /**
         * setAutoMemberStatus and getAutoMemberStatus differ only by the "/save" suffix.
         */
        public static final  String setAutoMemberStatus = MODULE + "shop/setting/automember/save";
        /**
         * getAutoMemberStatus resolves to "v2/shop/setting/automember".
         */
        public static final  String getAutoMemberStatus = MODULE + "shop/setting/automember";
        /**
         * memberRecharge ("Members/loaded") differs from rechargeBalance
         * ("members/level/recharge").
         */
        public static final  String memberRecharge = MODULE + "Members/loaded";
        /**
         * getConvertList resolves to "v2/shop/convertlist".
         */
        public static final  String getConvertList = MODULE + "shop/convertlist";
        /**
         * getFosterCarePrintSetting resolves to "v2/shop/protocol/setting".
         */
        public static final  String getFosterCarePrintSetting= MODULE + "shop/protocol/setting";
        /**
         * getShopTvBoxPosterList resolves to "v2/tv_box/shop_poster/list".
         */
        public static final  String getShopTvBoxPosterList= MODULE + "tv_box/shop_poster/list";

        /**
         * setFosterCarePrintNum resolves to "v2/shop/protocol/number".
         */
        public static final  String setFosterCarePrintNum= MODULE + "shop/protocol/number";

        /**
         * offlineElmProduct and onlineElmProduct are the off and on pair under "v2/ele/".
         */
        public static final  String offlineElmProduct= MODULE + "ele/product_offline";

        /**
         * deleteProduct resolves to "v2/Product/delByIds".
         */
        public static final  String deleteProduct = MODULE + "Product/delByIds";

        /**
         * getFosterCareOverdue holds the same string as getShopTime ("v2/shop/setting"), so both
         * names reach one endpoint.
         */
        public static final  String getFosterCareOverdue = MODULE + "shop/setting";
        /**
         * setFosterCareOverdue holds the same string as saveShopTime ("v2/shop/setting/save").
         */
        public static final  String setFosterCareOverdue = MODULE + "shop/setting/save";

        /**
         * The repurchase paths split into two trees: "repurchase_reminder/" for reminders and
         * "repurchase_product/" for products.
         */
        public static final  String getRepurchaseReminder= MODULE + "repurchase_reminder/get_repurchase_reminder";
        /**
         * getRepurchaseDetails is under "repurchase_product/" even though its last segment names
         * the reminder.
         */
        public static final  String getRepurchaseDetails= MODULE + "repurchase_product/get_repurchase_reminder_detail";
        /**
         * addRepurchaseProducts resolves to "v2/repurchase_product/add_repurchase_product".
         */
        public static final  String addRepurchaseProducts =  MODULE + "repurchase_product/add_repurchase_product";
        /**
         * getRepurchaseProducts resolves to "v2/repurchase_product/get_repurchase_product".
         */
        public static final  String getRepurchaseProducts =  MODULE + "repurchase_product/get_repurchase_product";
        /**
         * delRepurchaseProducts resolves to "v2/repurchase_product/del_repurchase_product".
         */
        public static final  String delRepurchaseProducts=  MODULE + "repurchase_product/del_repurchase_product";
        /**
         * delRepurchase resolves to "v2/repurchase_reminder/del_repurchase_reminder".
         */
        public static final  String delRepurchase = MODULE+"repurchase_reminder/del_repurchase_reminder";
        /**
         * addRepurchase resolves to "v2/repurchase_reminder/add_repurchase_reminder".
         */
        public static final  String addRepurchase =  MODULE + "repurchase_reminder/add_repurchase_reminder";
        /**
         * modifyRepurchase resolves to "v2/repurchase_reminder/update_repurchase_reminder".
         */
        public static final  String modifyRepurchase=  MODULE + "repurchase_reminder/update_repurchase_reminder";
        /**
         * getRecentRepurchaseOrder resolves to "v2/repurchase_product/get_recent_consume_order".
         */
        public static final  String getRecentRepurchaseOrder=  MODULE + "repurchase_product/get_recent_consume_order";

        /**
         * The ele paths from here on all use the "v2/ele/" prefix.
         */
        public static final  String bindElmShop = MODULE+"ele/register_shop";
        /**
         * saveElmBarCode ("ele/save_barcode") differs from autoSaveElmBarCode
         * ("ele/auto_save_bar_code").
         */
        public static final  String saveElmBarCode = MODULE+"ele/save_barcode";
        /**
         * autoSaveElmBarCode resolves to "v2/ele/auto_save_bar_code".
         */
        public static final  String autoSaveElmBarCode = MODULE+"ele/auto_save_bar_code";
        /**
         * getElmProducts ("ele/get_products") differs from getElmProductList ("ele/product_list").
         */
        public static final  String getElmProducts = MODULE+"ele/get_products";
        /**
         * getElmBusinessCategory ("ele/get_shop_categories") differs from getElmCategoryList
         * ("ele/category_list").
         */
        public static final  String getElmBusinessCategory = MODULE+"ele/get_shop_categories";
        /**
         * setElmShopBusinessStatus and getElmShopBusinessStatus use different last segments, not a
         * get and set of one name.
         */
        public static final  String setElmShopBusinessStatus = MODULE+"ele/update_shop_status";
        /**
         * getElmShopBusinessStatus resolves to "v2/ele/shop_business_status".
         */
        public static final  String getElmShopBusinessStatus = MODULE+"ele/shop_business_status";
        /**
         * getElmCategoryList resolves to "v2/ele/category_list".
         */
        public static final  String getElmCategoryList = MODULE+"ele/category_list";
        /**
         * updateElmShopInfo resolves to "v2/ele/shop_update".
         */
        public static final  String updateElmShopInfo = MODULE+"ele/shop_update";
        /**
         * onlineElmProduct resolves to "v2/ele/product_online".
         */
        public static final  String onlineElmProduct = MODULE+"ele/product_online";
        /**
         * getTakeawayList resolves to "v2/ele/shop_order_info".
         */
        public static final  String getTakeawayList = MODULE+"ele/shop_order_info";
        /**
         * getElmProductList resolves to "v2/ele/product_list".
         */
        public static final  String getElmProductList = MODULE+"ele/product_list";
        /**
         * getElmShopInfo resolves to "v2/ele/get_shop_detail".
         */
        public static final  String getElmShopInfo = MODULE + "ele/get_shop_detail";
        /**
         * getElmShopAuditStatus resolves to "v2/ele/shop_audit_status".
         */
        public static final  String getElmShopAuditStatus = MODULE + "ele/shop_audit_status";
        /**
         * setElmShopAnnouncement and getElmShopAnnouncement form a set and get pair.
         */
        public static final  String setElmShopAnnouncement = MODULE + "ele/set_shop_announcement";
        /**
         * getElmShopAnnouncement resolves to "v2/ele/get_shop_announcement".
         */
        public static final  String getElmShopAnnouncement = MODULE + "ele/get_shop_announcement";
        /**
         * getElmProductDetail resolves to "v2/ele/product_detail".
         */
        public static final  String getElmProductDetail = MODULE + "ele/product_detail";
        /**
         * getElmShopAptitude resolves to "v2/ele/get_shop_aptitude".
         */
        public static final  String getElmShopAptitude = MODULE + "ele/get_shop_aptitude";
        /**
         * getElmCities resolves to "v2/ele/shop_cities".
         */
        public static final  String getElmCities = MODULE + "ele/shop_cities";

        /**
         * getMallProductList, getMallProduct, addMallProduct and editMallProduct share
         * "v2/mall/product/".
         */
        public static final  String getMallProductList= MODULE + "mall/product/list";

        /**
         * getMallProduct resolves to "v2/mall/product/id".
         */
        public static final  String getMallProduct= MODULE + "mall/product/id";

        /**
         * updateWindowProductsStatus resolves to "v2/mall/product/update/status".
         */
        public static final  String updateWindowProductsStatus= MODULE + "mall/product/update/status";

        /**
         * getShopWindowOrders ("mall/orders") differs from getWindowOrderList
         * ("member/order/list").
         */
        public static final  String getShopWindowOrders= MODULE + "mall/orders";

        /**
         * initMarketSquareOrder ("market/carts/init/order") differs from getInitMarketSquareOrder
         * by the "/get" suffix.
         */
        public static final  String initMarketSquareOrder = MODULE + "market/carts/init/order";
        /**
         * initCashCart resolves to "v2/carts/init" in the carts tree shared with the cash cart
         * paths.
         */
        public static final  String initCashCart = MODULE + "carts/init";
        /**
         * createTask resolves to "v2/Task/create".
         */
        public static final  String createTask = MODULE + "Task/create";

        //营销活动详情
        public static final  String getMarketingActivityDetails = MODULE + "marketing_activity/info";

        /**
         * saveProductTag, productTags, productsAddTag and delProductTag share "v2/product_tags/".
         */
        public static final  String saveProductTag = MODULE + "product_tags/save";

        /**
         * productTags resolves to "v2/product_tags/list".
         */
        public static final  String productTags = MODULE + "product_tags/list";


        /**
         * productsAddTag resolves to "v2/product_tags/set_tags".
         */
        public static final  String productsAddTag = MODULE + "product_tags/set_tags";

        //修改订单商品宠物
        public static final  String updateOrderProductPet = MODULE + "order/member_pet/update";

        /**
         * delShopAddress resolves to "v2/shop_address/del".
         */
        public static final  String delShopAddress = MODULE + "shop_address/del";

        /**
         * setDefaultAddress resolves to "v2/shop_address/set/default".
         */
        public static final  String setDefaultAddress = MODULE + "shop_address/set/default";

        /**
         * delShopTvBoxPoster resolves to "v2/tv_box/shop_poster/del".
         */
        public static final  String delShopTvBoxPoster = MODULE + "tv_box/shop_poster/del";

        /**
         * refundFosterDeposit ("foster/deposit/refund") differs from refundAppointmentDeposit
         * ("task/deposit/refund").
         */
        public static final  String refundFosterDeposit = MODULE + "foster/deposit/refund";

        /**
         * getFosterDepositList resolves to "v2/foster/deposit/list".
         */
        public static final  String getFosterDepositList = MODULE + "foster/deposit/list";

        /**
         * getFosterDepositInfo resolves to "v2/foster/deposit/info".
         */
        public static final  String getFosterDepositInfo = MODULE + "foster/deposit/info";

        /**
         * The cloud_product paths share "v2/cloud_product/", and the market paths below share
         * "v2/market/".
         */
        public static final  String batchAddCloudProduct = MODULE + "cloud_product/product/batch_add";
        /**
         * getCloudProductList resolves to "v2/cloud_product/product/list".
         */
        public static final  String getCloudProductList = MODULE + "cloud_product/product/list";
        /**
         * getCloudProductDetail resolves to "v2/cloud_product/product/id".
         */
        public static final  String getCloudProductDetail = MODULE + "cloud_product/product/id";
        /**
         * getCloudCategory resolves to "v2/cloud_product/category/list".
         */
        public static final  String getCloudCategory = MODULE + "cloud_product/category/list";
        /**
         * The request_buy_product paths share "v2/market/request_buy_product/" and differ in their
         * last segments.
         */
        public static final  String saveMarketRequestBuyOrder = MODULE + "market/request_buy_product/save";
        /**
         * getMarketRequestBuyDetail resolves to "v2/market/request_buy_product/detail".
         */
        public static final  String getMarketRequestBuyDetail = MODULE + "market/request_buy_product/detail";
        /**
         * getMarketRequestBuyMyself resolves to "v2/market/request_buy_product/list/myself".
         */
        public static final  String getMarketRequestBuyMyself = MODULE + "market/request_buy_product/list/myself";
        /**
         * cancelMarketRequestBuyOrder resolves to "v2/market/request_buy_product/cancel".
         */
        public static final  String cancelMarketRequestBuyOrder = MODULE + "market/request_buy_product/cancel";
        /**
         * buildMarketRequestBuyOrder ("request_buy_product/build_order") differs from
         * buildMarketSquareOrder ("market/order/build").
         */
        public static final  String buildMarketRequestBuyOrder = MODULE + "market/request_buy_product/build_order";
        /**
         * payMarketSquareOrder resolves to "v2/market/order/app_payment".
         */
        public static final  String payMarketSquareOrder = MODULE + "market/order/app_payment";
        /**
         * getMarketRequestBuyList resolves to "v2/market/request_buy_product/square/list".
         */
        public static final  String getMarketRequestBuyList = MODULE + "market/request_buy_product/square/list";
        /**
         * getMarketRequestBuyGuessWant resolves to "v2/market/request_buy_product/guess_want".
         */
        public static final  String getMarketRequestBuyGuessWant = MODULE + "market/request_buy_product/guess_want";
        /**
         * cancelMarketOrder and the following order paths share "v2/market/order/".
         */
        public static final  String cancelMarketOrder = MODULE + "market/order/cancel";
        /**
         * completeMarketOrder resolves to "v2/market/order/complete".
         */
        public static final  String completeMarketOrder = MODULE + "market/order/complete";
        /**
         * getMarketOrderDetail resolves to "v2/market/order/detail".
         */
        public static final  String getMarketOrderDetail = MODULE + "market/order/detail";
        /**
         * sendMarketOrder resolves to "v2/market/order/send/distribution".
         */
        public static final  String sendMarketOrder = MODULE + "market/order/send/distribution";
        /**
         * readMarketOrder resolves to "v2/market/order/read".
         */
        public static final  String readMarketOrder = MODULE + "market/order/read";
        /**
         * getMarketOrderList resolves to "v2/market/order/list".
         */
        public static final  String getMarketOrderList = MODULE + "market/order/list";
        /**
         * getTvBoxPosterCategory resolves to "v2/tv_box/poster/category".
         */
        public static final  String getTvBoxPosterCategory = MODULE + "tv_box/poster/category";
        /**
         * getTvBoxPosterList ("tv_box/poster/list") differs from getShopTvBoxPosterList
         * ("tv_box/shop_poster/list").
         */
        public static final  String getTvBoxPosterList = MODULE + "tv_box/poster/list";
        /**
         * bindTvBox and unbindTvBox share "v2/tv_box/box/".
         */
        public static final  String bindTvBox = MODULE + "tv_box/box/bind";
        /**
         * getTvBoxDetail resolves to "v2/tv_box/box/detail".
         */
        public static final  String getTvBoxDetail = MODULE + "tv_box/box/detail";
        /**
         * saveTvBoxCustomMaterial resolves to "v2/tv_box/diy_poster_save".
         */
        public static final  String saveTvBoxCustomMaterial = MODULE + "tv_box/diy_poster_save";

        /**
         * getTvBoxPosterColList resolves to "v2/tv_box/poster/collection/list".
         */
        public static final  String getTvBoxPosterColList = MODULE + "tv_box/poster/collection/list";
        /**
         * unbindTvBox resolves to "v2/tv_box/box/un_bind".
         */
        public static final  String unbindTvBox = MODULE + "tv_box/box/un_bind";

        /**
         * delSupplier resolves to "v2/shop/supplier/delete".
         */
        public static final  String delSupplier = MODULE + "shop/supplier/delete";
        /**
         * The withdrawals paths split between "shop/withdrawals/" and "transaction/withdrawals/".
         */
        public static final  String getShopWithdrawalsList = MODULE + "shop/withdrawals/list";
        /**
         * getWithdrawalsDetail resolves to "v2/transaction/withdrawals/details".
         */
        public static final  String getWithdrawalsDetail = MODULE + "transaction/withdrawals/details";
        /**
         * getWithdrawalsFee resolves to "v2/transaction/withdrawals/fee".
         */
        public static final  String getWithdrawalsFee = MODULE + "transaction/withdrawals/fee";
        /**
         * withdrawalsSendCode resolves to "v2/shop/withdrawals/send_code".
         */
        public static final  String withdrawalsSendCode = MODULE + "shop/withdrawals/send_code";
        /**
         * withdrawalsApply resolves to "v2/shop/withdrawals/apply".
         */
        public static final  String withdrawalsApply = MODULE + "shop/withdrawals/apply";
        /**
         * setCardTime resolves to "v2/Members/setCardTime".
         */
        public static final  String setCardTime = MODULE + "Members/setCardTime";

        /**
         * setFosterCarePrintSetting resolves to "v2/shop/protocol/set/print".
         */
        public static final  String setFosterCarePrintSetting = MODULE+"shop/protocol/set/print";

        /**
         * findSmsSendLog and findSmsSendLogCount differ by the "Count" suffix under "v2/Shop/".
         */
        public static final  String findSmsSendLog = MODULE+"Shop/findSmsSendLog";
        /**
         * findSmsSendLogCount resolves to "v2/Shop/findSmsSendLogCount".
         */
        public static final  String findSmsSendLogCount = MODULE+"Shop/findSmsSendLogCount";
        /**
         * getStockTakingDetail and the other stocktaking paths share "v2/shop/stocktaking/";
         * exportStocktaking is the exception.
         */
        public static final  String getStockTakingDetail = MODULE+"shop/stocktaking/id";


        //库存盘点
        public static final  String getTakingStockList = MODULE+"shop/stocktaking/list";
        /**
         * getStockLog and updateStockLog differ by the "/save" suffix.
         */
        public static final  String getStockLog = MODULE+"product/stock/log";
        /**
         * updateStockLog resolves to "v2/product/stock/log/save".
         */
        public static final  String updateStockLog = MODULE+"product/stock/log/save";


        //保存盘点
        public static final  String saveStockTaking = MODULE+"shop/stocktaking/save";
        /**
         * saveSWFreight and getSWFreight are a pair under "v2/mall_shop/".
         */
        public static final  String saveSWFreight = MODULE+"mall_shop/setting/freight_price";
        /**
         * getSWFreight resolves to "v2/mall_shop/get/freight_price".
         */
        public static final  String getSWFreight = MODULE+"mall_shop/get/freight_price";

        /**
         * deleteInventoryProduct resolves to "v2/shop/stocktaking/product/del".
         */
        public static final  String deleteInventoryProduct = MODULE+"shop/stocktaking/product/del";

        //市场店铺信息
        public static final  String getMarketShopInfo = MODULE+"market/market_shop/get";
        /**
         * saveMarketShopInfo resolves to "v2/market/market_shop/save".
         */
        public static final  String saveMarketShopInfo = MODULE+"market/market_shop/save";
        /**
         * saveMarketFreight and getMarketFreight mirror the SW freight pair but sit under
         * "v2/market/".
         */
        public static final  String saveMarketFreight = MODULE+"market/setting/freight_price";
        /**
         * getMarketFreight resolves to "v2/market/get/freight_price".
         */
        public static final  String getMarketFreight = MODULE+"market/get/freight_price";
        /**
         * getTvBoxPosterDetail ("tv_box/poster/id") differs from getShopTvBoxPosterDetal
         * ("tv_box/shop_poster/id").
         */
        public static final  String getTvBoxPosterDetail= MODULE + "tv_box/poster/id";
        /**
         * addLocation resolves to "v2/location/add".
         */
        public static final  String addLocation= MODULE + "location/add";

        /**
         * clearMarketSquareCart resolves to "v2/market/carts/del".
         */
        public static final  String clearMarketSquareCart= MODULE + "market/carts/del";
        /**
         * getMarketCartNumber resolves to "v2/market/carts/get/product_number".
         */
        public static final  String getMarketCartNumber= MODULE + "market/carts/get/product_number";
        /**
         * inventoryProduct resolves to "v2/shop/stocktaking/product/do".
         */
        public static final  String inventoryProduct= MODULE + "shop/stocktaking/product/do";
        /**
         * getShopTvBoxPosterDetal resolves to "v2/tv_box/shop_poster/id".
         */
        public static final  String getShopTvBoxPosterDetal= MODULE + "tv_box/shop_poster/id";

        /**
         * updateInventoryStatus resolves to "v2/shop/stocktaking/status/update".
         */
        public static final  String updateInventoryStatus= MODULE + "shop/stocktaking/status/update";
        /**
         * exportStocktaking uses "shop_stocktaking/", with an underscore, unlike the other
         * stocktaking paths.
         */
        public static final  String exportStocktaking= MODULE + "shop_stocktaking/export";

        /**
         * addInventoryProducts resolves to "v2/shop/stocktaking/product/add".
         */
        public static final  String addInventoryProducts= MODULE + "shop/stocktaking/product/add";
        /**
         * getInventoryProducts resolves to "v2/shop/stocktaking/product/list".
         */
        public static final  String getInventoryProducts= MODULE + "shop/stocktaking/product/list";
        /**
         * filledProducts resolves to "v2/shop/stocktaking/product/filled".
         */
        public static final  String filledProducts= MODULE + "shop/stocktaking/product/filled";
        /**
         * deleteInventory resolves to "v2/shop/stocktaking/del".
         */
        public static final  String deleteInventory= MODULE + "shop/stocktaking/del";
        /**
         * getPerformanceList resolves to "v2/Shop/Staff/get_performance/list".
         */
        public static final  String getPerformanceList = MODULE+"Shop/Staff/get_performance/list";
        /**
         * delCashCart ("carts/del") differs from delCashPending ("cart/del") by the plural
         * segment.
         */
        public static final  String delCashCart = MODULE+"carts/del";

        /**
         * getMemberCouponList holds the same string as getMarketingCouponList
         * ("v2/marketing_coupon/list").
         */
        public static final  String getMemberCouponList= MODULE + "marketing_coupon/list";
        /**
         * giveCouponToMembers resolves to "v2/marketing_activity/send_coupon_to_members".
         */
        public static final  String giveCouponToMembers= MODULE + "marketing_activity/send_coupon_to_members";

        /**
         * getCashCart resolves to "v2/carts/list", while getCashPendingList uses the singular
         * "cart/list".
         */
        public static final  String getCashCart= MODULE + "carts/list";
        /**
         * editCashCart resolves to "v2/carts/add_product".
         */
        public static final  String editCashCart= MODULE + "carts/add_product";
        /**
         * getVipCardChangeLog resolves to "v2/members/level/change_log/list".
         */
        public static final  String getVipCardChangeLog= MODULE + "members/level/change_log/list";
        /**
         * createCashOrder resolves to "v2/carts/build_order_new".
         */
        public static final  String createCashOrder = MODULE + "carts/build_order_new";

        /**
         * clerkCommission and getClerkCommission are the set and get pair under "v2/shop/".
         */
        public static final  String clerkCommission = MODULE + "shop/setting/commission";
        /**
         * getClerkCommission resolves to "v2/shop/get/setting/commission".
         */
        public static final  String getClerkCommission = MODULE + "shop/get/setting/commission";
        /**
         * getClerkCommissions ("Shop/Staff/sale_performance") differs from getSalePerformanceNew
         * ("Shop/Staff/sale_performance_new").
         */
        public static final  String getClerkCommissions = MODULE + "Shop/Staff/sale_performance";
        /**
         * commissions resolves to "v2/Shop/Staff/sale".
         */
        public static final  String commissions = MODULE + "Shop/Staff/sale";

        /**
         * updateOrderInfo resolves to "v2/carts/order_info/edit".
         */
        public static final  String updateOrderInfo = MODULE + "carts/order_info/edit";

        /**
         * addMallProduct resolves to "v2/mall/product/add".
         */
        public static final  String addMallProduct= MODULE + "mall/product/add";

        /**
         * getLostMemberList resolves to "v2/Members/loss/member".
         */
        public static final  String getLostMemberList= MODULE + "Members/loss/member";

        /**
         * setVipCardLvRule ("shop/set/upgrade/sort") differs from saveVipCardLvSetting
         * ("shop/set/upgrade").
         */
        public static final  String setVipCardLvRule= MODULE + "shop/set/upgrade/sort";

        /**
         * getMemberCoupons ("marketing_coupon/list_new") differs from getMemberCouponList
         * ("marketing_coupon/list").
         */
        public static final  String getMemberCoupons = MODULE + "marketing_coupon/list_new";

        /**
         * saveMarketing resolves to "v2/marketing_activity/save".
         */
        public static final  String saveMarketing = MODULE + "marketing_activity/save";
        /**
         * editMarketSquareCart resolves to "v2/market/carts/edit".
         */
        public static final  String editMarketSquareCart = MODULE + "market/carts/edit";
        /**
         * getOnceCardLog ("Members/once_card/spending_logs") differs from getOnceCardRecord
         * ("shop/once_card/spending_logs").
         */
        public static final  String getOnceCardLog = MODULE + "Members/once_card/spending_logs";
        /**
         * getOnceCardNum resolves to "v2/Members/once_card/statistics".
         */
        public static final  String getOnceCardNum = MODULE + "Members/once_card/statistics";

        /**
         * saveTvBoxBroadcast resolves to "v2/tv_box/shop/broadcast_save".
         */
        public static final  String saveTvBoxBroadcast = MODULE + "tv_box/shop/broadcast_save";
        /**
         * saveTvBoxInfo resolves to "v2/tv_box/box/save".
         */
        public static final  String saveTvBoxInfo = MODULE + "tv_box/box/save";

        /**
         * getOcRecordDetail resolves to "v2/shop/once_card/logs_details".
         */
        public static final  String getOcRecordDetail= MODULE + "shop/once_card/logs_details";
        /**
         * getOnceCardBatchDetail resolves to "v2/Members/get/onceCard/detail".
         */
        public static final  String getOnceCardBatchDetail = MODULE + "Members/get/onceCard/detail";
        /**
         * getOnceCardRecord resolves to "v2/shop/once_card/spending_logs".
         */
        public static final  String getOnceCardRecord = MODULE + "shop/once_card/spending_logs";
        /**
         * getMemberOnceCardBatch appends "/list" to getMemberOnceCards' path.
         */
        public static final  String getMemberOnceCardBatch = MODULE + "Members/getMemberOnceCards/list";

        /**
         * The attendance paths share "v2/attendance/" and differ only after it.
         */
        public static final  String getAttendanceGroup= MODULE + "attendance/get_attendance_group";
        /**
         * setAttendanceGroup resolves to "v2/attendance/set_attendance_group".
         */
        public static final  String setAttendanceGroup= MODULE + "attendance/set_attendance_group";
        /**
         * getAttendanceArrange ("attendance/get_arrange") differs from getAttendance
         * ("attendance/get_arrange_for_work").
         */
        public static final  String getAttendanceArrange= MODULE + "attendance/get_arrange";
        /**
         * getAttendanceStaff resolves to "v2/attendance/get_staff".
         */
        public static final  String getAttendanceStaff= MODULE + "attendance/get_staff";
        /**
         * setAttendanceScheduling resolves to "v2/attendance/arrange_for_work".
         */
        public static final  String setAttendanceScheduling = MODULE + "attendance/arrange_for_work";
        /**
         * delAttendanceGroup resolves to "v2/attendance/del_attendance_group".
         */
        public static final  String delAttendanceGroup= MODULE + "attendance/del_attendance_group";
        /**
         * saveVipCardLvSetting resolves to "v2/shop/set/upgrade".
         */
        public static final  String saveVipCardLvSetting= MODULE + "shop/set/upgrade";
        /**
         * updateMemberStatus resolves to "v2/member/update/status".
         */
        public static final  String updateMemberStatus= MODULE + "member/update/status";
        /**
         * getMarketCategoryList resolves to "v2/market/get/category/list".
         */
        public static final  String getMarketCategoryList = MODULE + "market/get/category/list";
        /**
         * getMarketProductList ("market/product/list") differs from getMarketSquareProductList
         * ("market/square/product/list").
         */
        public static final  String getMarketProductList = MODULE + "market/product/list";

        //获取考勤打卡数据
        public static final  String getAttendanceInfo= MODULE + "attendance/get_arrange_for_work_info";
        /**
         * attendancePunch resolves to "v2/attendance/clock_in".
         */
        public static final  String attendancePunch= MODULE + "attendance/clock_in";
        /**
         * getAttendanceStatusList resolves to "v2/attendance/team/attendance/abnormal_list".
         */
        public static final  String getAttendanceStatusList= MODULE + "attendance/team/attendance/abnormal_list";
        /**
         * getMarketProductDetail resolves to "v2/market/product/detail".
         */
        public static final  String getMarketProductDetail = MODULE + "market/product/detail";
        /**
         * mobifyAttendanceStatus resolves to "v2/attendance/modify_attendance_result".
         */
        public static final  String mobifyAttendanceStatus= MODULE + "attendance/modify_attendance_result";
        /**
         * getMarketSquareCart resolves to "v2/market/carts/get".
         */
        public static final  String getMarketSquareCart= MODULE + "market/carts/get";
        /**
         * getTeamAttendanceLog resolves to "v2/attendance/team_attendance_statistics".
         */
        public static final  String getTeamAttendanceLog= MODULE + "attendance/team_attendance_statistics";

        /**
         * exportBalanceWater resolves to "v2/member/export_balance_water".
         */
        public static final  String exportBalanceWater = MODULE + "member/export_balance_water";
        /**
         * offMarketing resolves to "v2/marketing_activity/edit/off".
         */
        public static final  String offMarketing= MODULE + "marketing_activity/edit/off";
        /**
         * buildMarketSquareOrder resolves to "v2/market/order/build".
         */
        public static final  String buildMarketSquareOrder = MODULE + "market/order/build";
        /**
         * getComments pairs with addComment and delFosterCareComment under "v2/Task/FosterCare/".
         */
        public static final  String getComments = MODULE + "Task/FosterCare/getComments";
        /**
         * getShopWindowOrderDetail shares "v2/member/order/" with getWindowOrderList,
         * swOrderClose, swOrderDistribution and windowOrderRefund.
         */
        public static final  String getShopWindowOrderDetail = MODULE + "member/order/detail";

        /**
         * delMessage resolves to "v2/message/del".
         */
        public static final  String delMessage = MODULE + "message/del";
        /**
         * getTvBoxServiceList holds the same string as serviceList ("v2/service/list"), even
         * though its name points at tv_box.
         */
        public static final  String getTvBoxServiceList = MODULE + "service/list";

        /**
         * saveVipCard resolves to "v2/Shop/setMemberLevel".
         */
        public static final  String saveVipCard= MODULE + "Shop/setMemberLevel";
        /**
         * getMemberBalanceLog ("member/balance/log") differs from getMemberBalanceLogDetails
         * ("member/load/water/log").
         */
        public static final  String getMemberBalanceLog = MODULE + "member/balance/log";
        /**
         * clear and clearCache are separate endpoints: "v2/shop/clear/foce" and
         * "v2/shop/clear_cache".
         */
        public static final  String clear= MODULE + "shop/clear/foce";
        /**
         * clearCache resolves to "v2/shop/clear_cache".
         */
        public static final  String clearCache= MODULE + "shop/clear_cache";
        /**
         * homeBottomSet resolves to "v2/shop/update/home_set".
         */
        public static final  String homeBottomSet= MODULE + "shop/update/home_set";
        /**
         * getMarketingList resolves to "v2/marketing_activity/list".
         */
        public static final  String getMarketingList = MODULE + "marketing_activity/list";
        /**
         * giveCouponLog resolves to "v2/shop_coupon/get_send_logs".
         */
        public static final  String giveCouponLog = MODULE + "shop_coupon/get_send_logs";
        /**
         * saveShoppingCard resolves to "v2/shopping_card/save".
         */
        public static final  String saveShoppingCard = MODULE + "shopping_card/save";
        /**
         * getWxUserInfo resolves to "v2/wx/user_info", separate from getUserInfo
         * ("v2/User/getUserInfo").
         */
        public static final  String getWxUserInfo = MODULE + "wx/user_info";
        /**
         * getProductRank, getMemberRank, getProductAnalysis and getMemberAnalysis share
         * "v2/analysis/".
         */
        public static final  String getProductRank = MODULE + "analysis/product/ranking";
        /**
         * getMemberRank resolves to "v2/analysis/member/ranking".
         */
        public static final  String getMemberRank = MODULE + "analysis/member/ranking";
        /**
         * getProductAnalysis resolves to "v2/analysis/product".
         */
        public static final  String getProductAnalysis = MODULE + "analysis/product";
        /**
         * getMemberAnalysis resolves to "v2/analysis/member".
         */
        public static final  String getMemberAnalysis = MODULE + "analysis/member";
        /**
         * getProductReportBrand resolves to "v2/Statistics/report_product/brand".
         */
        public static final  String getProductReportBrand= MODULE + "Statistics/report_product/brand";
        /**
         * The pending cart paths use the singular "cart/", while the cash cart paths use "carts/".
         */
        public static final  String getCashPendingList = MODULE + "cart/list";
        /**
         * savePendingOrder ("cart/cash_save") differs from saveOrUpdatePendingOrder ("cart/save").
         */
        public static final  String savePendingOrder = MODULE + "cart/cash_save";
        /**
         * saveOrUpdatePendingOrder resolves to "v2/cart/save".
         */
        public static final  String saveOrUpdatePendingOrder = MODULE + "cart/save";
        /**
         * delCashPending resolves to "v2/cart/del".
         */
        public static final  String delCashPending = MODULE + "cart/del";
        /**
         * chatSig resolves to "v2/chat/sig".
         */
        public static final  String chatSig = MODULE + "chat/sig";
        /**
         * getCartCount resolves to "v2/cart/count".
         */
        public static final  String getCartCount = MODULE + "cart/count";

        /**
         * getProductTagCount resolves to "v2/statistics/report_product/tags".
         */
        public static final  String getProductTagCount = MODULE + "statistics/report_product/tags";
        /**
         * isRenewalShopPlus resolves to "v2/shop_plus/is_renewal".
         */
        public static final  String isRenewalShopPlus = MODULE + "shop_plus/is_renewal";
        /**
         * delProductTag resolves to "v2/product_tags/del".
         */
        public static final  String delProductTag = MODULE + "product_tags/del";
        /**
         * getMemberShoppingCardList resolves to "v2/shopping_card/get/list/for/member".
         */
        public static final  String getMemberShoppingCardList = MODULE + "shopping_card/get/list/for/member";
        /**
         * saveCategorySort ("mall/category/sort") differs from updateCategorySort
         * ("Category/updateSort").
         */
        public static final  String saveCategorySort = MODULE + "mall/category/sort";
        /**
         * getMallCategoryList resolves to "v2/mall/category/list".
         */
        public static final  String getMallCategoryList = MODULE + "mall/category/list";
        /**
         * getMemberShoppingCardDetail resolves to "v2/shopping_card/get/detail/for/member".
         */
        public static final  String getMemberShoppingCardDetail = MODULE + "shopping_card/get/detail/for/member";
        /**
         * editMemberShoppingCard resolves to "v2/shopping_card/edit/member/shopping_card".
         */
        public static final  String editMemberShoppingCard = MODULE + "shopping_card/edit/member/shopping_card";
        /**
         * reportProductTotal holds the same string as reportProductByCategoryId
         * ("v2/statistics/report_shop/product").
         */
        public static final  String reportProductTotal = MODULE + "statistics/report_shop/product";
        /**
         * reportProductByCategoryId shares its value with reportProductTotal, so both names reach
         * one endpoint.
         */
        public static final  String reportProductByCategoryId= MODULE + "statistics/report_shop/product";
        /**
         * getOrderProduct resolves to "v2/order/order_product/id".
         */
        public static final  String getOrderProduct= MODULE + "order/order_product/id";
        /**
         * getDefaultMemberTags ("member/tags/default_list") differs from getMemberTagManageList
         * ("member/tags/manage_list").
         */
        public static final  String getDefaultMemberTags = MODULE + "member/tags/default_list";

        /**
         * ImageGetList resolves to "v2/Image/getList".
         */
        public static final  String ImageGetList = MODULE + "Image/getList";
        /**
         * addFosterCare ("foster/save") and editFosterCare ("foster/update/foster") are separate
         * paths.
         */
        public static final  String addFosterCare = MODULE + "foster/save";
        /**
         * addMembersToTag resolves to "v2/shop/tags/add_members".
         */
        public static final  String addMembersToTag = MODULE + "shop/tags/add_members";
        /**
         * colBrand resolves to "v2/merchant/brand/collection".
         */
        public static final  String colBrand = MODULE + "merchant/brand/collection";
        /**
         * colTvBoxPoster resolves to "v2/tv_box/poster/action".
         */
        public static final  String colTvBoxPoster = MODULE + "tv_box/poster/action";
        /**
         * createOrder resolves to "v2/Order/build".
         */
        public static final  String createOrder = MODULE + "Order/build";
        /**
         * delBrandMaterial resolves to "v2/merchant/brand/fodder/del".
         */
        public static final  String delBrandMaterial = MODULE + "merchant/brand/fodder/del";
        /**
         * delLiveDevice and editLiveDevice use "foster/del_device" and "foster/add_device".
         */
        public static final  String delLiveDevice = MODULE + "foster/del_device";
        /**
         * delMallPic resolves to "v2/mall/product/image/del".
         */
        public static final  String delMallPic = MODULE + "mall/product/image/del";
        /**
         * delMedicines resolves to "v2/hospital/medicines/del".
         */
        public static final  String delMedicines = MODULE + "hospital/medicines/del";
        /**
         * delMemberCoupon resolves to "v2/marketing_activity/del/member_coupon".
         */
        public static final  String delMemberCoupon = MODULE + "marketing_activity/del/member_coupon";
        /**
         * delMemberShoppingCard resolves to "v2/shopping_card/del/member/shopping_card".
         */
        public static final  String delMemberShoppingCard = MODULE + "shopping_card/del/member/shopping_card";
        public static final  String editCashCartMember = MODULE + "cats/change_member";
        /**
         * editFosterCare resolves to "v2/foster/update/foster".
         */
        public static final  String editFosterCare = MODULE + "foster/update/foster";
        /**
         * editLiveDevice resolves to "v2/foster/add_device".
         */
        public static final  String editLiveDevice = MODULE + "foster/add_device";
        /**
         * editMallProduct resolves to "v2/mall/product/edit".
         */
        public static final  String editMallProduct = MODULE + "mall/product/edit";
        /**
         * editMallShop and getMallShop use "mall/shop/save" and "mall/shop/info".
         */
        public static final  String editMallShop = MODULE + "mall/shop/save";
        /**
         * exportMarketOrder resolves to "v2/market/order/out_excel".
         */
        public static final  String exportMarketOrder = MODULE + "market/order/out_excel";
        /**
         * getBrandInfo holds the same string as getBrandInfoById ("v2/merchant/brand/info").
         */
        public static final  String getBrandInfo = MODULE + "merchant/brand/info";
        /**
         * getBrandProductNum resolves to "v2/merchant/brand/product/num".
         */
        public static final  String getBrandProductNum = MODULE + "merchant/brand/product/num";
        /**
         * getCashActicitys resolves to "v2/marketing_activity/name/list".
         */
        public static final  String getCashActicitys = MODULE + "marketing_activity/name/list";
        /**
         * getClerkDetails resolves to "v2/shop/get/staff/detail".
         */
        public static final  String getClerkDetails = MODULE + "shop/get/staff/detail";
        /**
         * getColBrands resolves to "v2/merchant/brand/collection/my".
         */
        public static final  String getColBrands = MODULE + "merchant/brand/collection/my";
        /**
         * getHomeMarketingContent resolves to "v2/basic/get/speciallySelected/lesson".
         */
        public static final  String getHomeMarketingContent = MODULE + "basic/get/speciallySelected/lesson";
        /**
         * getHomeOwnBrand resolves to "v2/merchant/brand/fodder/get/my/brand_list".
         */
        public static final  String getHomeOwnBrand = MODULE + "merchant/brand/fodder/get/my/brand_list";
        /**
         * getInitMarketSquareOrder resolves to "v2/market/carts/init/order/get".
         */
        public static final  String getInitMarketSquareOrder = MODULE + "market/carts/init/order/get";
        /**
         * getInviteRecord resolves to "v2/Shop/invite_shop_list".
         */
        public static final  String getInviteRecord = MODULE + "Shop/invite_shop_list";
        /**
         * getListByDay ("Task/getListByDay") differs from shopbespokelistforday
         * ("Task/Bespoke/shopbespokelistforday").
         */
        public static final  String getListByDay = MODULE + "Task/getListByDay";
        /**
         * getMallShop resolves to "v2/mall/shop/info".
         */
        public static final  String getMallShop = MODULE + "mall/shop/info";
        /**
         * getMarketSquareProductList resolves to "v2/market/square/product/list".
         */
        public static final  String getMarketSquareProductList = MODULE + "market/square/product/list";
        public static final  String getMarketingBanner = MODULE + "marketing_poster/list ";
        /**
         * getMarketingCouponList shares its value with getMemberCouponList, so editing one leaves
         * the other unchanged.
         */
        public static final  String getMarketingCouponList = MODULE + "marketing_coupon/list";
        /**
         * getMarketingDetail resolves to "v2/marketing_activity/id".
         */
        public static final  String getMarketingDetail = MODULE + "marketing_activity/id";
        /**
         * getMarketingProductList resolves to "v2/marketing_activity/product/list".
         */
        public static final  String getMarketingProductList = MODULE + "marketing_activity/product/list";
        /**
         * getMedicalDrupVipList uses the "hospital/medical_cases/" segment, which differs from the
         * "medical_cares" segment used elsewhere.
         */
        public static final  String getMedicalDrupVipList = MODULE + "hospital/medical_cases/order";
        /**
         * getMemberRepaymentLog resolves to "v2/member/own/log".
         */
        public static final  String getMemberRepaymentLog = MODULE + "member/own/log";
        /**
         * getMemberTagManageList resolves to "v2/member/tags/manage_list".
         */
        public static final  String getMemberTagManageList = MODULE + "member/tags/manage_list";
        /**
         * getPayMentDetail holds the same string as getOrderFundsDetail, so both names reach one
         * endpoint.
         */
        public static final  String getPayMentDetail = MODULE + "order/funds/peyment_log/detail";
        /**
         * getPetDetailsInfo resolves to "v2/member/pet/detail".
         */
        public static final  String getPetDetailsInfo = MODULE + "member/pet/detail";
        /**
         * getSalaryMark ("shop/auto/salary/mark") and getSalaryReport
         * ("shop/get/salary/statistics/uid") sit in different subtrees.
         */
        public static final  String getSalaryMark = MODULE + "shop/auto/salary/mark";
        /**
         * getSalaryReport resolves to "v2/shop/get/salary/statistics/uid".
         */
        public static final  String getSalaryReport = MODULE + "shop/get/salary/statistics/uid";
        /**
         * getSeverTime resolves to "v2/now", a single segment after the prefix.
         */
        public static final  String getSeverTime = MODULE + "now";
        /**
         * getShopTime shares "v2/shop/setting" with getFosterCareOverdue, so both names reach one
         * endpoint.
         */
        public static final  String getShopTime = MODULE + "shop/setting";
        /**
         * getSmsCategory resolves to "v2/group_sms/get/category".
         */
        public static final  String getSmsCategory = MODULE + "group_sms/get/category";
        /**
         * getTvBoxBrandList resolves to "v2/tv_box/shop/brand_list".
         */
        public static final  String getTvBoxBrandList = MODULE + "tv_box/shop/brand_list";
        /**
         * getTvBoxBrandMaterialDetail ("tv_box/fodder_info") differs from
         * getTvBoxBrandMaterialList ("tv_box/shop/fodder_list").
         */
        public static final  String getTvBoxBrandMaterialDetail = MODULE + "tv_box/fodder_info";
        /**
         * getTvBoxBrandMaterialList resolves to "v2/tv_box/shop/fodder_list".
         */
        public static final  String getTvBoxBrandMaterialList = MODULE + "tv_box/shop/fodder_list";
        /**
         * getTvBoxBroadcastList ("tv_box/broadcast_list") differs from getTvBoxRollList
         * ("tv_box/broadcast_roll").
         */
        public static final  String getTvBoxBroadcastList = MODULE + "tv_box/broadcast_list";
        /**
         * getTvBoxChainList resolves to "v2/tv_box/chain/info".
         */
        public static final  String getTvBoxChainList = MODULE + "tv_box/chain/info";
        /**
         * getTvBoxCount resolves to "v2/tv_box/box/count".
         */
        public static final  String getTvBoxCount = MODULE + "tv_box/box/count";
        /**
         * getTvBoxRollList resolves to "v2/tv_box/broadcast_roll".
         */
        public static final  String getTvBoxRollList = MODULE + "tv_box/broadcast_roll";
        /**
         * getUserFreeHours resolves to "v2/Task/Bespoke/getUserFreeHours".
         */
        public static final  String getUserFreeHours = MODULE + "Task/Bespoke/getUserFreeHours";
        /**
         * getUserInfo resolves to "v2/User/getUserInfo".
         */
        public static final  String getUserInfo = MODULE + "User/getUserInfo";
        /**
         * getViceScreenSetting and setViceScreenSetting use "shop/setting/get/second_screen" and
         * "shop/setting/save/second_screen".
         */
        public static final  String getViceScreenSetting = MODULE + "shop/setting/get/second_screen";
        /**
         * getWindowOrderList resolves to "v2/member/order/list".
         */
        public static final  String getWindowOrderList = MODULE + "member/order/list";
        /**
         * greetingCardSearch uses MODULE, while GreetingCardNames writes its "v2/" prefix as a
         * literal.
         */
        public static final  String greetingCardSearch = MODULE + "GreetingCard/search";
        /**
         * joinFightGroup resolves to "v2/pin/shop/join".
         */
        public static final  String joinFightGroup = MODULE + "pin/shop/join";
        /**
         * leasonMall resolves to "v2/leasonmall/search".
         */
        public static final  String leasonMall = MODULE + "leasonmall/search";
        /**
         * liveDeviceList resolves to "v2/foster/device_list".
         */
        public static final  String liveDeviceList = MODULE + "foster/device_list";
        /**
         * memberListFromWx resolves to "v2/memberwx/list".
         */
        public static final  String memberListFromWx = MODULE + "memberwx/list";
        /**
         * offMallProduct resolves to "v2/mall/product/off".
         */
        public static final  String offMallProduct = MODULE + "mall/product/off";
        /**
         * openOrCloseMessage resolves to "v2/Shop/openOrCloseMessage".
         */
        public static final  String openOrCloseMessage = MODULE + "Shop/openOrCloseMessage";
        /**
         * orderBatchRefund ("Order/batch_refund") differs from refundOrder ("Order/refund").
         */
        public static final  String orderBatchRefund = MODULE + "Order/batch_refund";
        /**
         * payMentReportPayInfo resolves to "v2/Statistics/report/pw/new".
         */
        public static final  String payMentReportPayInfo = MODULE + "Statistics/report/pw/new";
        /**
         * rechargeBalance resolves to "v2/members/level/recharge".
         */
        public static final  String rechargeBalance = MODULE + "members/level/recharge";
        /**
         * refundAppointmentDeposit resolves to "v2/task/deposit/refund".
         */
        public static final  String refundAppointmentDeposit = MODULE + "task/deposit/refund";
        /**
         * removeMemberFromTag resolves to "v2/shop/tags/del_member".
         */
        public static final  String removeMemberFromTag = MODULE + "shop/tags/del_member";
        /**
         * reportPayWay resolves to "v2/Statistics/report/payway".
         */
        public static final  String reportPayWay = MODULE + "Statistics/report/payway";
        /**
         * reportProduct holds the same string as reportProductNew
         * ("v2/Statistics/reportProductNew").
         */
        public static final  String reportProduct = MODULE + "Statistics/reportProductNew";
        /**
         * returnVipCard resolves to "v2/members/return/member_card".
         */
        public static final  String returnVipCard = MODULE + "members/return/member_card";
        /**
         * saveShopTime shares "v2/shop/setting/save" with setFosterCareOverdue.
         */
        public static final  String saveShopTime = MODULE + "shop/setting/save";
        /**
         * saveShopTvBoxPoster resolves to "v2/tv_box/shop_poster/save".
         */
        public static final  String saveShopTvBoxPoster = MODULE + "tv_box/shop_poster/save";
        /**
         * sendExcelEmail resolves to "v2/excel/send/email".
         */
        public static final  String sendExcelEmail = MODULE + "excel/send/email";
        /**
         * setNursingSetting resolves to "v2/cosmetology_setting/set".
         */
        public static final  String setNursingSetting = MODULE + "cosmetology_setting/set";
        /**
         * setViceScreenSetting resolves to "v2/shop/setting/save/second_screen".
         */
        public static final  String setViceScreenSetting = MODULE + "shop/setting/save/second_screen";
        /**
         * shopbespokelistforday resolves to "v2/Task/Bespoke/shopbespokelistforday".
         */
        public static final  String shopbespokelistforday = MODULE + "Task/Bespoke/shopbespokelistforday";
        /**
         * swOrderClose resolves to "v2/member/order/close".
         */
        public static final  String swOrderClose = MODULE + "member/order/close";
        /**
         * swOrderDistribution resolves to "v2/member/order/distribution".
         */
        public static final  String swOrderDistribution = MODULE + "member/order/distribution";
        /**
         * upDateShopPrint holds the same string as updatePrint ("v2/shop/update/print").
         */
        public static final  String upDateShopPrint = MODULE + "shop/update/print";
        /**
         * updateBrandShare resolves to "v2/merchant/brand/fodder/share".
         */
        public static final  String updateBrandShare = MODULE + "merchant/brand/fodder/share";
        /**
         * updateMarketProduct resolves to "v2/market/product/update".
         */
        public static final  String updateMarketProduct = MODULE + "market/product/update";
        /**
         * updateMemberLevel ("Members/updateMemberLevelId") differs from editMemberLevel
         * ("Members/batch/edit/member_level").
         */
        public static final  String updateMemberLevel = MODULE + "Members/updateMemberLevelId";
        /**
         * updateOrderMark ("Order/updateMark") differs from updateMark ("Task/updateMark").
         */
        public static final  String updateOrderMark = MODULE + "Order/updateMark";
        /**
         * updatePosterDiyCount resolves to "v2/poster/update/diy".
         */
        public static final  String updatePosterDiyCount = MODULE + "poster/update/diy";
        /**
         * windowOrderRefund resolves to "v2/member/order/refund".
         */
        public static final  String windowOrderRefund = MODULE + "member/order/refund";
    }

    //支付方式
    public static class payWay{
        /**
         * Payment method codes are held as Strings, so a code read from elsewhere must be compared
         * with equals. The == operator compares references, and a string that was parsed or built
         * at run time is usually not the same object as these literals. Each of the ten codes is
         * distinct.
         */
        public static final String Alipay= "1";
        /**
         * WeChatWallet is "2", distinct from WeChatCollection, which is "8".
         */
        public static final String WeChatWallet= "2";
        /**
         * CashPayment is "3".
         */
        public static final String CashPayment= "3";
        /**
         * The codes are declared out of numeric order: ArrearsPayment "6" comes before
         * OtherPayment "7" and BalancePayment "5". Lookups must go by value, not by position.
         */
        public static final String ArrearsPayment = "6";
        /**
         * ScanCodeCollection is the only two-character code. As strings, "20" sorts before "3", so
         * any ordering by code must parse the value to a number first.
         */
        public static final String ScanCodeCollection = "20";
        /**
         * AlipayCollection is "9", distinct from Alipay, which is "1".
         */
        public static final String AlipayCollection = "9";
        /**
         * WeChatCollection is "8".
         */
        public static final String WeChatCollection = "8";
        /**
         * OtherPayment is "7".
         */
        public static final String OtherPayment = "7";
        /**
         * BalancePayment is "5".
         */
        public static final String BalancePayment = "5";

        /**
         * SwingCard completes the set: the codes cover "1" to "9" once each, plus "20".
         */
        public static final String SwingCard = "4";
    }

    //设置权限
    public static class power{
        /**
         * Permission codes are Strings too and need equals for comparison. They run without gaps
         * from "1" to "31", then jump to "61" and "62", and no two constants share a code.
         */
        public static final String ShopAuthAdmin = "1";   //管理员
        /**
         * ShopAuthCustomerPhone is "2".
         */
        public static final String ShopAuthCustomerPhone = "2";   //会员联系方式
        /**
         * ShopAuthReport is "3".
         */
        public static final String ShopAuthReport = "3";   //销售经营查询
        /**
         * ShopAuthInPrice is "4".
         */
        public static final String ShopAuthInPrice = "4";   //采购价
        /**
         * ShopAuthCashier is "5".
         */
        public static final String ShopAuthCashier = "5";   //收银功能
        /**
         * ShopAuthProduct is "6".
         */
        public static final String ShopAuthProduct = "6";   //商品管理功能
        /**
         * ShopAuthExpenditure is "7".
         */
        public static final String ShopAuthExpenditure = "7";   //收支管理
        /**
         * ShopAuthFindSale is "8".
         */
        public static final String ShopAuthFindSale = "8";   //销售单查询
        /**
         * ShopAuthMonthOrder is "9", the last single-digit code; from "10" on, codes are two
         * characters.
         */
        public static final String ShopAuthMonthOrder = "9";   //销售总额查询
        /**
         * ShopAuthMonthLoad is "10"; sorted as text it would land before "2".
         */
        public static final String ShopAuthMonthLoad = "10";   //储值额查询
        /**
         * ShopAuthMemberLoad is "11".
         */
        public static final String ShopAuthMemberLoad = "11";   //会员卡消费
        /**
         * ShopAuthMemberLevel ("12") and ShopAuthVipCard ("29") are separate codes despite similar
         * comments.
         */
        public static final String ShopAuthMemberLevel = "12";   //会员卡办理
        /**
         * ShopAuthOrderTime is "13".
         */
        public static final String ShopAuthOrderTime = "13";   //总销售额查询于储值额查询
        /**
         * ShopAuthToolPoster is "14".
         */
        public static final String ShopAuthToolPoster = "14";   //海报制作
        /**
         * ShopAuthToolScracher is "15".
         */
        public static final String ShopAuthToolScracher = "15";   //刮刮卡工具
        /**
         * ShopAuthToolSchool is "16".
         */
        public static final String ShopAuthToolSchool = "16";   //校园商学院
        /**
         * ShopAuthToolMiniManger is "17".
         */
        public static final String ShopAuthToolMiniManger = "17";   //小程序管理
        /**
         * ShopAuthStocktaking is "18".
         */
        public static final String ShopAuthStocktaking = "18";   //盘点功能
        /**
         * ShopAuthDataExport is "19".
         */
        public static final String ShopAuthDataExport = "19";   //数据导出
        /**
         * ShopAuthWindow is "20".
         */
        public static final String ShopAuthWindow = "20";   //橱窗小店
        /**
         * ShopAuthCreateMarket is "21".
         */
        public static final String ShopAuthCreateMarket = "21";   //开通砍价活动权限
        /**
         * ShopAuthMarket carries the same trailing comment as the line above but a different code,
         * "22", so the two are separate permissions.
         */
        public static final String ShopAuthMarket = "22";   //开通砍价活动权限
        /**
         * ShopAuthExchangeMarket is "23".
         */
        public static final String ShopAuthExchangeMarket = "23";   //兑换砍价币
        /**
         * ShopAuthMemberPoint is "24".
         */
        public static final String ShopAuthMemberPoint = "24";   //会员积分
        /**
         * ShopAuthFightGroup is "25".
         */
        public static final String ShopAuthFightGroup = "25";   //拼团
        /**
         * ShopAuthCommisssion is "26".
         */
        public static final String ShopAuthCommisssion = "26";   //提成设置
        /**
         * ShopAuthSms is "27".
         */
        public static final String ShopAuthSms = "27";   //开通短信功能
        /**
         * ShopAuthMemberModify is "28".
         */
        public static final String ShopAuthMemberModify = "28";   //修改会员信息
        /**
         * ShopAuthVipCard is "29".
         */
        public static final String ShopAuthVipCard = "29";   //办理会员卡
        /**
         * ShopAuthModifyCashPrice is "30".
         */
        public static final String ShopAuthModifyCashPrice = "30";   //授权修改收银商品价格
        /**
         * ShopAuthSalary is "31", the end of the unbroken run that starts at "1".
         */
        public static final String ShopAuthSalary = "31";   //薪资管理权限
        /**
         * ShopAuthInAndOut jumps to "61", so codes "32" to "60" match no constant here.
         */
        public static final String ShopAuthInAndOut = "61";   //进销存
        /**
         * ShopOrderProfit is "62", the highest permission code in the table.
         */
        public static final String ShopOrderProfit = "62";   //订单利润
    }

}
