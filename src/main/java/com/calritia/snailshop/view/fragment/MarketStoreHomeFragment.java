/*
 * Shows one market store's profile and a paged, sortable, searchable list of its products inside a
 * lazily initialised fragment. The store ID comes from the arguments set in newInstance.
 * onLazyInitView builds the views and hooks up the listeners, then reads that ID, clicks the
 * complex-sort tab in code to load the first product page, and requests the store info. Search,
 * pull-to-refresh, load-more and every sort change end in getProducts, which sends the shared
 * keyword, sort, store and page fields; refreshProduct resets the page to 1 first. showProducts
 * replaces or appends the list based on the page number the server returns, and it advances
 * mCurrentPage only while more pages remain.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.calritia.snailshop.view.activity.MarketStoreHomeActivity;
import com.calritia.snailshop.view.adapter.MarketSquareProductAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketStoreHomeFragment extends BaseFragment {


    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.title_search_bk)
    FrameLayout titleSearchBk;
    // 店铺头像
    @BindView(R.id.iv_msh_avatar)
    ImageView ivMshAvatar;
    // 店铺认证等级
    @BindView(R.id.tv_msh_auth)
    TextView tvMshAuth;
    // 店铺名称
    @BindView(R.id.tv_msh_name)
    TextView tvMshName;
    // 店铺发布商品数
    @BindView(R.id.tv_msh_release)
    TextView tvMshRelease;
    // 综合
    @BindView(R.id.tv_market_complex)
    TextView tvMarketComplex;
    // 价格排序箭头
    @BindView(R.id.iv_market_price)
    ImageView ivMarketPrice;
    // 价格
    @BindView(R.id.ll_market_price)
    LinearLayout llMarketPrice;
    @BindView(R.id.tv_market_new)
    TextView tvMarketNew;
    @BindView(R.id.tv_market_sale)
    TextView tvMarketSale;
    @BindView(R.id.ll_market_sorts)
    LinearLayout llMarketSorts;
    private String mKeywords;   // 搜索关键字
    private int mStoreId;   // 店铺ID
    private int mCategoryId; // 分类查询
    /**
     * Starts at -1 so that the first switchSort call, made from initData, never counts as a repeat
     * tap and always takes the full select-and-reload path.
     */
    private int mCurrentIndex = -1; // 记录当前排序选择
    private int mSortBy;    // 排序方式
    /**
     * Set to true when the price tab is newly selected and flipped on each repeat tap of that tab.
     */
    private boolean mIsAscendingPrice;// 当前价格是否升序

    @BindView(R.id.rv_msh_list)
    RecyclerView rvMshList;
    @BindView(R.id.srl_msh_refresh)
    SmartRefreshLayout srlMshRefresh;

    /**
     * This is the same list instance the adapter is built with in initRecycler, so showProducts
     * changes it in place and then notifies the adapter, and item clicks read it by position.
     */
    private List<ProductBean> mProducts;
    private MarketSquareProductAdapter mProductAdapter;
    /**
     * Page number sent with the next getProducts call. refreshProduct resets it to 1, and
     * showProducts sets it to one past the page just received: after page 2 of 5 it becomes 3.
     */
    private int mCurrentPage = 1;


    /**
     * initData reads the ID back from the "store_id" key, with 0 as the default if the key is
     * absent.
     */
    public static MarketStoreHomeFragment newInstance(int storeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        MarketStoreHomeFragment marketStoreHomeFragment = new MarketStoreHomeFragment();
        marketStoreHomeFragment.setArguments(bundle);
        return marketStoreHomeFragment;
    }

    /**
     * The order matters. initRecycler must create mProductAdapter before initEvent attaches its
     * click listener, and initData's simulated tab click and getInfo both need the dialog, the
     * adapter and the refresh listener to be set up already.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleSearch.setHint("搜索商品名称/拼音");
        titleSearchBk.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
        // Must exist before initData runs, because getInfo shows this dialog and every request
        // callback dismisses it.
        mLoadingDialog = new LoadingDialog(_mActivity);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mProductAdapter = new MarketSquareProductAdapter(mProducts);
        mProductAdapter.setIsShowUserInfo(false);
        rvMshList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvMshList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        // The adapter is bound to the list before the empty view is set, because inflating an
        // empty layout by resource ID uses the bound RecyclerView.
        mProductAdapter.bindToRecyclerView(rvMshList);
        mProductAdapter.setEmptyView(R.layout.empty_view);

    }

    private void initEvent() {
        // Each searchInput callback replaces the keyword and restarts from page 1. When and how
        // often it fires is decided by CustomTextWatcher.
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String editString) {
                super.searchInput(editString);
                mKeywords = editString;
                refreshProduct();
            }
        });
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key event. The event is null
                // for plain IME actions, which is why it is checked before getKeyCode.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyBoardUtils.closeKeybord(titleSearch, _mActivity);
                    mKeywords = titleSearch.getText().toString();
                    refreshProduct();
                    return true;
                }
                return false;
            }
        });
        // Pull-to-refresh restarts at page 1, while load-more asks for mCurrentPage as
        // showProducts last set it.
        srlMshRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshProduct();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getProducts();
            }
        });
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetail(mProducts.get(position));
            }
        });
    }

    private void initData() {
        // The store ID must be set before the tab click below, because that click starts a product
        // query that includes mStoreId.
        mStoreId = getArguments().getInt("store_id", 0);
        // The click goes through onViewClicked to switchSort(0). Since mCurrentIndex is still -1,
        // this selects the complex tab, sets mSortBy to 0 and loads page 1.
        tvMarketComplex.performClick();
        getInfo();
    }


    /**
     * 跳转到商品详情
     *
     * @param productBean bean
     */
    private void toDetail(ProductBean productBean) {
        if (productBean == null) {
            return;
        }
        Intent intent = new Intent(_mActivity, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", productBean.getProduct_id());
        startActivity(intent);
    }

    /**
     * 查询店铺基本信息
     */
    private void getInfo() {

        // Only the store info request shows the dialog; the product requests only dismiss it.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne()
                .getMarketShopInfo(mStoreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketShopInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketShopInfo> marketShopInfoBaseEntity) {
                        super.onNextWithCatchError(marketShopInfoBaseEntity);
                        // The dialog is dismissed before the error flag is checked, so a response
                        // flagged as an error still closes it.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (marketShopInfoBaseEntity.isError()) {
                            return;
                        }
                        // getData may be null here; initMarketInfo returns early in that case.
                        initMarketInfo(marketShopInfoBaseEntity.getData());
                    }
                });
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_market_store_home;
    }

    private void initMarketInfo(MarketShopInfo info) {
        if (info == null) {
            return;
        }
        tvMshName.setText(DefaultUtil.getString(info.getName()));
        tvMshRelease.setText(String.format("共发布%s件商品", info.getUp_product_number()));
        // For example, a grade of 3 is shown as "3级".
        tvMshAuth.setText(String.format("%s级", info.getGrade()));
        // The logo is loaded only when its URL is non-empty. The placeholder and the error image
        // are both the default round icon, and circleCrop clips the loaded image to a circle.
        if (!TextUtils.isEmpty(info.getLogo())) {
            GlideApp.with(_mActivity).load(info.getLogo())
                    .placeholder(R.drawable.default_icon_cir)
                    .error(R.drawable.default_icon_cir)
                    .circleCrop()
                    .into(ivMshAvatar);
        }
    }

    /**
     * 商品数据刷新
     */
    private void refreshProduct() {
        mCurrentPage = 1;
        getProducts();
    }

    /**
     * 获取商品列表
     */
    public void getProducts() {
        // The arguments are category, a fixed 0, sort, keyword, store and page, in that order.
        // mCategoryId is never assigned in this class, so it is sent as its initial 0.
        NetApi.getInstance().moduleOne()
                .getMarketSquareProductList(mCategoryId, 0, mSortBy, mKeywords, mStoreId, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlMshRefresh.finishRefresh();
                        srlMshRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> productListBeanBaseEntity) {
                        super.onNextWithCatchError(productListBeanBaseEntity);
                        // This can also close the dialog opened by getInfo if the product response
                        // arrives first.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (productListBeanBaseEntity.isError()) {
                            return;
                        }
                        // A response with no data leaves the list, the page counter and the
                        // no-more-data state unchanged.
                        if (productListBeanBaseEntity.getData() != null) {
                            showProducts(productListBeanBaseEntity.getData().getList(), productListBeanBaseEntity.getData().getPager());
                        }
                    }
                });
    }

    /**
     * The indices passed to switchSort are also used as child positions in llMarketSorts, so they
     * must follow the layout order of the four sort tabs.
     */
    @OnClick({R.id.title_left, R.id.tv_market_complex, R.id.ll_market_price, R.id.tv_market_new, R.id.tv_market_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                ((MarketStoreHomeActivity) _mActivity).finishMarketStore();
                break;
            case R.id.tv_market_complex:    // 综合
                switchSort(0);
                break;
            case R.id.ll_market_price:  // 价格
                switchSort(1);
                break;

            case R.id.tv_market_new:    // 最新
                switchSort(2);
                break;
            case R.id.tv_market_sale:   // 销量
                switchSort(3);
                break;
        }
    }

    /**
     * 切换排序按钮
     *
     * @param index 标识
     */
    private void switchSort(int index) {
        // A repeat tap reloads only for the price tab; the other tabs ignore it. Trace: the first
        // price tap sets ascending true and sort 1 with the down icon. The second tap sees true,
        // shows the up icon, flips to false and sends sort 2. The third tap shows the down icon,
        // flips back to true and sends sort 1.
        if (index == mCurrentIndex) {
            if (index == 1) {
                if (mIsAscendingPrice) {
                    ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
                } else {
                    ivMarketPrice.setImageResource(R.drawable.icon_market_sort_down);
                }
                mIsAscendingPrice = !mIsAscendingPrice;
                sortConfirm(mIsAscendingPrice ? 1 : 2);
            }
            return;
        }
        // All tabs are cleared first so that exactly one child is selected after the switch.
        int count = llMarketSorts.getChildCount();
        for (int i = 0; i < count; i++) {
            llMarketSorts.getChildAt(i).setSelected(false);
        }
        mCurrentIndex = index;
        llMarketSorts.getChildAt(index).setSelected(true);
        // Selecting the price tab anew always restarts at ascending with the down icon. The other
        // tabs reset the arrow to its neutral icon.
        if (index == 1) {
            mIsAscendingPrice = true;
            ivMarketPrice.setImageResource(R.drawable.icon_market_sort_down);
        } else {
            ivMarketPrice.setImageResource(R.drawable.icon_market_sort_un);
        }
        // Tab index maps to sort code 0→0, 1→1, 2→3, 3→4. Code 2 is sent only by a repeat price
        // tap.
        switch (index) {
            case 0: // 综合
                sortConfirm(0);
                break;
            case 1: // 价格
                sortConfirm(1);
                break;
            case 2: // 最新
                sortConfirm(3);
                break;
            case 3: // 销量
                sortConfirm(4);
                break;
        }
    }

    /**
     * Every sort change reloads from page 1 so that old pages in another order are not appended
     * to.
     */
    private void sortConfirm(int sort) {
        mSortBy = sort;
        refreshProduct();
    }

    /**
     * 给页面添加商品数据
     *
     * @param list 数据
     */
    private void showProducts(List<ProductBean> list, Pager pager) {
        // Uses the page number the server returns, not mCurrentPage, so a page-1 response always
        // replaces the list and any later page is appended.
        if (pager.getCurrentPage() == 1) {
            mProducts.clear();
        }
        if (list != null) {
            this.mProducts.addAll(list);
        }
        mProductAdapter.notifyDataSetChanged();
        // Once the returned page reaches the page count, including a count of 0, load-more is
        // marked exhausted. Otherwise resetNoMoreData re-enables it, which matters after a refresh
        // that follows an exhausted list.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMshRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMshRefresh.resetNoMoreData();
        }
    }

}
