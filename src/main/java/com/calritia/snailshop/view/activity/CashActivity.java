/*
 * Runs the cashier product-picking screen: a category list, a horizontal sub-category strip, a
 * paged product grid, a cart summary bar, a search field and scanner input. User actions go to the
 * injected CashPresenterImpl, which calls back through the CashContract.View methods
 * (showCategory, showProducts, refreshCart and others). Those callbacks refill the lists
 * mCategorys, mSCategorys and mProducts that the three adapters render. Startup runs initView,
 * initRecycler, initEvent and initData in that order. EventBus events from other screens refresh
 * the cart, products or category counts, and onActivityResult handles results from the scan,
 * member and stock screens. On a SunMi T1 the screen instead forwards its launch extras to a
 * Flutter page and finishes at once.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.contract.CashContract;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.CashPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.CashCategoryAdapter;
import com.calritia.snailshop.view.adapter.CashProductV1Adapter;
import com.calritia.snailshop.view.adapter.CashSmallCategoryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CashActivityDialog;
import com.calritia.snailshop.view.customview.CashCartPopup;
import com.calritia.snailshop.view.customview.CashCombinationDialog;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.SwitcherTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.link.utils.ScannerKeyEventHelper;
import com.snail.shop.bean.CashProductEntity;
import com.snail.shop.common.custom.pop.CashSpuPopup;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract, so the presenter both reads this activity's state
 * (getMemberId) and pushes results into it (refreshCart, showProducts and the other overrides).
 */
public class CashActivity extends BaseNewActivity implements CashContract.View {
    /**
     * Filled in initInject, where attachView registers this activity as the view that receives
     * every presenter callback below.
     */
    @Inject
    CashPresenterImpl mPresenter;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_badge)
    BGABadgeTextView titleRightBadge;
    @BindView(R.id.rl_cash_order)
    RelativeLayout rlCashOrder;
    @BindView(R.id.ll_cash_cart)
    LinearLayout llCashCart;
    @BindView(R.id.ll_cash_scan)
    LinearLayout llCashScan;
    @BindView(R.id.tv_cash_activity_num)
    TextView tvCashActivityNum;
    @BindView(R.id.tv_cash_activity_name)
    SwitcherTextView tvCashActivityName;
    @BindView(R.id.ll_cash_activity_board)
    LinearLayout llCashActivityBoard;
    @BindView(R.id.ed_cash_search)
    ClearEditText edCashSearch;
    @BindView(R.id.rv_cash_category)
    RecyclerView rvCashCategory;
    @BindView(R.id.rv_cash_small_category)
    RecyclerView rvCashSmallCategory;
    @BindView(R.id.srl_cash_refresh)
    SmartRefreshLayout srlCashRefresh;
    @BindView(R.id.rv_cash_products)
    RecyclerView rvCashProducts;
    /**
     * Each list is handed to its adapter in initRecycler and afterwards only cleared and refilled
     * in place, each time followed by a notify call on that adapter.
     */
    private List<CategoryInfo> mCategorys;
    private List<CategoryInfo.ListBean> mSCategorys;
    private List<CashProductEntity> mProducts;
    private CashCategoryAdapter mCAdapter;
    private CashSmallCategoryAdapter mSCAdapter;
    private CashProductV1Adapter mPAdapter;

    @BindView(R.id.tv_cash_total_price)
    TextView tvCashTotalPrice;
    @BindView(R.id.tv_cash_number)
    TextView tvCashNumber;
    @BindView(R.id.tv_cash_order)
    TextView tvCashOrder;
    /**
     * Footer widgets created in initFooter; changeFooterStatus sets the tip text and whether the
     * add button shows.
     */
    TextView mFooterAdd;
    TextView mFooterTip;
    private CashCartPopup mCartPopup;
    /**
     * Comes from the launch extras (0 when absent) and is passed to the presenter in initData
     * before any loading starts.
     */
    private int mShoppingCardId;
    /**
     * Sub-category currently selected; searchProduct uses it to restore the category listing when
     * the search text is cleared. While it is null, category id 0 is used.
     */
    private CategoryInfo.ListBean mCategory;
    /**
     * Last paging flag reported through showProducts; onLoadMore reads it to decide whether to
     * request another page.
     */
    private boolean mIsNoMoreData;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private final int REQ_SCAN = 0;
    private final int REQ_STOCK = 1;
    private final int REQ_VIP = 2;
    /**
     * Row of the most recent product click; updateProductPrice and updateProductCommon apply their
     * result to this index, so it must be set before the presenter call that leads to them.
     */
    private int mProductPosition;
    /**
     * Set only when a RESULT_OK result arrives, so the next onRestart skips its cart refresh once.
     */
    private boolean mIsActivityForResult;
    /**
     * -1 until the extras or a cart assign it; a non-home launch without member_id gives 0, and
     * every refreshCart overwrites it with the cart's member.
     */
    private int mMemberId = -1;
    /**
     * When true, initData hides the scan-to-collect entry.
     */
    private boolean mIsFromCashScan;

    /**
     * Created lazily in refreshCart, and only on a T1 device.
     */
    private SunMiUtils mSunMiUtils;

    @Override
    protected void initInject() {
        super.initInject();
        // Builds the Dagger component for this activity and injects mPresenter; attachView runs
        // only if injection produced a presenter.
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Read by the presenter; -1 means neither the extras nor a cart has set a member yet.
     */
    @Override
    public int getMemberId() {
        return mMemberId;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //sunmi
        if (SunMiUtils.isSunMiT1()) {
            // On a T1 the launch extras are copied into a parameter map for the Flutter page. A
            // home launch sends only the home flag; any other launch also sends member, card, bar
            // code and source flags.
            Map<String, Object> param = new HashMap<>();

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                boolean isHome = bundle.getBoolean("home", false);
                param.put("home", isHome);
                if (!isHome) {
                    mMemberId = bundle.getInt("member_id", 0);
                    mShoppingCardId = bundle.getInt("shopping_card_id", 0);
                    String barCode = bundle.getString("bar_code", "");
                    boolean isFromMemberDetails = bundle.getBoolean("is_from_member_details", false);
                    mIsFromCashScan = bundle.getBoolean("is_from_cash_scan", false);
                    param.put("member_id", mMemberId);
                    param.put("shopping_card_id", mShoppingCardId);
                    param.put("bar_code", barCode);
                    param.put("is_from_member_details", isFromMemberDetails);
                    param.put("isFromMemberDetails", mIsFromCashScan);
                }
            }
            // Cart type and out id are added on every T1 launch, whatever the extras held.
            param.put("cartType", Constant.CASH_CART_TYPE);
            param.put("outId", Constant.CASH_OUT_ID);
            ActivityJump.toFlutterActivity("sunmi_cash_home", param, -1);
            // Finishing and returning here skips initView and the rest, so none of the native
            // widgets, adapters or EventBus registration are set up on this path.
            finish();
            return;
        }
        // Order matters: initView creates mLoadingDialog, which initData's showProgress uses, and
        // initRecycler creates the adapters and footer views that initEvent and changeFooterStatus
        // use.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Marks the start of a cashier session for the analytics helper.
        AnalysisConstant.INSTANCE.setUUID("cash_begin");
        // The pending and shopping-card checks on Constant pick the title; only the default mode
        // shows the right badge, which opens the pending-order list through toPending.
        if (Constant.isCashPending()) {
            titleName.setText("添加商品");
            titleRightBadge.setVisibility(View.GONE);
            tvCashOrder.setText("继续");
        } else if (Constant.isCashShoppingCard()) {
            titleName.setText("购物卡消费");
            titleRightBadge.setVisibility(View.GONE);
        } else {
            titleName.setText("收银记账");
            titleRightBadge.setText("挂单列表");
            titleRightBadge.setTextColor(ContextCompat.getColor(CashActivity.this, R.color.color_theme));
            titleRightBadge.setVisibility(View.VISIBLE);
        }
        // The badge helper may be absent, hence the null check before tinting the badge background
        // with the theme color.
        if (titleRightBadge.getBadgeViewHelper() != null) {
            titleRightBadge.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(this, R.color.color_theme));
        }
        mCartPopup = new CashCartPopup(this);
        mLoadingDialog = new LoadingDialog(this);
        // The @Subscribe handlers below receive events only after this registration; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        //类别
        mCategorys = new ArrayList<>();
        mCAdapter = new CashCategoryAdapter(mCategorys);
        // The category list is vertical; a click is routed to categoryClick, which rebuilds the
        // sub-category strip.
        rvCashCategory.setLayoutManager(new LinearLayoutManager(this));
        mCAdapter.bindToRecyclerView(rvCashCategory);
        //小分类
        mSCategorys = new ArrayList<>();
        mSCAdapter = new CashSmallCategoryAdapter(mSCategorys);
        // Horizontal strip; the transparent divider only adds spacing of R.dimen.margin_12 between
        // chips.
        rvCashSmallCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvCashSmallCategory.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_12)
                .color(Color.TRANSPARENT)
                .build());
        mSCAdapter.bindToRecyclerView(rvCashSmallCategory);
        //商品
        mProducts = new ArrayList<>();
        mPAdapter = new CashProductV1Adapter(mProducts);
        //sunmi
        rvCashProducts.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 2 : 1));
        mPAdapter.bindToRecyclerView(rvCashProducts);
        ((DefaultItemAnimator) rvCashProducts.getItemAnimator()).setSupportsChangeAnimations(false);
        // Runs after bindToRecyclerView so the footer is added to the adapter that is already
        // attached.
        initFooter();
    }

    private void initEvent() {
        srlCashRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the presenter has reported no more data, the indicator is closed in its
                // no-more state; otherwise the state is reset and the next page is requested with
                // false, while onRefresh passes true.
                if (mIsNoMoreData) {
                    srlCashRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    cashClick("上拉加载更多");
                    srlCashRefresh.resetNoMoreData();
                    mPresenter.getProducts(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getProducts(true);
            }
        });
        rvCashProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide cannot be started for a destroyed activity, so late scroll callbacks are
                // ignored.
                if (isDestroyed()) {
                    return;
                }
                // Image requests pause while the list moves and resume when it settles, reducing
                // loading during flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideApp.with(CashActivity.this).resumeRequests();
                } else {
                    GlideApp.with(CashActivity.this).pauseRequests();
                }
            }
        });
        // The CustomTextWatcher searchInput hook runs the search; the text is read back from the
        // field rather than taken from the argument.
        edCashSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String str) {
                super.searchInput(str);
                searchProduct(edCashSearch.getText().toString());
            }
        });
        // Scanner key events on the field are collected by ScannerKeyEventHelper and delivered to
        // onScannerResult, which writes into the field and so triggers the watcher's search.
        edCashSearch.addScanHelper(new ScannerKeyEventHelper(this::onScannerResult));
        // The IME search action or an Enter key closes the keyboard and searches at once;
        // returning true consumes the event so no further handling follows.
        edCashSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                closeKeyboard(edCashSearch);
                searchProduct(edCashSearch.getText().toString());
                return true;
            }
            return false;
        });
        // Category and sub-category taps select by position; product row children (buttons,
        // badges, swipe actions) are dispatched by view id in productClick.
        mCAdapter.setOnItemClickListener((adapter, view, position) -> categoryClick(position));
        mSCAdapter.setOnItemClickListener((adapter, view, position) -> smallCategoryClick(position));
        mPAdapter.setOnItemChildClickListener((adapter, view, position) -> productClick(view, position));
    }

    private void initData() {
        // A non-home launch carries member, shopping-card and bar-code extras; a non-empty bar
        // code is put into the search field, the cursor moves to its end, and it becomes the
        // presenter's initial keywords.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean isHome = bundle.getBoolean("home", false);
            //不是首页来的
            if (!isHome) {
                mMemberId = bundle.getInt("member_id", 0);
                mShoppingCardId = bundle.getInt("shopping_card_id", 0);
                String barCode = bundle.getString("bar_code", "");
                if (!TextUtils.isEmpty(barCode)) {
                    edCashSearch.setText(barCode);
                    edCashSearch.setSelection(barCode.length());
                    mPresenter.setInitKeywords(barCode);
                }
                mPresenter.setIsFromHome(false);
            }
            // Read for home and non-home launches alike, unlike the extras above.
            mIsFromCashScan = bundle.getBoolean("is_from_cash_scan", false);
        }
        if (mIsFromCashScan) {
            llCashScan.setVisibility(View.GONE);
        }
        showProgress();
        // The card id is set before the category and activity requests are started.
        mPresenter.setmShoppingCardId(mShoppingCardId);
        //获取分类
        mPresenter.getCategory();
        //获取活动
        mPresenter.getCashActicitys();
    }

    /**
     * The event argument is not used, which lets onRestart call this with null; it reloads the
     * cart through getCashCart(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCash(EventTags.CashHomeRefresh homeRefresh) {
        mPresenter.getCashCart(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCart(EventTags.CashCartRefresh cartRefresh) {
        // Events without a cart, or whose cart the presenter's checkIsOneCart rejects, are
        // ignored.
        if (cartRefresh == null || cartRefresh.getCartInfo() == null) {
            return;
        }
        if (!mPresenter.checkIsOneCart(cartRefresh.getCartInfo())) {
            return;
        }
        refreshCart(cartRefresh.getCartInfo());
        // A member change reloads categories; otherwise the presenter re-marks chosen counts on
        // the rows already loaded and the whole list is redrawn.
        if (cartRefresh.isChangeMember()) {
            mPresenter.refreshCategory();
        } else {
            mPresenter.resetCartProducts(cartRefresh.getCartInfo(), mProducts);
            mPAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProduct(EventTags.ProductRefresh productRefresh) {
        mPresenter.getProducts(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseTaskProject(EventTags.TaskProjectChoose projectChoose) {
        // ActivityManager is asked for a tracked CashScanActivity; while a live one exists this
        // screen does not add the chosen free group to the cart.
        Activity activity = ActivityManager.getActivity(CashScanActivity.class);
        if (activity != null && !activity.isDestroyed()) {
            return;
        }
        mPresenter.addCashCartFreeGroup(projectChoose.getList());
    }

    //添加脚布局
    private void initFooter() {
        // Inflated without a parent and attached as the product adapter's footer; its add button
        // opens AddProductActivity.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_cashier_product, null, false);
        mFooterAdd = footerView.findViewById(R.id.tv_footer_cp_add);
        mFooterTip = footerView.findViewById(R.id.tv_footer_cp_tip);
        mPAdapter.addFooterView(footerView);
        mFooterAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.toActivity(CashActivity.this, AddProductActivity.class);
            }
        });
    }

    @Override
    protected boolean supportScanner() {
        return true;
    }

    @Override
    protected void onScannerResult(String result) {
        // Writing the scanned code into the field triggers the text watcher's search; moving the
        // selection puts the cursor after the code.
        edCashSearch.setText(result);
        edCashSearch.setSelection(result.length());
    }

    //搜索
    private void searchProduct(String keywords) {
        // The list is emptied and redrawn before the new request, so old rows never mix with
        // results.
        cashClick("商品输入框");
        mProducts.clear();
        mPAdapter.notifyDataSetChanged();
        // A keyword search clears the footer and uses category id 0 in the adapter; an empty
        // keyword reloads the selected sub-category. For example, clearing the field while a
        // sub-category with id 12 is selected sets the adapter to 12 and reloads that category.
        if (!TextUtils.isEmpty(keywords)) {
            changeFooterStatus(null);
            mPAdapter.setCategoryId(0);
            mPresenter.searchProducts(keywords);
        } else {
            int aCategoryId = mCategory == null ? 0 : mCategory.getCategory_id();
            changeFooterStatus(mCategory);
            mPAdapter.setCategoryId(aCategoryId);
            mPresenter.getProducts(mCategory);
        }
    }

    //分类切换
    private void categoryClick(int position) {
        // Highlights the tapped category and rebuilds the sub-category list from its children.
        cashClick("分类切换");
        mCAdapter.setSelectedPosition(position);
        mCAdapter.notifyDataSetChanged();
        CategoryInfo categoryInfo = mCategorys.get(position);
        mSCategorys.clear();
        if (ArrayUtil.isNotNullAndEmpty(categoryInfo.getList())) {
            mSCategorys.addAll(categoryInfo.getList());
        } else {
            CategoryInfo.ListBean list = new CategoryInfo.ListBean(categoryInfo.getCategory_id(), "全部");
            list.setCash_category_type(categoryInfo.getCash_category_type());
            mSCategorys.add(list);
        }
        smallCategoryClick(0);
    }

    //切换小分类
    private void smallCategoryClick(int position) {
        // Shows the loading dialog, stores the chosen sub-category, updates the highlight and
        // footer, and loads its products.
        cashClick("小分类切换");
        showProgress();
        mCategory = mSCategorys.get(position);
        mSCAdapter.setmSelectedPosition(position);
        mSCAdapter.notifyDataSetChanged();
        changeFooterStatus(mCategory);
        int categoryId = mCategory == null ? 0 : mCategory.getCategory_id();
        mPAdapter.setCategoryId(categoryId);
        mPresenter.getProducts(mCategory);
    }

    /**
     * A null category (keyword search) blanks the tip and hides the add button.
     */
    private void changeFooterStatus(CategoryInfo.ListBean category) {
        if (category == null) {
            mFooterTip.setText("");
            mFooterAdd.setVisibility(View.GONE);
            return;
        }
        // Types -1 and -2 get their own tips and any other type gets the default tip; the add
        // button shows only for type 0. For example, type -2 shows the price-only tip with the add
        // button hidden.
        switch (category.getCash_category_type()) {
            case -1:
                mFooterTip.setText("侧滑商品可查看套餐活动、修改售价、设置/取消常用");
                break;
            case -2:
                mFooterTip.setText("侧滑商品可修改售价");
                break;
            default:
                mFooterTip.setText("侧滑商品可修改售价、设置/取消常用");
                break;
        }
        mFooterAdd.setVisibility(category.getCash_category_type() == 0 ? View.VISIBLE : View.GONE);
    }

    //产品点击
    private void productClick(View view, int position) {
        // The position is stored before dispatch because updateProductPrice and
        // updateProductCommon later apply their results to this row.
        mProductPosition = position;
        CashProductEntity cashProduct = mProducts.get(mProductPosition);
        KeyBoardUtils.closeKeybord(edCashSearch, this);
        switch (view.getId()) {
            case R.id.fl_item_cp_tip:
                // Tip badge: combination type 1 opens the combination dialog and any other type
                // opens the activity dialog; a product without combination data does nothing.
                if (cashProduct.getCombination_data() != null) {
                    if (cashProduct.getCombination_data().getCombination_type() == 1) {
                        showFreeCombination(cashProduct.getName(), cashProduct.getCombination_data().getActivity_id());
                    } else {
                        showActicityProduct(cashProduct.getName(), cashProduct.getCombination_data().getActivity_id());
                    }
                }
                break;
            case R.id.ll_item_cp_member_tip:
                if (cashProduct.getCash_sku_data() != null) {
                    showProductTip(cashProduct.getCash_sku_data().getMember_icons());
                }
                break;
            case R.id.iv_item_cp_avatar:
                showProductImg(cashProduct);
                break;
            case R.id.tv_item_cp_activity:
                // Each swipe action closes the swiped row first so it does not stay open after the
                // action.
                mPAdapter.closeSwipe(mProductPosition);
                if (cashProduct.getCombination_data() != null) {
                    GroupDetailsActivity.start(this, cashProduct.getCombination_data().getActivity_id(), 1);
                }

                break;
            case R.id.tv_item_cp_common:
                cashClick("设置常用");
                mPAdapter.closeSwipe(mProductPosition);
                if (cashProduct.getCash_sku_data() != null) {
                    // Toggles the common flag: 1 becomes 0 and any other value becomes 1, so 0 is
                    // sent as 1.
                    int is_common_goods = cashProduct.getCash_sku_data().is_common_goods() == 1 ? 0 : 1;
                    mPresenter.updateProductCommon(cashProduct.getCash_sku_data().getProduct_id(), is_common_goods);
                }

                break;
            case R.id.tv_item_cp_edit:
                cashClick("侧滑修改售价");
                mPAdapter.closeSwipe(mProductPosition);
                if (cashProduct.getCash_sku_data() != null) {
                    mPresenter.showEditPriceDialog(cashProduct, cashProduct.getCash_sku_data().getProduct_id());
                }

                break;
            case R.id.rl_item_cp_minus:
                //点击减
                cashClick("商品数量-");
                // Minus and plus ask for the current count minus or plus one (a count of 3
                // requests 2 or 4); the last argument is true except in shopping-card mode.
                mPresenter.editCashCartNum(cashProduct, cashProduct.getChooseCount() - 1, !Constant.isCashShoppingCard());
                break;
            case R.id.rl_item_cp_add:
                //点击加
                cashClick("商品数量+");
                mPresenter.editCashCartNum(cashProduct, cashProduct.getChooseCount() + 1, !Constant.isCashShoppingCard());
                break;
            // Tapping the count opens the presenter's dialog for typing a quantity instead of
            // stepping by one.
            case R.id.tv_item_cp_count:
                cashClick("商品数量输入");
                mPresenter.showEditNumDialog(cashProduct);
                break;
            case R.id.tv_item_cp_free_combination:
                if (cashProduct.getCombination_data() != null) {
                    //课程
                    if (cashProduct.getCombination_data().getKind() == 9) {
                        mPresenter.toChooseTaskFreeCombination(cashProduct.getCombination_data().getActivity_id(),
                                cashProduct.getCombination_data().getTask_project_id());
                    } else {
                        mPresenter.setProductCache(cashProduct);
                        mPresenter.toChooseFreeCombination(cashProduct.getCombination_data());
                    }
                } else if (cashProduct.getCash_spu_data() != null) {
                    CashSpuPopup.Companion.newInstance(this, cashProduct)
                            .addListener(p -> {
                                mPresenter.editSkuNum(p, p.getChooseCount(), !Constant.isCashShoppingCard());
                            })
                            .showAtLocation(titleName, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    private void showProductImg(CashProductEntity cashProduct) {
        // Products without a head image show no preview.
        if (cashProduct.getHead_image() != null) {
            ImageDialog.newInstance(cashProduct.getHead_image()).show(getFragmentManager(), "img");
        }
    }

    private void showFreeCombination(String name, int activityId) {
        CashCombinationDialog.newInstance(name, activityId)
                .show(getSupportFragmentManager(), "combination");
    }

    private void showActicityProduct(String name, int activityId) {
        CashActivityDialog.newInstance(name, activityId).show(getSupportFragmentManager(), "activity");
    }

    /**
     * An empty string shows no dialog.
     */
    private void showProductTip(String memberTip) {
        if (TextUtils.isEmpty(memberTip)) {
            return;
        }
        // Each of the codes 1, 2 and 3 found in the string adds its own message, with a newline
        // before every message after the first; for example "13" gives two lines.
        StringBuffer bufferTip = new StringBuffer();
        if (memberTip.contains("1")) {
            bufferTip.append("该会员有该商品次卡！");
        }
        if (memberTip.contains("2")) {
            if (!TextUtils.isEmpty(bufferTip)) {
                bufferTip.append("\n");
            }
            bufferTip.append("该会员宠物有该药品医疗记录！");
        }
        if (memberTip.contains("3")) {
            if (!TextUtils.isEmpty(bufferTip)) {
                bufferTip.append("\n");
            }
            bufferTip.append("该会员曾经购买过此商品！");
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(bufferTip.toString())
                .positiveText("知道啦")
                .show();
    }

    @Override
    public void updateProductChooseCount() {
        mPresenter.checkProducts(mProducts);
        mPAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateProductPrice(double price) {
        // The list may have been reloaded since the click, so a stale position past the end is
        // ignored.
        if (mProductPosition >= mProducts.size()) {
            return;
        }
        showMsg("设置成功");
        // The row shows the new price with two decimals behind a currency sign, then the cart is
        // reloaded so its totals reflect the price.
        mProducts.get(mProductPosition).setPrice_desc("\uffe5" + NumberUtils.saveTwo(price));
        mPAdapter.notifyItemChanged(mProductPosition);
        mPresenter.getCashCart();
    }

    @Override
    public void updateProductCommon(int is_common) {
        if (mProductPosition >= mProducts.size()) {
            return;
        }
        showMsg("设置成功");
        // Rows without sku data are still redrawn, but no common flag is stored on them.
        if (mProducts.get(mProductPosition) != null && mProducts.get(mProductPosition).getCash_sku_data() != null) {
            mProducts.get(mProductPosition).getCash_sku_data().set_common_goods(is_common);
        }
        mPAdapter.notifyItemChanged(mProductPosition);
    }

    @Override
    public void refreshCart(CashCartInfo cart) {
        if (cart == null) {
            return;
        }

        // The cart becomes the source of the member id, the pending badge count, the item number
        // and the total.
        mMemberId = cart.getMember_id();
        mPresenter.getPendingOrderSize();
        tvCashNumber.setText(NumberUtils.saveInt(cart.getTotal_num()));
        // When the cart has a member, the member's name follows the total in parentheses;
        // otherwise only the total shows.
        String member = cart.getMember_info() != null ? String.format("(%s)", cart.getMember_info().getName()) : "";
        tvCashTotalPrice.setText(String.format("\u00a5%s%s", NumberUtils.saveTwo(cart.getTotal_price()), member));
        // Without the popup, which is created in initView, the method stops here and also skips
        // the T1 display update.
        if (mCartPopup == null) {
            return;
        }
        mCartPopup.refreshData(cart);
        // On a T1 the total is also sent to SunMiUtils and to subscribers of RefreshViceScreen.
        if (SunMiUtils.isSunMiT1()) {
            if (mSunMiUtils == null) {
                mSunMiUtils = new SunMiUtils(this);
            }
            mSunMiUtils.sendText("总金额：", String.format("\u00a5%s", NumberUtils.saveTwo(cart.getTotal_price())));
            EventBus.getDefault().post(new EventTags.RefreshViceScreen(cart));
        }
    }

    @Override
    public void showPendingOrderSize(int size) {
        // Shows the pending-order count as a text badge on the title's right button.
        titleRightBadge.showCirclePointBadge();
        titleRightBadge.showTextBadge(NumberUtils.saveInt(size));
    }

    @Override
    public void showActivitys(List<CashActivityInfo> activityList) {
        // A null or empty list hides the activity board and clears the rotating names; otherwise
        // the count and each activity's name are shown.
        if (activityList == null || activityList.size() == 0) {
            llCashActivityBoard.setVisibility(View.GONE);
            tvCashActivityName.setData(null);
        } else {
            llCashActivityBoard.setVisibility(View.VISIBLE);
            tvCashActivityNum.setText(String.format("%s个店铺活动", activityList.size()));
            List<String> names = new ArrayList<>();
            for (CashActivityInfo activity : activityList) {
                names.add(activity.getName());
            }
            tvCashActivityName.setData(names);
        }
    }

    @Override
    public void showCategory(List<CategoryInfo> category) {
        // A null or empty result keeps the current categories; otherwise the list is replaced and
        // the previously selected position is re-selected, which rebuilds sub-categories and
        // reloads products.
        if (category != null && !category.isEmpty()) {
            mCategorys.clear();
            mCategorys.addAll(category);
            categoryClick(mCAdapter.getSelectedPosition());
        }
    }

    @Override
    public void showProducts(List<CashProductEntity> products, boolean isCleanEnabled, boolean isNoMoreData) {
        // The clean flag replaces the rows, otherwise new rows are appended for paging; the list
        // only scrolls to the top after a replacement that left rows.
        mIsNoMoreData = isNoMoreData;
        if (isCleanEnabled) {
            mProducts.clear();
        }
        if (products != null && products.size() > 0) {
            mProducts.addAll(products);
        }
        mPAdapter.notifyDataSetChanged();
        if (isCleanEnabled && mProducts.size() > 0) {
            rvCashProducts.scrollToPosition(0);
        }
    }

    @Override
    public void resetCash(CashCartInfo cart) {
        // The presenter re-marks chosen counts on the loaded rows from the given cart before the
        // redraw.
        mPresenter.resetCartProducts(cart, mProducts);
        mPAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        mLoadingDialog.showLoading("加载中...");
    }

    @Override
    public void disProgress() {
        // Ends both the refresh and load-more indicators as well as the dialog, so any request
        // path can call this one method.
        srlCashRefresh.finishRefresh();
        srlCashRefresh.finishLoadMore();
        mLoadingDialog.dismissLoadingSoon("");
    }

    @OnClick({R.id.title_left, R.id.title_right_badge, R.id.ll_cash_scan,
            R.id.ll_cash_cart, R.id.rl_cash_order, R.id.ll_cash_activity_board})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The title's back button and the hardware back key both go through
                // finishIsOpenHome.
                finishIsOpenHome();
                break;
            case R.id.title_right_badge:
                toPending();
                break;
            case R.id.ll_cash_scan:
                toCashScan();
                break;
            case R.id.ll_cash_cart:
                cashClick("购物车");
                mCartPopup.showCart(llCashCart);
                break;
            case R.id.rl_cash_order:
                toCashOrder();
                break;
            case R.id.ll_cash_activity_board:
                cashClick("店铺活动banner");
                ActivityJump.toActivity(this, CashActActivity.class);
                break;
            default:
                break;
        }
    }

    private void toPending() {
        cashClick("挂单列表");
        // Does nothing until the presenter holds a cart.
        if (mPresenter.getmCart() == null) {
            return;
        }
        Intent intent = new Intent(this, CashPendingActivity.class);
        startActivity(intent);
    }

    //扫码收款
    private void toCashScan() {
        cashClick("扫码收款");
        if (mPresenter.getmCart() == null) {
            return;
        }
        // Passes the current cart to the scan screen; an OK result from it finishes this screen in
        // onActivityResult.
        Intent intent = new Intent(this, CashScanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cart", mPresenter.getmCart());
        bundle.putBoolean("is_from_scan", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SCAN);
    }

    //结算
    private void toCashOrder() {
        cashClick("下单");
        if (mPresenter.getmCart() == null) {
            return;
        }
        // When adding products inside an order is supported and the screen runs in foster-care or
        // pending mode, the cart is posted back as a CashCartRefresh and this screen closes
        // instead of opening the order screen.
        if (Constant.isSupportAddProductInCashOrder() && (Constant.isCashFosterCare() || Constant.isCashPending())) {
            EventBus.getDefault().post(new EventTags.CashCartRefresh(mPresenter.getmCart()));
            finish();
            return;
        }
        // A cart with no products blocks ordering with a message.
        if (mPresenter.getmCart().getProducts() == null || mPresenter.getmCart().getProducts().size() == 0) {
            showMsg("请选择商品后下单！");
            return;
        }
        Intent intent = new Intent(this, CashOrderActivity.class);
        // The launch extras are reused so member, card and bar-code values travel on to the order
        // screen along with the cart; RESULT_OK tells the caller an order screen was opened.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        bundle.putParcelable("cart", mPresenter.getmCart());
        intent.putExtras(bundle);
        startActivity(intent);
        setResult(RESULT_OK);
    }

    @Override
    public void toChooseMember(List<Integer> levels) {
        Intent intent = new Intent(this, VipListActivity.class);
        intent.putExtra("choseMode", 1);
        // The cast requires the presenter to pass an ArrayList, since the intent extra needs that
        // type.
        intent.putIntegerArrayListExtra("cashLevels", (ArrayList<Integer>) levels);
        startActivityForResult(intent, REQ_VIP);
    }

    @Override
    public void toStock(CashProductEntity cashProduct) {
        // Products without sku data cannot open the stock screen; the product id is sent as a
        // string.
        if (cashProduct.getCash_sku_data() == null) {
            return;
        }
        cashClick("增加库存");
        Intent intent = new Intent(this, StockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productId", cashProduct.getCash_sku_data().getProduct_id() + "");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_STOCK);
    }

    @Override
    public void refreshCategoryCount() {
        // Refreshes the per-category selection counts the category list shows, taken from the
        // presenter's map.
        mCAdapter.setSelectCategoryMap(mPresenter.getSelectCategoryMap());
        mCAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; any OK result sets the flag so onRestart does
        // not reload the cart again.
        if (resultCode != RESULT_OK) {
            return;
        }
        mIsActivityForResult = true;
        switch (requestCode) {
            case REQ_SCAN:
                finish();
                break;
            case REQ_VIP:
                changeMember(data);
                break;
            case REQ_STOCK:
                mPresenter.getProducts(true);
                break;
            default:
                break;
        }
    }

    private void changeMember(Intent data) {
        // A result without a member id (0) leaves the cart's member unchanged.
        int memberId = data.getIntExtra("memberId", 0);
        if (memberId == 0) {
            return;
        }
        mPresenter.editCashCartMember(memberId, true);
    }

    private void cashClick(String value) {
        // Clicks are recorded against the cart id, so nothing is logged before the presenter holds
        // a cart.
        if (mPresenter.getmCart() != null) {
            AnalysisHelper.with(CashActivity.this).clickCashBtn(mPresenter.getmCart().getSnail_shop_cart_id(), value);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it behaves like the title's back button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After a handled result the refresh is skipped once; any other return to this screen
        // reloads the cart.
        if (mIsActivityForResult) {
            mIsActivityForResult = false;
            return;
        }
        refreshCash(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the rotating activity names, stops event delivery, detaches the scanner helper and
        // posts an empty RefreshViceScreen.
        tvCashActivityName.clear();
        EventBus.getDefault().unregister(this);
        if (edCashSearch != null) {
            edCashSearch.clearScanHelper();
        }
        EventBus.getDefault().post(new EventTags.RefreshViceScreen());
    }
}
