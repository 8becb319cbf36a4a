/*
 * Application subclass that loads stored settings into static fields on creation, so any screen
 * can read them without a reference. attachBaseContext installs MultiDex, then onCreate starts
 * push, analytics pre-init and the image loader, restores login, shop, vice-screen, tip, colour
 * and URL state, and registers two activity lifecycle callbacks. The static methods below let
 * screens update login, shop, powers and location later. Most of them write through sp or
 * UserHelper, so they depend on onCreate having run first.
 */
package com.calritia.snailshop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.ViceScreenSettingBean;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.dataBean.UserInfoBean;
import com.calritia.snailshop.utils.BTBoostActivityLifecycle;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.snail.common.base.BaseApplication;
import com.snail.common.utils.randomcolor.RandomColor;
import com.snail.link.utils.SpUtil;
import com.snail.shop.bean.TipStringEntity;
import com.snail.shop.common.util.ProtocolHelper;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.componets.app.AnalysisActivityCallback;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Arrays;
import java.util.List;

public class CustomApp extends BaseApplication{

    /**
     * Null until initApp assigns it, so saveLoginUserMsg, saveLocationInfo and checkMessageTip
     * depend on onCreate having run.
     */
    public static SpUtil sp;
    public static String userId;
    public static String storeLogo;
    public static String shopQrCode;
    public static String shopId;
    /**
     * Read from the "store_id" key with default 0 only when no shop info is stored.
     */
    public static int storeId;
    /**
     * isLogin decides login state from this value alone.
     */
    public static String token;
    public static String shopPhone;
    public static String shopName;
    public static String trueName;
    public static String shopPowers;//老版本效果权限
    public static String userPhone;//用户手机号
    public static String shopAddress;//商家地址
    public static String weChat;
    public static String type;//订单类型
    public static String title;//导航标题
    public static String nickName;
    public static String AppVersion;
    public static String OSVersion;
    /**
     * Built by configClientVersion from OSVersion and AppVersion; if either is still null, the
     * text "null" appears in the string.
     */
    public static String Client_Version;
    public static String deviceModel;
    public static String deviceCarrier;
    public static String sex;//性别
    public static Object object;//相册随机数
    public static double longitude;//经度
    public static double latitude;//纬度
    public static boolean isCustomerMini;//是否是定制小程序
    public static String customerMiniId;//定制小程序id
    public static String avatar;//头像
    public static String AdvBanner;//广告位
    public static int with;//轮播图的宽
    public static boolean isNewRegister;
    public static boolean isAuthentication;
    /**
     * After initApp, holds seven fixed colours at indices 0 to 6, followed by 60 random ones, 67
     * in all.
     */
    public static ArrayList<Integer> colors;
    public static ArrayList<ShopsBean> clerkMsgList;
    public static String locationProvince;
    public static String locationCity;
    public static String locationAddress;
    public static String mJumpUrl;//跳转地址
    public static String mCoinsMallUrl;//金币商城地址
    public static String mServiceUrl;//客服地址
    public static String mStarDownUrl;//阶梯下降提示
    public static String mPinUrl;//拼好货列表页地址
    public static String mPinRule;//拼好货规则
    public static String mChainUrl;//连锁相册合并地址
    public static String mYqrzUrl;//邀请认证
    public static String mImServiceId;//易聊EMMessage的serviceId
    public static String mImServiceName;//易聊EMMessage的serviceName
    public static String mDemoAccount;//易视通演示账号
    public static boolean mIsMainStore;
    /**
     * Set by checkMessageTip from the stored next tip time.
     */
    public static boolean mIsNotShowMessageTip;
    public static boolean mIsNotShowPlusTip;

    public static String print;//小票机器型号
    public static String print_slogan;//小票口号
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    public static CustomApp appContext;
    public static boolean isChain;
    public static boolean isBindWx;
    public static boolean isPlusVersion; //是否是plus 版本
    public static boolean isForever;// 是否是永久版
    public static int mAutoPrintCount = 1;//自动打印时的小票份数
    public static boolean isOpenSuper;//超级店长
    // State shared by the older cashier, product and print screens.
    public static String bigId;
    public static String smallId;
    public static int bigCategoryPos;
    public static int smallCategoryPos;
    public static ArrayList<com.calritia.snailshop.dataBean.ProductCategoryMsg> categoryMsgList;
    public static HashMap<String, ArrayList<com.calritia.snailshop.dataBean.ProductsMsg>> productList;
    public static ArrayList<com.calritia.snailshop.dataBean.ProductsMsg> productsMsgList;
    public static com.calritia.snailshop.dataBean.PrintMsg printMsg;
    public static String printOrderId;
    public static String casher;
    public static boolean useOnceCard;
    public static HashMap<String, Object> activityJump = new HashMap<>();
    public static Class<?> ActivityJump;
    public static int imagePosition;
    public static int addProductImageP;
    public static boolean isDemo;
    public static boolean customerPhone;
    public static boolean inPrice;
    public static ArrayList<com.calritia.snailshop.dataBean.BannerMsg> bannerMsglist = new ArrayList<>();
    // Tiles of the older home screen; tile i needs power code i + 1 (type "1" holds every code).
    public static boolean cashier;
    public static boolean product;
    public static boolean querySale;
    public static boolean report;
    public static boolean expenditure;

    /**
     * Runs before onCreate, so the secondary dex files are installed before any class in them is
     * loaded.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initApp, so getInstance already returns this application during
        // initialization.
        appContext = this;
        initApp();
        registerActivityLifecycleCallbacks(AnalysisActivityCallback.Companion.getInstance());
        registerActivityLifecycleCallbacks(new BTBoostActivityLifecycle());

    }

    private void initApp() {
        Gson gson = GsonFactory.getSingletonGson();
        sp = SpUtil.getInstance();
        // Called before every sp read in this method, so those reads see the imported preferences.
        sp.importFromSharedPreferences(this);
        // Only the pre-init step runs here, with null passed for the key and channel arguments.
        UMConfigure.preInit(this, null, null);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        initAliPush();

        // The flag defaults to false, so on a fresh install initAfterAgreePrivacy is skipped until
        // the flag is stored as true.
        if (sp.getObject("isAgreePrivacyAgreement", false)) {
            ProtocolHelper.with(this).initAfterAgreePrivacy();
        }

        UserInfoBean userInfo = UserHelper.INSTANCE.getUserInfo();
        UserHelper.INSTANCE.syncOldUserData(userInfo);

        ShopsBean currentShopInfo = UserHelper.INSTANCE.getShopsInfo();
        UserHelper.INSTANCE.syncOldShopData(currentShopInfo);


        // Falls back to the legacy keys when UserHelper has no shop, with defaults "0", "0" and 0.
        if (currentShopInfo == null) {  //兼容旧的登录存储
            userId = sp.getObject("user_id", "0");
            shopId = sp.getObject("shopId", "0");
            storeId = sp.getObject("store_id", 0);
        }
        // Reread on every start, whether or not shop info exists.
        token = sp.getObject("token", "");
        // The third argument names the stored type ("b" here, "s" for strings), and the cast must
        // agree with it.
        isPlusVersion = (boolean) sp.getObject("isPlusVersion", false, "b");
        // The default is the four-letter text "null", not a null reference.
        AdvBanner = (String) sp.getObject("advBanner", "null", "s");

        //抽象副屏数据
        Constant.mViceJson = (String) CustomApp.sp.getObject("mViceJson", null, "s");
        // TextUtils.isEmpty covers both a missing value and an empty string, so Gson is never
        // handed either one.
        if (!TextUtils.isEmpty(Constant.mViceJson)) {
            ViceScreenSettingBean bean = gson.fromJson(Constant.mViceJson, ViceScreenSettingBean.class);
            // Gson returns null for the JSON literal null, so this check keeps the flags unchanged
            // in that case.
            if (bean != null) {
                // Uses "1".equals so a missing field gives false instead of throwing; for example,
                // display "1" gives true, while "0" or null gives false.
                Constant.mIsShowVice = "1".equals(bean.getDisplay());
                Constant.mIsShowViceCash = "1".equals(bean.getDisplay_product_list());
                Constant.mIsShowVicePic = "1".equals(bean.getDisplay_slide());
                Constant.mVicePics = bean.getSlide_picture_list();
            }
        }

        String tipInfo = sp.getObject("SP_KEY_V1TIP_INFO", "");
        // A stored tip JSON is parsed; otherwise a fresh TipStringEntity is set, so this step
        // always sets a tip entity.
        if (!TextUtils.isEmpty(tipInfo)) {
            Constant.setTipEntity(gson.fromJson(tipInfo, TipStringEntity.class));
        } else {
            Constant.setTipEntity(new TipStringEntity());
        }

        List<Integer> colorsPre = Arrays.asList(Color.parseColor("#ffae40"),
                Color.parseColor("#6de938"),
                Color.parseColor("#2797fe"),
                Color.parseColor("#794cfa"),
                Color.parseColor("#fed656"),
                Color.parseColor("#32e1ff"),
                Color.parseColor("#1377FF"));
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // random colours are appended.
        colors = new ArrayList<>(colorsPre);
        RandomColor randomColor = new RandomColor();
        // Appends 60 random colours after the fixed seven, so colour lookups can go up to index
        // 66.
        for (int i = 0; i < 60; i++) {
            colors.add(randomColor.randomColor());
        }

        // Starts empty on every process start; nothing is restored from preferences.
        clerkMsgList = new ArrayList<>();

        // Each URL field defaults to an empty string when nothing is stored.
        mJumpUrl = (String) sp.getObject("mJumpUrl", "", "s");
        mServiceUrl = (String) sp.getObject("mServiceUrl", "", "s");
        mCoinsMallUrl = (String) sp.getObject("mCoinsMallUrl", "", "s");
        mPinUrl = (String) sp.getObject("mPinUrl", "", "s");
        mPinRule = (String) sp.getObject("mPinRule", "", "s");
        mChainUrl = (String) sp.getObject("mChainUrl", "", "s");
        mStarDownUrl = (String) sp.getObject("mStarDownUrl", "", "s");
        locationProvince = (String) sp.getObject("location_province", "", "s");
        locationCity = (String) sp.getObject("location_city", "", "s");
        locationAddress = (String) sp.getObject("location_address", "", "s");

        // Runs after sp is ready, because it reads and may clear a stored value.
        checkMessageTip();
    }

    private void initAliPush() {
        PushServiceFactory.init(new PushInitConfig.Builder()
                        .appKey(Constant.ALI_PUSH_APP_KEY)
                        .appSecret(Constant.ALI_PUSH_APP_SECRET)
                        .application(this)
                        .build());
    }

    private void checkMessageTip() {
        // A stored value of 0 means no tip time is set; the method returns early and leaves
        // mIsNotShowMessageTip at its current value.
        long nextMessageTipTime = sp.getObject("next_message_tip_time", 0L);
        if (nextMessageTipTime == 0) {
            return;
        }
        // Divides by 1000 to compare in seconds. For example, with a stored value of 1000, a now
        // of 900 hides the tip, while a now of 1000 shows it and clears the stored value.
        long nowTime = System.currentTimeMillis() / 1000;
        if (nowTime < nextMessageTipTime) {
            mIsNotShowMessageTip = true;
        } else {
            mIsNotShowMessageTip = false;
            // Cleared to 0 so later starts take the early return until a new time is stored.
            sp.putObject("next_message_tip_time", 0L);
        }
    }

    public static CustomApp getInstance() {
        return appContext;
    }


    /**
     * check is login
     */
    public static boolean isLogin() {
        // Only the token counts here; shop and user fields are not consulted.
        if (StringUtils.strIsNull(token)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Brings the in-memory user fields in line with a refreshed user.
     */
    public static void changeUserInfo(UserInfoBean userInfo) {
        UserHelper.INSTANCE.syncOldUserData(userInfo);
    }

    public static void saveLoginUserMsg(LoginInfoBean loginInfoBean) {
        // The token is replaced in memory and preferences only when the login data carries one;
        // otherwise the previous token stays. The user is saved in either case.
        LoginInfoBean.TokenBean token1 = loginInfoBean.getToken();
        if (token1 != null) {
            token = token1.getToken();
            sp.putObject("token", token);
        }
        UserHelper.INSTANCE.saveUserInfo(loginInfoBean.getUser());
    }

    public static void configClientVersion() {
        // For example, OSVersion "11" and AppVersion "2.0" give "Android;11;2.0", or
        // "T1Android;11;2.0" on a T1 device.
        if (SunMiUtils.isSunMiT1()) {
            Client_Version = "T1Android" + ";" + OSVersion + ";" + AppVersion;
        } else {
            Client_Version = "Android" + ";" + OSVersion + ";" + AppVersion;
        }
    }

    /**
     * Both setDefaultShop overloads end in setNowShop(ShopsBean), which stores the shop through
     * UserHelper.
     */
    public static void setDefaultShop(ShopsBean item) {
        setNowShop(item);
    }

    /**
     * The older login screen hands over the shop as the JSON it received.
     */
    public static void setDefaultShop(JSONObject item) {
        // The JSON is converted through its text form into a ShopsBean; a null item throws when
        // toString is called.
        setDefaultShop(GsonFactory.getSingletonGson().fromJson(item.toString(), ShopsBean.class));
    }

    /**
     * The older login screen hands over the login data as the JSON it received.
     */
    public static void setLoginUserMsg(JSONObject result) {
        // Same text round trip as above, producing a LoginInfoBean for saveLoginUserMsg.
        saveLoginUserMsg(GsonFactory.getSingletonGson().fromJson(result.toString(), LoginInfoBean.class));
    }

    /**
     * The older home screen sets its current shop from the fields it read out of the shop JSON.
     */
    public static void setNowShop(com.calritia.snailshop.dataBean.ShopsMsg item) {
        // Unlike the ShopsBean overload, this one only sets the static fields and writes nothing
        // to sp or UserHelper.
        shopId = item.getShopId();
        shopName = item.getShopName();
        type = item.getType();
        shopPowers = item.getPowers();
        shopAddress = item.getAddress();
        shopPhone = item.getShop_phone();
        weChat = item.getWeiXin();
    }

    /**
     * powers is a single code or a comma-separated list of codes.
     */
    public static void setPowers(String type, String powers) {
        // A null powers value yields no codes. Codes are not trimmed, so in "1, 5" the second code
        // is " 5" and matches nothing.
        List<String> codes = powers == null ? new ArrayList<>() : Arrays.asList(powers.split(","));
        // Type "1" turns on every tile whatever the codes are.
        boolean admin = "1".equals(type);
        // Tiles map to codes 1, 3, 5, 6 and 7. For example, type "2" with powers "1,5" turns on
        // cashier and querySale and turns off the other three.
        cashier = admin || codes.contains("1");
        product = admin || codes.contains("3");
        querySale = admin || codes.contains("5");
        report = admin || codes.contains("6");
        expenditure = admin || codes.contains("7");
    }

    public static void setNowShop(ShopsBean item) {
        UserHelper.INSTANCE.saveCurrentShopInfo(item);
    }

    /**
     * Both outLogin overloads perform the same logout through UserHelper, so the context argument
     * has no effect on the result.
     */
    public static void outLogin(Context aty) {
        UserHelper.INSTANCE.logout();
    }

    public static void outLogin() {
        UserHelper.INSTANCE.logout();
    }

    /**
     * Updates memory and preferences together, so initApp restores these three values on the next
     * start.
     */
    public static void saveLocationInfo(String province, String city, String address) {
        locationProvince = province;
        locationCity = city;
        locationAddress = address;
        sp.putObject("location_province", province, "s");
        sp.putObject("location_city", city, "s");
        sp.putObject("location_address", address, "s");
    }
}
