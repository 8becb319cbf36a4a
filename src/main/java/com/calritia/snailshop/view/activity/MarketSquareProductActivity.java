/*
 * Shows a paged, filterable list of market products along with a cart count. Search text, the
 * sort/category/province filter view and pull-to-refresh all go through refreshProduct, which
 * resets the page to 1, bumps a request generation and calls getProducts. Load-more calls
 * getProducts directly. getProducts sends the current filter fields and page, drops replies from
 * an older generation, and passes the rest to showProducts. showProducts replaces or appends to
 * the list behind the adapter and sets the next page. Tapping a row opens its detail screen, and
 * the cart count is fetched at start and on every restart.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.ReMarketTopFilterView;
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

/***
 * @description ：商品分类列表
 */
public class MarketSquareProductActivity extends BaseNewActivity {

    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.top_msp)
    ReMarketTopFilterView topMsp;
    @BindView(R.id.rv_msp_product)
    RecyclerView rvMspProduct;
    @BindView(R.id.srl_msp_refresh)
    SmartRefreshLayout srlMspRefresh;

    private List<ProductBean> mProducts;
    private MarketSquareProductAdapter mProductAdapter;

    //页码
    private int mCurrentPage = 1;
    //每次从第1页重新加载时递增，之前请求的返回被忽略
    private int mRequestGeneration;
    //排序
    private int mSortBy;
    //省级id
    private int mProvinceId;
    //分类id
    private int mCategoryId;
    //关键词
    private String mKeywords;

    @BindView(R.id.tv_msp_cart)
    TextView tvMspCart;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // initRecycler must run before initEvent, because initEvent registers the item click
        // listener on mProductAdapter.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleSearch.setHint("搜索商品名称/拼音");
        // The dialog is created here so that initData can show it and the getProducts callbacks
        // can dismiss it.
        mLoadingDialog = new LoadingDialog(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_D72251), 0);
        StatusBarUtil.setDarkMode(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mProductAdapter = new MarketSquareProductAdapter(mProducts);
        rvMspProduct.setLayoutManager(new LinearLayoutManager(this));
        rvMspProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty).build());
        // The adapter is bound to the RecyclerView before setEmptyView, so the layout id can be
        // inflated into the attached view; the empty layout appears whenever mProducts is empty.
        mProductAdapter.bindToRecyclerView(rvMspProduct);
        mProductAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                // A new keyword keeps the current sort, category and province and restarts from
                // page 1.
                mKeywords = s;
                refreshProduct();
            }
        });
        srlMspRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not bump the generation, so it requests the mCurrentPage that the
                // previous showProducts left.
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshProduct();
            }
        });
        topMsp.setmListener(new ReMarketTopFilterView.Listener() {
            @Override
            public void sortConfirm(int sortType) {
                // Each filter confirmation changes only its own field before restarting, so sort,
                // category, province and keywords combine in one request.
                mSortBy = sortType;
                refreshProduct();
            }

            @Override
            public void categoryConfirm(int categoryId, String name) {
                AnalysisModule.getInstance().statisticsOfNumber("集市广场_分类", name, "点击", name);
                mCategoryId = categoryId;
                refreshProduct();
            }

            @Override
            public void addressConfirm(int provinceId, String name) {
                AnalysisModule.getInstance().statisticsOfNumber("集市广场_省", name, "点击", name);
                mProvinceId = provinceId;
                refreshProduct();
            }
        });
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mProducts directly; this is valid because the adapter was
                // built on this same list instance.
                toDetail(mProducts.get(position));
            }
        });
    }

    private void initData() {
        // Without the extra the category is 0, which is passed unchanged to the list request.
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        topMsp.setDefaultCategory(mCategoryId);
        // In this class the dialog is only dismissed from the getProducts callbacks.
        mLoadingDialog.showLoading("请稍等～");
        getCartCount();
    }

    private void toDetail(ProductBean productBean) {
        if (productBean == null) {
            return;
        }
        AnalysisModule.getInstance().statisticsOfNumber("集市广场",
                String.format("商品详情_%s", productBean.getName()),
                "点击",
                String.format("商品详情_%s", productBean.getName()));
        Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", productBean.getProduct_id());
        startActivity(intent);
    }


    private void getCartCount() {
        NetApi.getInstance().moduleOne().getMarketCartNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Long>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Long> responseData) {
                        super.onNextWithCatchError(responseData);
                        // An error or a null count leaves the label as it was.
                        if (responseData.isError() || responseData.getData() == null) {
                            return;
                        }
                        long count = responseData.getData();
                        // For example, a count of 150 shows "99+", while 42 shows "42".
                        tvMspCart.setText(count > 99 ? "99+" : String.valueOf(count));
                    }
                });
    }

    private void refreshProduct() {
        // The page is reset before getProducts reads it. The generation bump marks any reply still
        // in flight as stale, so it cannot mix into the restarted list.
        mCurrentPage = 1;
        mRequestGeneration++;
        getProducts();
    }

    /**
     * @Description 获取分类下的商品
     */
    public void getProducts() {
        // The generation is captured when the request is sent and compared with the field when the
        // reply arrives.
        final int generation = mRequestGeneration;
        NetApi.getInstance().moduleOne()
                .getMarketSquareProductList(mCategoryId, mProvinceId, mSortBy, mKeywords, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlMspRefresh.finishRefresh();
                        srlMspRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> responseData) {
                        super.onNextWithCatchError(responseData);
                        // The dialog is dismissed before the generation check, so a stale reply
                        // still closes it.
                        mLoadingDialog.dismissLoadingSoon("");
                        // Example: page 3 is loading under generation 1 when the user changes a
                        // filter, which makes the generation 2. The page-3 reply still carries 1
                        // and is dropped, instead of being appended to the new page-1 list.
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        if (responseData.isError() || responseData.getData() == null) {
                            return;
                        }
                        showProducts(responseData.getData().getList(), responseData.getData().getPager());
                    }
                });
    }

    private void showProducts(List<ProductBean> products, Pager pager) {
        // Page 1 replaces the whole list, while later pages append to it. Because mProducts is
        // mutated in place, the adapter only needs notifyDataSetChanged.
        if (mCurrentPage == 1) {
            mProducts.clear();
        }
        if (products != null) {
            mProducts.addAll(products);
        }
        mProductAdapter.notifyDataSetChanged();
        // Example: a pager reporting page 5 of 5 disables load-more. Page 2 of 5 sets mCurrentPage
        // to 3 and re-enables load-more after an earlier no-more state.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMspRefresh.finishLoadMoreWithNoMoreData();
        } else {
            // The next page is derived from the server's pager rather than from a local counter.
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMspRefresh.resetNoMoreData();
        }
    }


    @OnClick({R.id.title_left, R.id.iv_msp_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishWithTranstion();
                break;
            case R.id.iv_msp_cart:
                ActivityJump.toActivity(this, MarketSquareCartActivity.class);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The cart label is refreshed when returning to this screen, for example after leaving the
        // cart screen opened below.
        getCartCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same keyboard-closing transition path as the title button, and
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTranstion();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithTranstion() {
        // The soft keyboard from the search box is hidden before the shared-element exit
        // transition runs.
        KeyBoardUtils.closeKeyboard(this);
        finishAfterTransition();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square_product;
    }
}
