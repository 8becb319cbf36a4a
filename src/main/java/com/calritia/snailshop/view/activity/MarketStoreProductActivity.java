/*
 * Lists the products of one store category, fetched from the server a page at a time, with keyword
 * search, four sort tabs, pull-to-refresh and load-more. Any change of keywords or sort, and any
 * pull-to-refresh, goes through refreshProduct, which restarts at page 1 and raises a request
 * generation. getProducts captures that generation, so a response from an older request is dropped
 * rather than mixed into the new list. showProducts then replaces or extends the shared product
 * list, and it sets the next page number from the server's pager.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketStoreProductActivity extends BaseNewActivity {

    @BindView(R.id.title_search_bk)
    FrameLayout titleSearchBk;
    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;

    @BindView(R.id.rv_msh_list)
    RecyclerView rvMshList;
    @BindView(R.id.srl_msh_refresh)
    SmartRefreshLayout srlMshRefresh;

    @BindView(R.id.ll_market_sorts)
    LinearLayout llMarketSorts;
    @BindView(R.id.tv_market_complex)
    TextView tvMarketComplex;
    @BindView(R.id.iv_market_price)
    ImageView ivMarketPrice;
    @BindView(R.id.ll_market_price)
    LinearLayout llMarketPrice;
    @BindView(R.id.tv_market_new)
    TextView tvMarketNew;
    @BindView(R.id.tv_market_sale)
    TextView tvMarketSale;

    private int mStoreId;
    private int mCategoryId;

    /**
     * It starts at -1 so that the initial switchSort(0) from initData doesn't count as a repeated
     * tap on the current tab.
     */
    private int mCurrentIndex = -1;
    /**
     * This only has meaning while the price tab is selected. Each new selection of that tab resets
     * it to true.
     */
    private boolean mIsAscendingPrice;
    /**
     * This is the 1-based page the next request asks for. showProducts moves it forward from the
     * server's pager, and refreshProduct sets it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Increases on every restart from page 1; responses to requests made before it are ignored.
     */
    private int mRequestGeneration;

    /**
     * The value sent with each request. Tab indexes map 0→0, new→3 and sales→4, and price uses 1
     * when ascending and 2 when descending.
     */
    private int mSortBy;
    /**
     * It stays null until the user searches and is passed to the API unchanged.
     */
    private String mKeywords;

    private MarketSquareProductAdapter mProductAdapter;
    private List<ProductBean> mProducts;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Both ids fall back to 0 when the intent has no such extra.
        mStoreId = getIntent().getIntExtra("store_id", 0);
        mCategoryId = getIntent().getIntExtra("id", 0);
        String categoryName = getIntent().getStringExtra("name");
        // The category name is cut by getMaxLengthText with a limit of 7 before it goes into the
        // hint.
        titleSearch.setHint(String.format("搜索%s分类下的商品名称/拼音", DefaultUtil.getMaxLengthText(categoryName, 7)));

        titleSearchBk.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // mLoadingDialog is inherited. It has to exist before the first request, because both
        // response callbacks dismiss it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        // The adapter works on this same list instance, so showProducts changes mProducts in place
        // and then only notifies the adapter.
        mProductAdapter = new MarketSquareProductAdapter(mProducts);
        mProductAdapter.setIsShowUserInfo(false);

        rvMshList.setLayoutManager(new LinearLayoutManager(this));
        // The transparent divider works only as vertical spacing between the cards.
        rvMshList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mProductAdapter.bindToRecyclerView(rvMshList);

        mProductAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Every searchInput callback restarts the list from page 1 with the new keywords.
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String index) {
                super.searchInput(index);
                mKeywords = index;
                refreshProduct();
            }
        });
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, so the key code is checked only when
                // an event is present.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    closeKeyboard(titleSearch);
                    mKeywords = titleSearch.getText().toString();
                    refreshProduct();
                    return true;
                }
                return false;
            }
        });

        srlMshRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1. Load-more keeps the generation and asks for
                // mCurrentPage, so its results are appended.
                refreshProduct();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProducts();
            }
        });

        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mProducts directly, because that list is the adapter's
                // data.
                toDetail(mProducts.get(position));
            }
        });
    }

    private void initData() {
        // The simulated tap runs onViewClicked, then switchSort(0), then the first request. This
        // is why no other initial fetch exists.
        tvMarketComplex.performClick();
    }

    private void toDetail(ProductBean productBean) {
        if (productBean == null) return;
        Intent intent = new Intent(this, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", productBean.getProduct_id());
        startActivity(intent);
    }

    private void refreshProduct() {
        mCurrentPage = 1;
        // Raising the generation marks every request still in flight as stale. For example, if
        // page 2 of generation 3 is loading when the user types, the generation becomes 4 and that
        // page-2 response is ignored instead of being appended to the new results.
        mRequestGeneration++;
        getProducts();
    }

    public void getProducts() {
        // Captured per request, so the callback can compare it with the generation at the time the
        // response arrives.
        final int generation = mRequestGeneration;
        NetApi.getInstance()
                .moduleOne()
                .getMarketSquareProductList(mCategoryId, 0, mSortBy, mKeywords, mStoreId, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlMshRefresh.finishRefresh();
                        srlMshRefresh.finishLoadMore();
                    }
                }).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> productListBeanBaseEntity) {
                        super.onNextWithCatchError(productListBeanBaseEntity);
                        // The dialog is dismissed before the stale check, so a dropped response
                        // still clears it.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (generation != mRequestGeneration)
                            return;
                        // On a server error or missing data, the list and mCurrentPage stay as
                        // they were, so the next load-more asks for the same page again.
                        if (productListBeanBaseEntity.isError() || productListBeanBaseEntity.getData() == null)
                            return;
                        showProducts(productListBeanBaseEntity.getData().getList(), productListBeanBaseEntity.getData().getPager());
                    }
                });
    }

    private void showProducts(List<ProductBean> list, Pager pager) {
        // Page 1 replaces the list, and any later page is appended. A null list still refreshes
        // the adapter and the paging state.
        if (mCurrentPage == 1)
            mProducts.clear();
        if (list != null)
            mProducts.addAll(list);
        mProductAdapter.notifyDataSetChanged();
        // The pager decides what comes next. With currentPage 2 and pageCount 5, the next page is
        // 3 and load-more stays enabled. With currentPage 5 and pageCount 5, load-more is marked
        // as finished.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMshRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMshRefresh.resetNoMoreData();
        }
    }

    @OnClick({R.id.title_left, R.id.tv_market_complex, R.id.ll_market_price, R.id.tv_market_new, R.id.tv_market_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_market_complex:
                switchSort(0);
                break;
            case R.id.ll_market_price:
                switchSort(1);
                break;
            case R.id.tv_market_new:
                switchSort(2);
                break;
            case R.id.tv_market_sale:
                switchSort(3);
                break;
        }
    }

    private void switchSort(int index) {
        // A repeated tap matters only on the price tab, where it flips the direction. From
        // ascending the icon turns down and sortBy becomes 2, and the next tap returns to up and
        // 1. Repeated taps on other tabs do nothing.
        if (index == mCurrentIndex) {
            if (index == 1) {
                if (mIsAscendingPrice) {
                    ivMarketPrice.setImageResource(R.drawable.icon_market_sort_down);
                } else {
                    ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
                }
                mIsAscendingPrice = !mIsAscendingPrice;
                sortConfirm(mIsAscendingPrice ? 1 : 2);
            }
            return;
        }

        // The tab index doubles as the child position in llMarketSorts, so the children must stay
        // ordered as complex, price, new, sales.
        int childCount = llMarketSorts.getChildCount();
        for (int i = 0; i < childCount; i++) {
            llMarketSorts.getChildAt(i).setSelected(false);
        }
        mCurrentIndex = index;
        llMarketSorts.getChildAt(index).setSelected(true);
        // Choosing price from another tab always starts ascending. Every other tab shows the
        // neutral price icon.
        if (index == 1) {
            mIsAscendingPrice = true;
            ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
        } else {
            ivMarketPrice.setImageResource(R.drawable.icon_market_sort_un);
        }
        // New and sales map to 3 and 4, because 2 is taken by descending price.
        switch (index) {
            case 0:
                sortConfirm(0);
                break;
            case 1:
                sortConfirm(1);
                break;
            case 2:
                sortConfirm(3);
                break;
            case 3:
                sortConfirm(4);
                break;
        }
    }

    private void sortConfirm(int sortBy) {
        // Each sort change restarts the list from page 1 with the new order.
        mSortBy = sortBy;
        refreshProduct();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_store_product;
    }
}
