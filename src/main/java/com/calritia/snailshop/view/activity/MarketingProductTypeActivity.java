/*
 * Lets the user choose whether to add products to a marketing activity by product or by category,
 * then returns the choice to the caller. The activity type, platform, activity id and any
 * preselected products or categories come in through the launch extras. Each option opens a
 * chooser screen for a result, and that result is copied back under EXTRA_PRODUCTS with code 0 or
 * EXTRA_CATEGORIES with code 1 before this screen finishes. When a preselection exists or the type
 * is 8, the first onResume skips the option list and opens the matching chooser directly. Product
 * selections can also arrive through an EventBus event instead of an activity result.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.event.MarketSelectedProductEvent;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.view.adapter.MarketingProductTypeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>功能模块 营销管理 选择商品或分类</p>
 */
public class MarketingProductTypeActivity extends BaseNewActivity {

    /**
     * Keys under which the chosen products or categories are returned; EXTRA_PRODUCTS also carries
     * the preselected products in the launch extras.
     */
    public static final String EXTRA_CATEGORIES = "categories";
    public static final String EXTRA_PRODUCTS = "product_list";
    /**
     * Callers tell a category result from a product result by these result codes.
     */
    public static final int RESULT_CODE_CATEGORIES = 1;
    public static final int RESULT_CODE_PRODUCTS = 0;

    // region view
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * List holding the two option rows built in initView.
     */
    @BindView(R.id.rv_mpt)
    RecyclerView rvMpt;
    // endregion

    // region 数据结构
    /** 类型 */
    private int mKind;
    /** 平台 */
    private int mPlatform;
    /** 活动ID  */
    private int mActivityId;
    /** 选中的商品 数组 */
    private ArrayList<ProductBean> mProducts;
    /** 选中的分类 数组 */
    private ArrayList<CategoryInfo> mCategories;
    /**
     * Row order matters: position 0 is by product and position 1 is by category, matching the
     * switch in initEvent.
     */
    private ArrayList<MarketingProductTypeAdapter.MarketingProductTypeBean> mList;
    private MarketingProductTypeAdapter mAdapter;
    // endregion

    // region 逻辑变量
    /** 请求 商品列表 标识 */
    private final int REQ_PRODUCTS = 0;
    /** 请求 分类列表 标识 */
    private final int REQ_CATEGORIES = 1;
    /**
     * Set once onResume has auto-launched a chooser, so the next resume closes this screen instead
     * of showing the option list.
     */
    private boolean isNeedResumeFinish = false;
    /**
     * Makes the auto-launch check in onResume run on the first resume only.
     */
    private boolean isFistLaunch = true;
    // endregion

    // region init

    @Override
    protected int getContentViewId() {
        return R.layout.activity_marketing_product_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // lifetime.
        EventBus.getDefault().register(this);
        Bundle b = getIntent().getExtras();
        if (null != b) {
            // Missing keys default to 0; a kind of 0 makes proxyChooseProducts return without
            // opening anything.
            mKind = b.getInt("kind", 0);
            mPlatform = b.getInt("platform", 0);
            mActivityId = b.getInt("activity_id", 0);
            // Either list may be null when the caller passed no preselection.
            mProducts = b.getParcelableArrayList(EXTRA_PRODUCTS);
            mCategories = b.getParcelableArrayList(EXTRA_CATEGORIES);
        }
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from an auto-launched chooser lands here. onActivityResult runs before
        // onResume, so a returned selection has already finished the screen, and a cancelled
        // chooser is closed here.
        if (isNeedResumeFinish) {
            finish();
            return;
        }
        if (!isFistLaunch) {
            return;
        }
        isFistLaunch = false;
        // Preselected products take precedence over preselected categories, and either takes
        // precedence over the kind-8 shortcut.
        if (!ArrayUtils.nullOrEmpty(mProducts)) {
            proxyChooseProducts();
            isNeedResumeFinish = true;
            return;
        }

        if (!ArrayUtils.nullOrEmpty(mCategories)) {
            proxyChooseCategories();
            isNeedResumeFinish = true;
            return;
        }

        // 阶梯折扣 直接选择商品
        if (8 == mKind) {
            // For kind 8 the product chooser opens even with nothing preselected.
            proxyChooseProducts();
            isNeedResumeFinish = true;
        }

    }

    /**
     * 初始化界面
     */
    private void initView() {
        titleName.setText("添加商品");

        mList = new ArrayList<>();
        mList.add(new MarketingProductTypeAdapter.MarketingProductTypeBean(R.drawable.ic_mpt_product, "按商品添加", "可挑选商品进行添加"));
        mList.add(new MarketingProductTypeAdapter.MarketingProductTypeBean(R.drawable.ic_mpt_category, "按分类添加", "可批量选择分类"));

        rvMpt.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MarketingProductTypeAdapter(mList);
        mAdapter.bindToRecyclerView(rvMpt);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The position maps to the row order in mList.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    proxyChooseProducts();
                    break;
                case 1:
                    proxyChooseCategories();
                    break;
                default:
                    break;
            }
        });
    }
    // endregion

    // region 代理 选择 商品列表

    /**
     * 代理 选择 商品列表
     */
    private void proxyChooseProducts() {
        // Builds the product-chooser launch; every supported kind passes the current selection,
        // which may be null, under "selected".
        Intent intent2 = new Intent(this, ProductChooseActivity.class);
        Bundle b2 = new Bundle();
        b2.putInt("activity_id", mActivityId);
        b2.putInt("platform", mPlatform);
        b2.putBoolean("is_preview", true);
        // Kinds 4, 6, 7 and 8 also send a p_type string, and kinds 6 to 8 add is_use_obj; for
        // example, kind 7 sends is_use_obj true and p_type "5".
        switch (mKind) {
            case 1: // 商品优惠
            case 2: // 优惠满减
            case 3: // 优惠满送
                b2.putParcelableArrayList("selected", mProducts);
                break;
            case 4:
                b2.putParcelableArrayList("selected", mProducts);
                b2.putString("p_type", "4");
                break;
            case 6: // 买赠
                b2.putBoolean("is_use_obj", true);
                b2.putParcelableArrayList("selected", mProducts);
                b2.putString("p_type", "3");
                break;
            case 7: // 第N件N折
                b2.putBoolean("is_use_obj", true);
                b2.putParcelableArrayList("selected", mProducts);
                b2.putString("p_type", "5");
                break;
            case 8: // 阶梯折扣
                b2.putBoolean("is_use_obj", true);
                b2.putParcelableArrayList("selected", mProducts);
                b2.putString("p_type", "6");
                break;
            // Any other kind, such as 0 or 5, starts nothing, so tapping the product row has no
            // effect.
            default:
                return;
        }
        intent2.putExtras(b2);
        startActivityForResult(intent2, REQ_PRODUCTS);
    }
    // endregion

    // region 代理 选择 分类列表

    /**
     * 代理 选择 分类列表
     */
    private void proxyChooseCategories() {
        // Maps the kind to the is_cash extra: 7 gives 6, 6 gives 4 and 4 gives 5. Any other kind
        // keeps -1 and leaves the extra out.
        int isCash = -1;
        if (7 == mKind) {
            isCash = 6;
        }
        if (6 == mKind) {
            isCash = 4;
        }
        if (4 == mKind) {
            isCash = 5;
        }
        // Unlike the product path, the category chooser opens for every kind.
        Intent intent2 = new Intent(this, ShoppingCardCategoryActivity.class);
        intent2.putParcelableArrayListExtra("list", mCategories);
        intent2.putExtra("is_only_choose", true);
        intent2.putExtra("activity_id", mActivityId);
        intent2.putExtra("platform", mPlatform);
        intent2.putExtra("title", "按分类添加");
        if (isCash >= 0) {
            intent2.putExtra("is_cash", isCash);
        }
        startActivityForResult(intent2, REQ_CATEGORIES);
    }
    // endregion

    // region 返回结果
    // region 处理 选择商品 返回结果

    /**
     * 处理 选择商品 返回结果
     *
     * @param data {@link Intent}
     */
    private void setProductResult(Intent data) {
        // A null result (for example a back-press in the chooser) neither sets a result nor
        // finishes here; onResume handles closing in that case.
        if (null == data) {
            return;
        }
        // Kinds 1 and 4 pass the chooser's Intent back unchanged. The others read its
        // "product_list" and put it back under EXTRA_PRODUCTS.
        switch (mKind) {
            case 1: // 商品优惠
            case 4:
                setResult(RESULT_CODE_PRODUCTS, data);
                break;
            case 2: // 优惠满减
            case 3: // 优惠满送
            case 6: // 买赠
            case 7: // 第N件N折
            case 8: // 阶梯折扣
                // 商品数组
                ArrayList<ProductBean> list2 = data.getParcelableArrayListExtra("product_list");
                data.putParcelableArrayListExtra(EXTRA_PRODUCTS, list2);
                setResult(RESULT_CODE_PRODUCTS, data);
                break;
            // Unlisted kinds set no result, but the screen still finishes below.
            default:
                break;
        }
        finish();
    }
    // endregion

    // region 处理 选择分类 返回结果

    /**
     * 处理 选择分类 返回结果
     *
     * @param data {@link Intent}
     */
    private void setCategoriesResult(Intent data) {
        // A null result leaves the screen open so the user can pick again unless onResume closes
        // it.
        if (null == data) {
            return;
        }
        // The chooser returns categories under "list"; they are added under EXTRA_CATEGORIES as
        // well, so the caller sees both keys.
        ArrayList<CategoryInfo> list = data.getParcelableArrayListExtra("list");
        // 选中的分类 数组
        data.putParcelableArrayListExtra(EXTRA_CATEGORIES, list);
        setResult(RESULT_CODE_CATEGORIES, data);
        finish();
    }
    // endregion

    // region 重写 onActivityResult

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing depends only on which chooser answered; the chooser's resultCode is not checked.
        switch (requestCode) {
            case REQ_PRODUCTS:
                // 处理 选择商品 返回结果
                setProductResult(data);
                break;
            case REQ_CATEGORIES:
                // 处理 选择分类 返回结果
                setCategoriesResult(data);
                break;
            default:
                break;
        }
    }
    // endregion

    // region event bus

    /**
     * 点击 完成 选择商品列表
     *
     * @param event eventBus 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketSelectedProductEvent(MarketSelectedProductEvent event) {
        // Copies into an ArrayList because putParcelableArrayListExtra needs one; a null or empty
        // event list produces an empty result list instead of null.
        ArrayList<ProductBean> list = new ArrayList<>();
        List<ProductBean> list2 = event.getmList();
        if (!ArrayUtils.nullOrEmpty(list2)) {
            list.addAll(list2);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_PRODUCTS, list);
        // Goes through the same per-kind result handling as the activity-result path, so this
        // screen finishes afterward.
        setProductResult(intent);
    }
    // endregion

    // endregion

    // region 点击事件

    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }
    // endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
