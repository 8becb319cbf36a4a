/*
 * Runs the shop app's home screen: a four-column grid of feature tiles with a header and a footer,
 * which is a banner pager and three stat counters above and a sign-out row below. onCreate sets up
 * the status bar, analytics and permissions, then starts network loads. User info is matched
 * against CustomApp.shopId before the index stats load, and the category tree loads in parallel.
 * All shared data, including the current shop, the permission flags and the category and banner
 * lists, lives in static CustomApp fields that other screens read. Pull-to-refresh and shop
 * switching reload that data, and the back key needs a second press to exit.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.HomeAdapter;
import com.calritia.snailshop.adapter.RollPagerAdapter;
import com.calritia.snailshop.customview.AddStorePopupWindow;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.customview.RollPagerView;
import com.calritia.snailshop.dataBean.BannerMsg;
import com.calritia.snailshop.dataBean.HomeData;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.dataBean.ShopsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every title, header and footer view wired in initEvent,
 * and onClick tells them apart by view id.
 */
public class HomeActivity extends Activity implements View.OnClickListener, RemindDialog.RemindDialogCallBack {

    /**
     * The field name matches its type name, so unqualified uses such as
     * LRecyclerViewAdapter.addHeaderView resolve to this field rather than the class; it wraps
     * homeAdapter so a header and footer can sit around the grid tiles.
     */
    private LRecyclerViewAdapter LRecyclerViewAdapter;
    private LRecyclerView LRecycler_home;

    private LinearLayout ll_home_shopName;
    private TextView tv_homeTitleText;
    private ImageView image_homeTitle_image;
    private ImageView iv_home_seting;
    private RelativeLayout rl_home_title;
    private RelativeLayout rl_home_signOut;
    private ImageView iv_home_service;
    private AddStorePopupWindow addStorePopupWindow;
    private LinearLayout ll_needtodo;
    private LinearLayout ll_home_CustomerThisMonth;
    private LinearLayout ll_home_RechargeThisMonth;
    private RollPagerView mRollViewPager;
    private TextView tv_HP_toDo;
    private TextView tv_HP_customer;
    private TextView tv_HP_recharge;
    private AVLoadingIndicatorView av_home;

    /**
     * Parallel to homePic: index i of each array makes one tile, so both must keep the same length
     * and order. The onMyItemClick switch matches these exact label strings, so renaming a label
     * here needs the same change there.
     */
    private String[] nameStr = new String[]{"收银", "会员", "商品管理", "百宝袋", "查询销售", "报表", "支出", "小工具"};
    private int[] homePic = new int[]{R.drawable.cashier, R.drawable.vip, R.drawable.goods, R.drawable.bag, R.drawable.home_xscx, R.drawable.report_form, R.drawable.expenditure, R.drawable.foster_care};
    private HomeAdapter homeAdapter;
    private View header;
    /**
     * The tile list handed to homeAdapter; refresh clears and refills this same list instead of
     * replacing it.
     */
    private ArrayList<HomeData> homeDatas;
    private View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so the translucent status bar and its tint
        // are only applied there; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        // Must come before initView, because the findViewById calls there need this layout in
        // place.
        setContentView(R.layout.activity_home);

        //百度统计功能
        StatService.start(this);
        StatService.setDebugOn(true);

        // Runs before initView, as it also precedes setPermissions in the refresh path, because
        // setPermissions reads the CustomApp permission flags.
        CustomApp.setPowers(CustomApp.type, CustomApp.shopPowers); //添加权限
        // The screen width is stored first so it is in CustomApp before anything else on this
        // screen runs.
        getWith();
        getShopName();
        getCategoryData();
        initView();
        initEvent();
        // The loading indicator stays up until getIndexData succeeds, since that callback is the
        // only place it is hidden.
        av_home.smoothToShow();

        mRollViewPager.setAnimationDurtion(300);
        mRollViewPager.setAdapter(new RollPagerAdapter(HomeActivity.this, mRollViewPager));

        //点击通知栏意见反馈处理
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            String title = "蜗牛客服";
            ConsultSource source = new ConsultSource("Home", "Home", "custom information string");
            Unicorn.openServiceActivity(HomeActivity.this, title, source);
            setIntent(new Intent());//去除intent
        }
    }

    /**
     * Publishes the screen width in pixels through CustomApp.with for use elsewhere.
     */
    private void getWith() {
        //获取手机分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; //width
        int heightPixels = dm.heightPixels;
        CustomApp.with = screenWidth;
    }

    /**
     * Called only from the refresh path. It empties the shared banner list, then appends one
     * BannerMsg per array element with its banner_id, image and url strings, so the list holds
     * only the latest response.
     */
    private void getBanner() {
        if (CustomApp.bannerMsglist != null) {
            CustomApp.bannerMsglist.clear();
        }
        ShopHttp.getBanner(new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray bannerArry = (JSONArray) result;
                    if (bannerArry != null) {
                        for (int i = 0; i < bannerArry.length(); i++) {
                            JSONObject bannerObj = JsUtils.getJsobjectByPosition(bannerArry, i);
                            BannerMsg bannerMsg = new BannerMsg();
                            bannerMsg.setBanner_id(JsUtils.getValueByName("banner_id", bannerObj));
                            bannerMsg.setImage(JsUtils.getValueByName("image", bannerObj));
                            bannerMsg.setUrl(JsUtils.getValueByName("url", bannerObj));
                            CustomApp.bannerMsglist.add(bannerMsg);
                        }
                    }
                }
                // Every result, success or not, is passed on to ReListener after the local
                // handling.
                super.result(code, result);
            }
        });
    }

    /**
     * Loads the category tree for the current CustomApp.shopId; it runs at creation, after a shop
     * switch and on each refresh.
     */
    private void getCategoryData() {
        GoodsHttp.getCategory(CustomApp.shopId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray categoryArray = (JSONArray) result;
                    getCategory(categoryArray);
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Builds a two-level category tree into a fresh CustomApp.categoryMsgList, so a null array
     * leaves an empty list rather than the previous shop's data. For example, [{name:A,
     * category_id:1, list:[{name:B, category_id:2}]}] gives one entry A whose child list holds B.
     * Children get no child list of their own.
     */
    private void getCategory(JSONArray array) {
        CustomApp.categoryMsgList = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ProductCategoryMsg productCategoryMsg = new ProductCategoryMsg();
                JSONObject category = JsUtils.getJsobjectByPosition(array, i);
                String catagoryname = JsUtils.getValueByName("name", category);
                String catagoryid = JsUtils.getValueByName("category_id", category);
                productCategoryMsg.setName(catagoryname);
                productCategoryMsg.setCategory_id(catagoryid);

                // When no "list" array comes back, the child list stays empty rather than null.
                JSONArray smallcatagory = JsUtils.getjsonArrayByName("list", category);
                ArrayList<ProductCategoryMsg> smallCategoryList = new ArrayList<>();
                if (smallcatagory != null) {
                    for (int j = 0; j < smallcatagory.length(); j++) {
                        ProductCategoryMsg smallCategory = new ProductCategoryMsg();
                        JSONObject smallcategory_obj = JsUtils.getJsobjectByPosition(smallcatagory, j);
                        String smallcategoryname = JsUtils.getValueByName("name", smallcategory_obj);
                        String smallcategoryId = JsUtils.getValueByName("category_id", smallcategory_obj);
                        smallCategory.setName(smallcategoryname);
                        smallCategory.setCategory_id(smallcategoryId);
                        smallCategoryList.add(smallCategory);
                    }
                }
                productCategoryMsg.setCategoryList(smallCategoryList);
                CustomApp.categoryMsgList.add(productCategoryMsg);
            }
        }

    }

    /**
     * Fetches the user's shops. With none, or no shops array at all, it sends the user to
     * AddShopActivity and closes this screen. Otherwise the entry whose shop_id equals
     * CustomApp.shopId becomes the current shop, and if none matches the current shop is left as
     * it was.
     */
    private void getShopName() {
        ShopHttp.getUserInfo(new ReListener(HomeActivity.this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONObject userobj = (JSONObject) result;
                    JSONArray shops = JsUtils.getjsonArrayByName("shops", userobj);
                    if (shops != null) {
                        if (shops.length() == 0) {
                            ActivityJump.toActivity(HomeActivity.this, AddShopActivity.class);
                            finish();
                        }else{
                            for (int i = 0; i < shops.length(); i++) {
                                JSONObject shop = JsUtils.getJsobjectByPosition(shops, i);
                                String shopname = JsUtils.getValueByName("name", shop);
                                String shopid = JsUtils.getValueByName("shop_id", shop);
                                String user_id = JsUtils.getValueByName("user_id", shop);
                                String type = JsUtils.getValueByName("type", shop);
                                String created = JsUtils.getValueByName("created", shop);
                                String powers = JsUtils.getValueByName("powers", shop);
                                String shop_phone = JsUtils.getValueByName("shop_phone", shop);
                                String address = JsUtils.getValueByName("address", shop);
                                String weixin = JsUtils.getValueByName("weixin", shop);
                                String id = CustomApp.shopId;

                                ShopsMsg shopsMsg = new ShopsMsg();
                                // The null check comes first, and a null CustomApp.shopId simply
                                // never matches.
                                if (shopid != null && shopid.equals(id)) {
                                    shopsMsg.setShopId(shopid);
                                    shopsMsg.setShopName(shopname);
                                    shopsMsg.setType(type);
                                    shopsMsg.setUser_id(user_id);
                                    shopsMsg.setCreated(created);
                                    shopsMsg.setPowers(powers);
                                    shopsMsg.setAddress(address);
                                    shopsMsg.setShop_phone(shop_phone);
                                    shopsMsg.setWeiXin(weixin);
                                    CustomApp.setNowShop(shopsMsg);
                                }
                            }
                            // Index stats are requested only after the shop list is processed, and
                            // once per response even when no shop matched.
                            getIndexData();
                        }
                    }else{
                        ActivityJump.toActivity(HomeActivity.this, AddShopActivity.class);
                        finish();
                    }

                }
                super.result(code, result);
            }
        });
    }

    /**
     * Fills the three header counters. The amount goes through a double before display, so "12"
     * shows as "12.0" and "12.50" as "12.5". Success is also the only point where the loading
     * indicator is hidden.
     */
    public void getIndexData() {
        ShopHttp.getIndexData(CustomApp.shopId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    String unfinishedTask = JsUtils.getValueByName("unfinishedTask", (JSONObject) result);
                    String orderCount = JsUtils.getValueByName("orderCount", (JSONObject) result);
                    String amount = JsUtils.getValueByName("amount", (JSONObject) result);
                    double dAmount = Double.parseDouble(amount);
                    tv_HP_toDo.setText(unfinishedTask);
                    tv_HP_customer.setText(orderCount);
                    tv_HP_recharge.setText(dAmount + "");
                    av_home.smoothToHide();
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Called after CustomApp.setNowShop has switched shops. The title is taken from
     * CustomApp.shopName. Both category positions go back to 0 because the old indices point into
     * the previous shop's tree. Then stats and categories are reloaded for the new shop id.
     */
    private void changeShopName() {  //切换店铺
        av_home.smoothToShow();
        tv_homeTitleText.setText(CustomApp.shopName);
        CustomApp.bigCategoryPos = 0;
        CustomApp.smallCategoryPos = 0;
        getIndexData();
        getCategoryData();
    }

    /**
     * Sets or clears only the translucent-status bit: on ORs it into the flags, off ANDs with its
     * complement. The other window flags are kept, and the caller guards for API 19.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Must run after initView, since every listener here goes on a field assigned there. The
     * sign-out row gets its listener even when it is hidden.
     */
    private void initEvent() {
        ll_needtodo.setOnClickListener(this);
        image_homeTitle_image.setOnClickListener(this);
        tv_homeTitleText.setOnClickListener(this);
        ll_home_shopName.setOnClickListener(this);
        ll_home_CustomerThisMonth.setOnClickListener(this);
        ll_home_RechargeThisMonth.setOnClickListener(this);
        image_homeTitle_image.setOnClickListener(this);
        iv_home_service.setOnClickListener(this);
        iv_home_seting.setOnClickListener(this);
        rl_home_signOut.setOnClickListener(this);
    }

    /**
     * The title views and the loader come from the activity layout. The header and footer views
     * are inflated separately, so their children are found through header.findViewById and
     * footer.findViewById, not the activity.
     */
    private void initView() {
        iv_home_service = ((ImageView) findViewById(R.id.iv_home_service));
        tv_homeTitleText = ((TextView) findViewById(R.id.tv_homeTitleText));
        image_homeTitle_image = ((ImageView) findViewById(R.id.image_homeTitle_image));
        iv_home_seting = ((ImageView) findViewById(R.id.iv_home_seting));
        rl_home_title = (RelativeLayout) findViewById(R.id.rl_home_title);
        ll_home_shopName = (LinearLayout) findViewById(R.id.ll_home_shopName);

        // Inflated with no parent; it joins the screen only when added to the list adapter further
        // down.
        header = LayoutInflater.from(this).inflate(R.layout.header_home, null);
        mRollViewPager = ((RollPagerView) header.findViewById(R.id.mRollpagerView));
        tv_HP_toDo = ((TextView) header.findViewById(R.id.tv_HP_toDo));
        tv_HP_customer = ((TextView) header.findViewById(R.id.tv_HP_customer));
        tv_HP_recharge = ((TextView) header.findViewById(R.id.tv_HP_recharge));
        ll_needtodo = (LinearLayout) header.findViewById(R.id.ll_home_needtodo);
        ll_home_CustomerThisMonth = (LinearLayout) header.findViewById(R.id.ll_home_CustomerThisMonth);
        ll_home_RechargeThisMonth = ((LinearLayout) header.findViewById(R.id.ll_home_RechargeThisMonth));
        av_home = ((AVLoadingIndicatorView) findViewById(R.id.av_home));
        tv_homeTitleText.setText(CustomApp.shopName);

        footer = LayoutInflater.from(this).inflate(R.layout.footer_home, null);
        rl_home_signOut = ((RelativeLayout) footer.findViewById(R.id.rl_home_signOut));
        // The sign-out row is shown only for the demo account.
        if (CustomApp.isDemo) {
            rl_home_signOut.setVisibility(View.VISIBLE);
        } else {
            rl_home_signOut.setVisibility(View.GONE);
        }
        LRecycler_home = (LRecyclerView) findViewById(R.id.LRecycler_home);
        // Four tiles per row. All eight tiles make two full rows; with cashier and report turned
        // off, six tiles make rows of four and two.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        LRecycler_home.setLayoutManager(manager);
        homeDatas = new ArrayList<>();
        // The tiles are filled before the adapter is built, so the first layout already shows the
        // permitted ones.
        setPermissions();
        homeAdapter = new HomeAdapter(this, homeDatas);
        LRecyclerViewAdapter = new LRecyclerViewAdapter(homeAdapter);
        LRecycler_home.setAdapter(LRecyclerViewAdapter);
        homeAdapter.setOnMyItemClickListener(new HomeAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, String name) {
                // Dispatch is by label text, not position, because positions shift when
                // setPermissions skips tiles. Only the first label also finishes this screen; the
                // others leave it on the back stack.
                switch (name) {
                    case "收银":
                        MobclickAgent.onEvent(HomeActivity.this, "ReceiveCashActivity");
                        ActivityJump.toActivity(HomeActivity.this, ReceiveCashActivity.class);
                        finish();
                        break;
                    case "会员":
                        MobclickAgent.onEvent(HomeActivity.this, "VipActivity");
                        ActivityJump.toActivity(HomeActivity.this, VipActivity.class);
                        break;
                    case "商品管理":
                        MobclickAgent.onEvent(HomeActivity.this, "GoodsManageActivity");
                        ActivityJump.toActivity(HomeActivity.this, GoodsManageActivity.class);
                        break;
                    case "百宝袋":
                        MobclickAgent.onEvent(HomeActivity.this, "BagActivity");
                        ActivityJump.toActivity(HomeActivity.this, BagActivity.class);
                        break;
                    case "查询销售":
                        MobclickAgent.onEvent(HomeActivity.this, "QuerySalesActivity");
                        ActivityJump.toActivity(HomeActivity.this, QuerySalesActivity.class);
                        break;
                    case "报表":
                        MobclickAgent.onEvent(HomeActivity.this, "ReportFormActivity");
                        ActivityJump.toActivity(HomeActivity.this, ReportFormActivity.class);
                        break;
                    case "支出":
                        MobclickAgent.onEvent(HomeActivity.this, "ExpensesActivity");
                        ActivityJump.toActivity(HomeActivity.this, ExpensesActivity.class);
                        break;
                    case "小工具":
                        MobclickAgent.onEvent(HomeActivity.this, "SmallToolActivity");
                        ActivityJump.toActivity(HomeActivity.this, SmallToolActivity.class);
                        break;
                }
            }
        });


        LRecycler_home.setHasFixedSize(true);
        // Header and footer go on the wrapper adapter, so homeAdapter's positions cover only the
        // tiles.
        LRecyclerViewAdapter.addHeaderView(header);
        LRecyclerViewAdapter.addFooterView(footer);
        LRecycler_home.setRefreshProgressStyle(23);
        LRecycler_home.setHeaderViewColor(R.color.Orange, R.color.dark_gray, R.color.white_background);

        // After an 800 ms delay on this thread's Handler, the refresh reissues the shop, category
        // and banner requests and rebuilds the tiles from the current permissions. It then ends
        // the refresh animation. The requests are asynchronous, so the animation ends before their
        // results arrive.
        LRecycler_home.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getShopName();
                        getCategoryData();
                        getBanner();
                        CustomApp.setPowers(CustomApp.type, CustomApp.shopPowers); //添加权限
                        // setPermissions only appends, so without this clear every refresh would
                        // duplicate the tiles.
                        homeDatas.clear();
                        setPermissions();
                        LRecycler_home.refreshComplete(10);
                        LRecyclerViewAdapter.notifyDataSetChanged();

                    }
                }, 800);
            }
        });
    }

    /**
     * Walks the two parallel arrays and appends one HomeData per permitted tile. Indices 0, 2, 4,
     * 5 and 6 each depend on a CustomApp flag, while 1, 3 and 7 always appear. For example, with
     * only cashier false, seven tiles are added, starting from index 1.
     */
    public void setPermissions() { //权限
        for (int i = 0; i < nameStr.length; i++) {
            HomeData homeData = new HomeData();
            homeData.setName(nameStr[i]);
            homeData.setPicture(homePic[i]);

            if (i == 0 && !CustomApp.cashier) {
                continue;
            } else if (i == 2 && !CustomApp.product) {
                continue;
            } else if (i == 4 && !CustomApp.querySale) {
                continue;
            } else if (i == 5 && !CustomApp.report) {
                continue;
            } else if (i == 6 && !CustomApp.expenditure) {
                continue;
            }
            homeDatas.add(homeData);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chat screen opens only when Unicorn reports the service as available; otherwise
            // the tap does nothing.
            case R.id.iv_home_service://联系客服
                if(Unicorn.isServiceAvailable()){
                String title = "蜗牛客服";
                ConsultSource source = new ConsultSource("Home", "Home", "custom information string");
                Unicorn.openServiceActivity(HomeActivity.this,title, source);}
                break;
            // The title area and the title text build the same popup. Picking a shop makes it
            // current, closes the popup, reloads the stats and categories and refreshes the list.
            // Adding a shop is refused for the demo account and for any type other than "1".
            case R.id.ll_home_shopName:    //选择店铺
                addStorePopupWindow = new AddStorePopupWindow(this);
                addStorePopupWindow.setOnMyItemClickListener(new AddStorePopupWindow.OnMyItemClickListener() {
                    @Override
                    public void onMyItemClick(int position, Object object) {
                        ShopsMsg shopsMsg = (ShopsMsg) object;
                        CustomApp.setNowShop(shopsMsg);
                        addStorePopupWindow.dismiss();
                        changeShopName();
                        LRecycler_home.refresh();
                    }

                    @Override
                    public void onAddShopClick() {
                        if (CustomApp.isDemo) {
                            ToasUtils.toastShort(HomeActivity.this, "演示账号无法添加！");
                            return;
                        }
                        if (!CustomApp.type.equals("1")) {
                            ToasUtils.toastShort(HomeActivity.this, "店员无法添加店铺！");
                            return;
                        }
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, AddShopActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
                addStorePopupWindow.showPopupWindow(rl_home_title, this);
                // The arrow points up while the popup is open; the dismiss listener turns it back
                // down however the popup closes.
                image_homeTitle_image.setImageDrawable(getResources().getDrawable(R.drawable.home_arrow_u));
                addStorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        image_homeTitle_image.setImageDrawable(getResources().getDrawable(R.drawable.home_arrow_d));
                    }
                });
                break;
            // Same popup and handling as the title-area case above.
            case R.id.tv_homeTitleText: //选择店铺
                addStorePopupWindow = new AddStorePopupWindow(this);
                addStorePopupWindow.setOnMyItemClickListener(new AddStorePopupWindow.OnMyItemClickListener() {
                    @Override
                    public void onMyItemClick(int position, Object object) {
                        ShopsMsg shopsMsg = (ShopsMsg) object;
                        CustomApp.setNowShop(shopsMsg);
                        addStorePopupWindow.dismiss();
                        changeShopName();
                        LRecycler_home.refresh();
                    }

                    @Override
                    public void onAddShopClick() {
                        if (CustomApp.isDemo) {
                            ToasUtils.toastShort(HomeActivity.this, "演示账号无法添加！");
                            return;
                        }
                        if (!CustomApp.type.equals("1")) {
                            ToasUtils.toastShort(HomeActivity.this, "店员无法添加店铺！");
                            return;
                        }
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, AddShopActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
                addStorePopupWindow.showPopupWindow(rl_home_title, this);
                image_homeTitle_image.setImageDrawable(getResources().getDrawable(R.drawable.home_arrow_u));
                addStorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        image_homeTitle_image.setImageDrawable(getResources().getDrawable(R.drawable.home_arrow_d));
                    }
                });
                break;
            // Opening settings also closes this screen.
            case R.id.iv_home_seting:  //设置
                MobclickAgent.onEvent(this, "SetingActivity");
                ActivityJump.toActivity(this, SetingActivity.class);
                finish();
                break;
            // Clears the login through CustomApp.outLogin, then opens the login screen with
            // CLEAR_TOP and finishes this one.
            case R.id.rl_home_signOut:  //退出登陆
                CustomApp.outLogin();
                startActivity(new Intent(HomeActivity.this, LoginAcitivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case R.id.ll_home_needtodo: //待办事项
                MobclickAgent.onEvent(this, "ToDoActivity");
                ActivityJump.toActivity(this, ToDoActivity.class);
                break;
            case R.id.ll_home_CustomerThisMonth: //本月顾客数
                MobclickAgent.onEvent(this, "CustomerThisMonthActivity");
                ActivityJump.toActivity(this, CustomerThisMonthActivity.class);
                break;
            case R.id.ll_home_RechargeThisMonth: //本月充值数
                MobclickAgent.onEvent(this, "RechargeThisMonthActivity");
                ActivityJump.toActivity(this, RechargeThisMonthActivity.class);
                break;
        }

    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * count as outside the window.
     */
    private long clickTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * A second press within 2000 ms of the hint exits; any later press only shows the hint again.
     * For example, presses at 10000 and 11500 ms differ by 1500, so the app exits. A second press
     * at 12500 ms instead differs by 2500, so the hint shows again and clickTime resets. On exit
     * the screen finishes, MobclickAgent is told the process is ending, and System.exit stops the
     * process.
     */
    private void exit() {
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再次点击退出", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            finish();
            MobclickAgent.onKillProcess(this);
            System.exit(0);
        }
    }

    @Override
    public void cancelCallBack(String tag) {
        
    }

    @Override
    public void entryCallBack(String tag) {
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("主页"); //统计页面
        MobclickAgent.onResume(HomeActivity.this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页");
        MobclickAgent.onPause(HomeActivity.this);
    }

}
