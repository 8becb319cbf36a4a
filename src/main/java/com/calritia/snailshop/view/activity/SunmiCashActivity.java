/*
 * Runs the cashier screen: a category list, a product grid that refreshes and pages, and a cart
 * list, all backed by data that SunmiCashPresenterImpl loads and hands back through the
 * SunmiCashContract.View callbacks. The flow starts when initData requests categories.
 * showCategory then selects the first category, which loads products. Cart changes come back
 * through refreshCart, which updates totals, the member label and the customer display. The
 * presenter then re-syncs each product's chosen count. EventBus events (CashHomeRefresh,
 * CashCartRefresh, ProductRefresh) trigger the same reloads from other screens. The adapters share
 * mCategorys, mProducts and mCarts by reference, so those lists are only cleared and refilled,
 * never reassigned.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.contract.SunmiCashContract;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.SunmiCashPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.SunmiCashCartAdapter;
import com.calritia.snailshop.view.adapter.SunmiCashCategoryAdapter;
import com.calritia.snailshop.view.adapter.SunmiCashProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CashActivityDialog;
import com.calritia.snailshop.view.customview.CashCartCombinationDialog;
import com.calritia.snailshop.view.customview.CashCombinationDialog;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.SunmiCashMemberDialog;
import com.calritia.snailshop.view.customview.SunmiCashScanDialog;
import com.calritia.snailshop.view.customview.SwitcherTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.link.utils.ScannerKeyEventHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:  收银主页
 */
public class SunmiCashActivity extends BaseNewActivity implements SunmiCashContract.View, SunmiCashMemberDialog.Listener {
    /**
     * Search box that takes both typed keywords and hardware scanner input; see initEvent for how
     * each reaches searchProduct.
     */
    @BindView(R.id.ed_sunmi_cash_search)
    ClearEditText edSunmiCashSearch;
    @BindView(R.id.tv_sunmi_cash_notice)
    SwitcherTextView tvSunmiCashNotice;
    @BindView(R.id.tv_sunmi_cash_activity)
    SwitcherTextView tvSunmiCashActivity;
    @BindView(R.id.rv_sunmi_cash_category_s)
    RecyclerView rvSunmiCashCategoryS;
    @BindView(R.id.tv_sunmi_cash_client)
    AppCompatTextView tvSunmiCashClient;
    @BindView(R.id.tv_sunmi_cash_back)
    AppCompatTextView tvSunmiCashBack;
    @BindView(R.id.tv_sunmi_cash_clear)
    AppCompatTextView tvSunmiCashClear;
    @BindView(R.id.tv_sunmi_cash_scan)
    AppCompatTextView tvSunmiCashScan;
    @BindView(R.id.rv_sunmi_cash_category)
    RecyclerView rvSunmiCashCategory;
    @BindView(R.id.srl_sunmi_cash_refresh)
    SmartRefreshLayout srlSunmiCashRefresh;
    @BindView(R.id.rv_sunmi_cash_product)
    RecyclerView rvSunmiCashProduct;
    @BindView(R.id.rv_sunmi_cash_cart)
    RecyclerView rvSunmiCashCart;
    @BindView(R.id.tv_sunmi_cash_total_count)
    AppCompatTextView tvSunmiCashTotalCount;
    @BindView(R.id.tv_sunmi_cash_total_price)
    AppCompatTextView tvSunmiCashTotalPrice;
    @BindView(R.id.tv_sunmi_cash_order)
    AppCompatTextView tvSunmiCashOrder;

    /**
     * Injected in initInject and attached to this view there; every data load and cart edit below
     * goes through it.
     */
    @Inject
    SunmiCashPresenterImpl mPresenter;

    /**
     * Three adapters: mCAdapter for categories, mPAdapter for the product grid and mAdapter for
     * the cart. Each is built over one of the lists below and keeps a reference to it.
     */
    private SunmiCashCategoryAdapter mCAdapter;
    private SunmiCashProductAdapter mPAdapter;
    private SunmiCashCartAdapter mAdapter;

    /**
     * These lists are the adapters' backing data, so they are refilled in place with clear/addAll
     * and the adapter is then notified; assigning a new list would detach the UI from the data.
     */
    private List<CategoryInfo> mCategorys;
    private List<ProductListInfo.ProductsBean> mProducts;
    private List<CashCartInfo.ProductsBean> mCarts;

    /**
     * Id of the selected category. searchProduct falls back to it when the keyword is cleared.
     */
    private int mCategoryId;
    /**
     * Position of the last clicked product. updateProductPrice and updateProductCommon use it to
     * patch that one item when the presenter reports success.
     */
    private int mProductPosition;

    /**
     * Starts from the "member_id" intent extra and is then overwritten by each cart in
     * setMemberInfo. In setMemberInfo, -1 and 0 get their own labels and only values above 0 show
     * a member name.
     */
    private int mMemberId;
    /**
     * Set in onActivityResult and consumed by onRestart, which then skips one automatic cart
     * reload.
     */
    private boolean mIsActivityForResult;
    /**
     * Latest count reported by showPendingOrderSize, passed to the member dialog when the client
     * label is tapped.
     */
    private int mPendingOrderCount;

    /**
     * Request codes told apart in onActivityResult; REQ_STOCK and REQ_VIP are used by toStock and
     * toChooseMember.
     */
    private final int REQ_SCAN = 0;
    private final int REQ_STOCK = 1;
    private final int REQ_VIP = 2;

    /**
     * Created lazily in refreshCart, and only on a Sunmi T1, to push the total to the secondary
     * display.
     */
    private SunMiUtils mSunMiUtils;

    @Override
    protected void initInject() {
        super.initInject();
        // Injection must finish before attachView, and attachView before init runs, because init
        // immediately calls presenter methods that report back to this view.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: the recycler views need their adapters before initEvent attaches
        // listeners to those adapters, and initData starts loads whose callbacks fill those
        // adapters.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods only run while
        // the screen exists.
        EventBus.getDefault().register(this);
        // In pending-order mode the back button reads as return and the order button as continue,
        // and clearing the cart is hidden; toCashOrder branches on the same flag.
        if (Constant.isCashPending()) {
            tvSunmiCashBack.setText("返回");
            tvSunmiCashOrder.setText("继续");
            tvSunmiCashClear.setVisibility(View.GONE);
        } else {
            tvSunmiCashBack.setText("首屏");
            tvSunmiCashClear.setVisibility(View.VISIBLE);
        }
        // Used by showProgress and disProgress.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mCAdapter = new SunmiCashCategoryAdapter(mCategorys);
        rvSunmiCashCategory.setLayoutManager(new LinearLayoutManager(this));
        rvSunmiCashCategory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Fifteen)
                .color(Color.TRANSPARENT)
                .build());
        mCAdapter.bindToRecyclerView(rvSunmiCashCategory);

        mProducts = new ArrayList<>();
        mPAdapter = new SunmiCashProductAdapter(mProducts);
        // Products show in two columns; the empty view appears whenever mProducts is empty,
        // including right after searchProduct clears it.
        rvSunmiCashProduct.setLayoutManager(new GridLayoutManager(this, 2));
        mPAdapter.bindToRecyclerView(rvSunmiCashProduct);
        mPAdapter.setEmptyView(R.layout.empty_view);
        ((DefaultItemAnimator) rvSunmiCashProduct.getItemAnimator()).setSupportsChangeAnimations(false);

        mCarts = new ArrayList<>();
        mAdapter = new SunmiCashCartAdapter(mCarts);
        rvSunmiCashCart.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvSunmiCashCart);
        // Turning off change animations stops notifyItemChanged from cross-fading the row, which
        // would flicker on every quantity edit.
        mAdapter.setEmptyView(R.layout.empty_view_cash_cart);
        ((DefaultItemAnimator) rvSunmiCashCart.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEvent() {
        ClassicsHeader header = new ClassicsHeader(SunmiCashActivity.this);
        header.setPrimaryColor(Color.parseColor("#F5F6FB"));
        srlSunmiCashRefresh.setRefreshHeader(header);
        // Pull-to-refresh reloads products from the start with getProducts(true); loading more
        // asks for the next page with getProducts(false). showProducts uses the same flag to
        // decide whether to clear the list.
        srlSunmiCashRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getProducts(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getProducts(true);
            }
        });
        // Glide image requests are paused while the grid scrolls and resumed once it settles, so
        // images do not load for rows that are only flying past.
        rvSunmiCashProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (SunmiCashActivity.this != null && !SunmiCashActivity.this.isDestroyed()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        GlideApp.with(SunmiCashActivity.this).resumeRequests();
                    } else {
                        GlideApp.with(SunmiCashActivity.this).pauseRequests();
                    }
                }
            }
        });
        // Each keyword from the watcher triggers a fresh search based on the field's current text.
        edSunmiCashSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keyword) {
                super.searchInput(keyword);
                searchProduct(edSunmiCashSearch.getText().toString());
            }
        });
        // A scanned barcode is written into the search field. Setting the text fires the watcher
        // added above, which is how a scan turns into a product search.
        edSunmiCashSearch.addScanHelper(new ScannerKeyEventHelper(new ScannerKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                // The cursor is moved to the end so that further typing continues after the
                // barcode.
                edSunmiCashSearch.setText(barcode);
                edSunmiCashSearch.setSelection(barcode.length());
            }
        }));
        // Handles both the soft keyboard's search action and a hardware Enter key; event can be
        // null for IME actions, hence the null check.
        edSunmiCashSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    closeKeyboard(edSunmiCashSearch);
                    searchProduct(edSunmiCashSearch.getText().toString());
                    // Returning true consumes the action so the editor does not also handle Enter
                    // itself.
                    return true;
                }
                return false;
            }
        });
        // Categories react to a whole-row click, while products and cart rows react to clicks on
        // individual child views, which the handlers tell apart by view id.
        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });
        mPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                productClick(view, position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                cartClick(view, position);
            }
        });
    }

    /**
     * Runs last in init, after views and listeners exist.
     */
    private void initData() {
        tvSunmiCashClient.setText("选择会员");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The member_id extra defaults to 0 when absent; without extras mMemberId keeps its
            // field default of 0.
            mMemberId = extras.getInt("member_id", 0);
        }
        showProgress();
        // getCategory leads to showCategory, which selects position 0 and loads its products, so
        // the first product list needs no separate request.
        mPresenter.getCategory();
        mPresenter.getCashActicitys();
    }

    /**
     * 重新获取购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCash(EventTags.CashHomeRefresh tag) {
        // A full cart reload. onRestart also calls this with a null tag, since the tag is not
        // read.
        mPresenter.getCashCart(true);
    }

    /**
     * 购物车变化后刷新购物车及商品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCart(EventTags.CashCartRefresh tag) {
        // Events without a cart are ignored; the presenter's checkIsOneCart must also accept the
        // cart before anything on screen changes.
        if (tag == null || tag.getCartInfo() == null) {
            return;
        }
        if (!mPresenter.checkIsOneCart(tag.getCartInfo())) {
            return;
        }
        refreshCart(tag.getCartInfo());
        // On a member change, the common-goods category label is switched and products reload from
        // the first page. Otherwise the current product list only has its chosen counts re-synced
        // from the new cart and is redrawn.
        if (tag.isChangeMember()) {
            checkMemberCategory();
            mPresenter.getProducts(true);
        } else {
            mPresenter.resetCartProducts(tag.getCartInfo(), mProducts);
            mPAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 商品变化后重新获取商品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProduct(EventTags.ProductRefresh tag) {
        mPresenter.getProducts(true);
    }

    /**
     * 搜索商品
     */
    private void searchProduct(String keyword) {
        // The old results are cleared at once, so stale products are not shown while the new
        // request is pending.
        mProducts.clear();
        mPAdapter.notifyDataSetChanged();
        // A keyword search tells the adapter the category is 0. An empty keyword, such as after
        // clearing the box, returns to the last selected category.
        if (!TextUtils.isEmpty(keyword)) {
            mPAdapter.setCategoryId(0);
            mPresenter.searchProducts(keyword);
        } else {
            mPAdapter.setCategoryId(mCategoryId);
            mPresenter.getProducts(mCategoryId);
        }
    }

    /**
     * 切换分类
     */
    private void categoryClick(int position) {
        showProgress();
        // The highlight moves first, and mCategoryId then becomes the clicked category's id, which
        // the adapter and the product request both use.
        mCAdapter.setmSelectedPosition(position);
        mCAdapter.notifyDataSetChanged();
        mCategoryId = mCategorys.get(position).getCategory_id();
        mPAdapter.setCategoryId(mCategoryId);
        mPresenter.getProducts(mCategoryId);
    }

    /**
     * 商品操作
     */
    private void productClick(View view, int position) {
        // Stored before the presenter calls that may later report back through updateProductPrice
        // or updateProductCommon.
        mProductPosition = position;
        ProductListInfo.ProductsBean product = mProducts.get(position);
        // Hides the soft keyboard from the search box before any product action opens a dialog or
        // screen.
        KeyBoardUtils.closeKeybord(edSunmiCashSearch, this);
        switch (view.getId()) {
            case R.id.cl_item_cp_root:
                addCart(product);
                break;
            case R.id.fl_item_cp_tip:
                // Combination type 1 opens the free-combination dialog; any other type opens the
                // activity-products dialog for the same activity id.
                if (product.getCombination_type() == 1) {
                    showFreeCombination(product.getName(), product.getActivity_id());
                } else {
                    showActicityProduct(product.getName(), product.getActivity_id());
                }
                break;
            case R.id.iv_item_cp_avatar:
                showProductImg(product);
                break;
            case R.id.ll_item_cp_member_tip:
                showProductTip(product.getCash_product_type());
                break;
            case R.id.tv_item_cp_activity:
                GroupDetailsActivity.start(this, product.getActivity_id(), 1);
                // Swipe-menu actions close the item's open swipe menu as part of handling the tap.
                mPAdapter.closeSwipe(mProductPosition);
                break;
            case R.id.tv_item_cp_edit:
                mPAdapter.closeSwipe(mProductPosition);
                mPresenter.showEditPriceDialog(product, product.getProduct_id());
                break;
            case R.id.tv_item_cp_common:
                mPAdapter.closeSwipe(mProductPosition);
                // Toggles the common-goods flag: a value of 1 sends 0, and any other value sends
                // 1. The screen updates only once updateProductCommon is called back.
                mPresenter.updateProductCommon(product.getProduct_id(),
                        product.getIs_common_goods() == 1 ? 0 : 1);
                break;
        }
    }

    private void addCart(ProductListInfo.ProductsBean product) {
        // Combination products are cached in the presenter and go through a chooser. Other
        // products toggle: one already in the cart is sent with a count of 0, and one not in the
        // cart is sent with a count of 1.
        if (product.getCombination_type() == 1) {
            mPresenter.setProductCache(product);
            mPresenter.toChooseFreeCombination(product.getActivity_id(),
                    product.getActivity_levels(), product.getMarketing_activity_group());
        } else {
            if (product.getChooseCount() > 0) {
                mPresenter.editCashCartNum(product, 0, false);
            } else {
                mPresenter.editCashCartNum(product, 1, true);
            }
        }
    }

    private void cartClick(View view, int position) {
        CashCartInfo.ProductsBean product = mCarts.get(position);
        if (product == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_item_pc_count:
                mPresenter.showEditNumDialog(product);
                break;
            case R.id.rl_item_pc_add:
                // Plus and minus send the cart line's current num ±1. At num 1, minus sends 0, and
                // what that does is left to the presenter.
                mPresenter.editCashCartNum(product, product.getNum() + 1);
                break;
            case R.id.rl_item_pc_minus:
                mPresenter.editCashCartNum(product, product.getNum() - 1);
                break;
            case R.id.tv_item_pc_check:
                CashCartCombinationDialog.newInstance("已选商品",
                        product.getMarketing_activity_group())
                        .show(getSupportFragmentManager(), "combination");
                break;
        }
    }

    private void showProductImg(ProductListInfo.ProductsBean product) {
        // Products without a head image open no dialog.
        if (product.getHead_image() != null) {
            ImageDialog.newInstance(product.getHead_image().getImage_url())
                    .show(getFragmentManager(), "img");
        }
    }

    private void showFreeCombination(String title, int activityId) {
        CashCombinationDialog.newInstance(title, activityId)
                .show(getSupportFragmentManager(), "combination");
    }

    private void showActicityProduct(String title, int activityId) {
        CashActivityDialog.newInstance(title, activityId)
                .show(getSupportFragmentManager(), "activity");
    }

    private void showProductTip(String operaType) {
        if (TextUtils.isEmpty(operaType)) {
            return;
        }
        // Builds one message line per code found in the type string. For example, "1,3" gives the
        // first and third messages on two lines. A string with none of the three digits shows an
        // empty dialog.
        StringBuffer content = new StringBuffer();
        // contains checks substrings, so the codes may appear in any order and with any
        // separators.
        if (operaType.contains("1")) {
            content.append("该会员有该商品次卡！");
        }
        if (operaType.contains("2")) {
            if (!TextUtils.isEmpty(content)) {
                content.append("\n");
            }
            content.append("该会员宠物有该药品医疗记录！");
        }
        if (operaType.contains("3")) {
            if (!TextUtils.isEmpty(content)) {
                content.append("\n");
            }
            content.append("该会员曾经购买过此商品！");
        }
        // Shown even if no line matched.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(content.toString())
                .positiveText("知道啦")
                .show();
    }

    @Override
    public void chooseMember(VipBean.MembersBean member) {
        int memberId;
        // A null member means walk-in: the label switches at once and the cart is set to member 0.
        if (member == null) {
            memberId = 0;
            tvSunmiCashClient.setText("散客");
        } else {
            memberId = member.getMember_id();
            tvSunmiCashClient.setText(DefaultUtil.getString(member.getName()));
        }
        // The label is set locally before the presenter answers; setMemberInfo rewrites it from
        // the returned cart.
        mPresenter.editCashCartMember(memberId, true);
    }

    @Override
    public int getMemberId() {
        return mMemberId;
    }

    @Override
    public void toStock(ProductListInfo.ProductsBean product) {
        Intent intent = new Intent(this, StockActivity.class);
        Bundle bundle = new Bundle();
        // The product id is sent as a string extra under "productId"; a successful result reloads
        // products in onActivityResult.
        bundle.putString("productId", "" + product.getProduct_id());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_STOCK);
    }

    @Override
    public void toChooseMember(List<Integer> levels) {
        Intent intent = new Intent(this, VipListActivity.class);
        intent.putExtra("choseMode", 1);
        // levels is cast to ArrayList, so callers must pass an ArrayList or this throws
        // ClassCastException.
        intent.putIntegerArrayListExtra("cashLevels", (ArrayList<Integer>) levels);
        startActivityForResult(intent, REQ_VIP);
    }

    @Override
    public void updateProductChooseCount() {
        // The presenter updates each product's chosen count in mProducts in place, and the whole
        // grid is then redrawn.
        mPresenter.checkProducts(mProducts);
        mPAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateProductPrice(double price) {
        // Guards against the list having shrunk, for example after a refresh, since the product
        // was clicked; in that case the update is dropped with no message.
        if (mProductPosition >= mProducts.size()) {
            return;
        }
        showMsg("设置成功");
        mProducts.get(mProductPosition).setOut_price(price);
        mPAdapter.notifyItemChanged(mProductPosition);
        // The cart is reloaded because a new price changes the cart totals.
        mPresenter.getCashCart();
    }

    @Override
    public void updateProductCommon(int isCommonGoods) {
        if (mProductPosition >= mProducts.size()) {
            return;
        }
        showMsg("设置成功");
        mProducts.get(mProductPosition).setIs_common_goods(isCommonGoods);
        mPAdapter.notifyItemChanged(mProductPosition);
    }

    @Override
    public void resetCash(CashCartInfo cashCart) {
        // Same re-sync as updateProductChooseCount, but driven by a cart the presenter passes in.
        mPresenter.resetCartProducts(cashCart, mProducts);
        mPAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCart(CashCartInfo cashCart) {
        if (cashCart == null) {
            return;
        }
        // Member label and notices are taken from the cart first, which also updates mMemberId.
        setMemberInfo(cashCart);
        // Each cart refresh also asks for the pending order count, which arrives in
        // showPendingOrderSize.
        mPresenter.getPendingOrderSize();
        tvSunmiCashTotalCount.setText(NumberUtils.saveInt(cashCart.getTotal_num()));
        tvSunmiCashTotalPrice.setText(String.format("%s", NumberUtils.saveTwo(cashCart.getTotal_price())));
        // The cart list is replaced in place; a cart with null products leaves it empty, and the
        // adapter then shows its empty view.
        mCarts.clear();
        if (cashCart.getProducts() != null) {
            mCarts.addAll(cashCart.getProducts());
        }
        mAdapter.notifyDataSetChanged();
        // Only a Sunmi T1 mirrors the total on the secondary display and notifies the secondary
        // screen through RefreshViceScreen.
        if (SunMiUtils.isSunMiT1()) {
            if (mSunMiUtils == null) {
                mSunMiUtils = new SunMiUtils(this);
            }
            mSunMiUtils.sendText("总金额：", String.format("¥%s", NumberUtils.saveTwo(cashCart.getTotal_price())));
            EventBus.getDefault().post(new EventTags.RefreshViceScreen(cashCart));
        }
    }

    /**
     * 设置用户信息及通知
     */
    private void setMemberInfo(CashCartInfo cashCart) {
        mMemberId = cashCart.getMember_id();
        // -1 shows the choose-member prompt and 0 shows walk-in. A positive id without member_info
        // leaves the previous label in place.
        if (mMemberId == -1) {
            tvSunmiCashClient.setText("选择会员");
        } else if (mMemberId == 0) {
            tvSunmiCashClient.setText("散客");
        } else if (mMemberId > 0 && cashCart.getMember_info() != null) {
            tvSunmiCashClient.setText(DefaultUtil.getString(cashCart.getMember_info().getName()));
        }
        // Notices rotate in the switcher; a missing or empty list falls back to a single "no
        // reminders" line.
        if (cashCart.getMember_info() != null && cashCart.getMember_info().getNotice() != null
                && cashCart.getMember_info().getNotice().size() != 0) {
            tvSunmiCashNotice.setData(cashCart.getMember_info().getNotice());
        } else {
            tvSunmiCashNotice.setData(Collections.singletonList("暂无提醒"));
        }
    }

    @Override
    public void showPendingOrderSize(int size) {
        mPendingOrderCount = size;
    }

    @Override
    public void showActivitys(List<CashActivityInfo> activitys) {
        // With no activities, a single "no store activities" line is shown instead of the names.
        if (activitys == null || activitys.size() == 0) {
            tvSunmiCashActivity.setData(Collections.singletonList("暂无店铺活动"));
            return;
        }
        List<String> list = new ArrayList<>();
        for (CashActivityInfo activity : activitys) {
            list.add(activity.getName());
        }
        tvSunmiCashActivity.setData(list);
    }

    @Override
    public void showCategory(List<CategoryInfo> categorys) {
        // A null or empty category list is ignored, so the previous categories and selection stay
        // in place.
        if (categorys != null && !categorys.isEmpty()) {
            mCategorys.clear();
            mCategorys.addAll(categorys);
            checkMemberCategory();
            // Selects the first category, which shows the loading dialog and loads its products.
            categoryClick(0);
        }
    }

    private void checkMemberCategory() {
        if (mCategorys == null) {
            return;
        }
        // Only the first category with id -2 is renamed, and the loop then stops.
        for (CategoryInfo category : mCategorys) {
            // -2 is the common-goods category
            if (category.getCategory_id() == -2) {
                // A member with id above 0 sees the label for member common goods; walk-in (0) and
                // no member (-1) see the generic one.
                if (mMemberId > 0) {
                    category.setName("会员常用");
                } else {
                    category.setName("常用商品");
                }
                break;
            }
        }
        mCAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProducts(List<ProductListInfo.ProductsBean> products, boolean isRefresh, boolean hasMore) {
        // A refresh replaces the list and scrolls back to the top; otherwise the page is appended
        // to the current items.
        if (isRefresh) {
            mProducts.clear();
        }
        if (products != null && products.size() > 0) {
            mProducts.addAll(products);
        }
        mPAdapter.notifyDataSetChanged();
        if (isRefresh && mProducts.size() > 0) {
            rvSunmiCashProduct.scrollToPosition(0);
        }
        if (hasMore) {
            srlSunmiCashRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlSunmiCashRefresh.resetNoMoreData();
        }
    }

    @Override
    public void showProgress() {
        mLoadingDialog.showLoading("加载中...");
    }

    @Override
    public void disProgress() {
        // Both the refresh and the load-more indicators are finished, because either one may have
        // started the request.
        srlSunmiCashRefresh.finishRefresh();
        srlSunmiCashRefresh.finishLoadMore();
        mLoadingDialog.dismissLoadingSoon("");
    }

    @OnClick({R.id.tv_sunmi_cash_back, R.id.tv_sunmi_cash_client, R.id.tv_sunmi_cash_order, R.id.tv_sunmi_cash_scan
            , R.id.tv_sunmi_cash_clear, R.id.ll_sunmi_cash_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sunmi_cash_back:
                finishIsOpenHome();
                break;
            case R.id.tv_sunmi_cash_client:
                // The dialog gets the last pending count and calls back chooseMember on this
                // activity.
                SunmiCashMemberDialog.newInstance(mPendingOrderCount)
                        .addListener(this)
                        .show(getSupportFragmentManager(), "member");
                break;
            case R.id.tv_sunmi_cash_scan:
                // Scanning needs the presenter's current cart; until a cart has loaded, the tap
                // does nothing.
                if (mPresenter.getmCart() == null) {
                    return;
                }
                SunmiCashScanDialog.newInstance(mPresenter.getmCart())
                        .show(getSupportFragmentManager(), "scan");
                break;
            case R.id.tv_sunmi_cash_order:
                toCashOrder();
                break;
            case R.id.tv_sunmi_cash_clear:
                mPresenter.showClearDialog();
                break;
            case R.id.ll_sunmi_cash_activity:
                ActivityJump.toActivity(this, CashActActivity.class);
                break;
        }
    }

    private void toCashOrder() {
        if (mPresenter.getmCart() == null) {
            return;
        }
        // In pending mode the current cart is posted back and the screen closes. The post happens
        // before finish(), while this activity is still registered, so its own refreshCart
        // subscriber also receives it.
        if (Constant.isCashPending()) {
            EventBus.getDefault().post(new EventTags.CashCartRefresh(mPresenter.getmCart()));
            finish();
        } else {
            // A new order needs at least one product; otherwise only a message is shown.
            if (mPresenter.getmCart().getProducts() == null
                    || mPresenter.getmCart().getProducts().size() == 0) {
                showMsg("请选择商品后下单！");
            } else {
                // The cart is passed as a Parcelable extra under "cart".
                Intent intent = new Intent(this, CashOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("cart", mPresenter.getmCart());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, and they do not set mIsActivityForResult.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Marks that a result was handled, so onRestart skips its automatic cart reload once.
        mIsActivityForResult = true;
        switch (requestCode) {
            case REQ_SCAN:
                finish();
                break;
            case REQ_STOCK:
                // Returning from stock with OK reloads products from the first page.
                mPresenter.getProducts(true);
                break;
            case REQ_VIP:
                changeMember(data);
                break;
        }
    }

    private void changeMember(Intent data) {
        // A missing or 0 memberId leaves the cart's member unchanged.
        int memberId = data.getIntExtra("memberId", 0);
        if (memberId == 0) {
            return;
        }
        mPresenter.editCashCartMember(memberId, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key goes through the same finishIsOpenHome path as the on-screen back
            // button and is consumed.
            case KeyEvent.KEYCODE_BACK:
                finishIsOpenHome();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared as it is read, so only one restart is skipped per handled result.
        if (mIsActivityForResult) {
            mIsActivityForResult = false;
            return;
        }
        // Any other return to this screen reloads the cart, which picks up changes made elsewhere.
        refreshCash(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the rotating notice and activity text and removes the scanner hook before the
        // EventBus registration from initView is undone.
        tvSunmiCashActivity.clear();
        tvSunmiCashNotice.clear();
        edSunmiCashSearch.clearScanHelper();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sunmi_cash;
    }
}
