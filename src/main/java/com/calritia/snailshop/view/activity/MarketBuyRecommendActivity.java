/*
 * Shows a paged product list that can be filtered by category, province, sort order and an
 * optional keyword taken from the launching intent. init sets up the white-on-colored title, the
 * adapter and the listeners, and it reads the keyword. Each confirm from the
 * ReMarketTopFilterView, and each pull-to-refresh, resets the page to 1 and calls getProducts.
 * Load-more requests mCurrentPage. getProducts sends every filter field with the page, and
 * showProducts merges the reply into mProducts. showProducts then advances the page or marks that
 * no more data exist. Leaving through the title button or the back key closes the keyboard and
 * finishes with the exit transition.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.calritia.snailshop.utils.KeyBoardUtils;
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

public class MarketBuyRecommendActivity extends BaseNewActivity {

    @BindView(R.id.ll_include_title)
    LinearLayout llTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.top_msp)
    ReMarketTopFilterView topMsp;
    @BindView(R.id.rv_msp_product)
    RecyclerView rvMspProduct;
    @BindView(R.id.srl_msp_refresh)
    SmartRefreshLayout srlMspRefresh;

    // adapter
    private MarketSquareProductAdapter mProductAdapter;
    /**
     * Backing list shared with mProductAdapter. It is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ProductBean> mProducts;

    // filter
    private int mCategoryId;
    /**
     * Filter values start at 0 and are replaced only by the matching filter-view callback.
     */
    private int mProvinceId;
    private int mSortBy;

    // pager
    private int mCurrentPage = 1;

    // keywords
    private String mKeywords;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_buy_recommend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // initView must create mLoadingDialog before initData uses it, and initRecycler must
        // create mProductAdapter before initEvent sets its click listener.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("猜你想要");
        titleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Gives the shared title bar this screen's own background, matching the white title text
        // set above.
        llTitle.setBackgroundResource(R.color.color_D72251);

        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mProductAdapter = new MarketSquareProductAdapter(mProducts);

        rvMspProduct.setLayoutManager(new LinearLayoutManager(this));
        // Color 0 is transparent, so the decoration only spaces rows apart by margin_Twenty.
        rvMspProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(0).sizeResId(R.dimen.margin_Twenty).build());
        mProductAdapter.bindToRecyclerView(rvMspProduct);
        // Inflating the empty view by id needs the RecyclerView bound first.
        mProductAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlMspRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the page that showProducts stored after the last successful
                // reply.
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshProduct();
            }
        });

        // Each callback updates only its own field and keeps the others. The filters therefore
        // combine, and every request sends all three together.
        topMsp.setmListener(new ReMarketTopFilterView.Listener() {
            @Override
            public void sortConfirm(int status) {
                mSortBy = status;
                refreshProduct();
            }

            @Override
            public void categoryConfirm(int categoryId, String name) {
                mCategoryId = categoryId;
                refreshProduct();
            }

            @Override
            public void addressConfirm(int provinceId, String name) {
                mProvinceId = provinceId;
                refreshProduct();
            }
        });

        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Index into mProducts directly, since the adapter has no header rows.
                toDetail(mProducts.get(position));
            }
        });
    }

    private void initData() {
        // The value is null if the intent carries no "keyword" extra, and it is passed to the API
        // unchanged.
        mKeywords = getIntent().getStringExtra("keyword");
        // Only getProducts's onError and onNextWithCatchError dismiss this dialog.
        mLoadingDialog.showLoading("请稍等～");
    }

    private void toDetail(ProductBean bean) {
        // A null item is ignored rather than opening a detail screen with no id.
        if (bean == null) {
            return;
        }

        Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", bean.getProduct_id());
        startActivity(intent);
    }

    private void refreshProduct() {
        // Nothing is cleared yet. showProducts drops the old rows only when the page-1 reply
        // arrives.
        mCurrentPage = 1;
        getProducts();
    }

    public void getProducts() {
        // The call runs on io and its results arrive on main. doFinally ends both the refresh and
        // the load-more animations regardless of which one triggered it.
        NetApi.getInstance().moduleOne().getMarketSquareProductList(mCategoryId, mProvinceId, mSortBy, mKeywords, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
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
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");

                        // On an error flag or missing data, the list and page stay as they were,
                        // so a retry asks for the same page.
                        if (data.isError()) {
                            return;
                        }

                        if (data.getData() == null) {
                            return;
                        }

                        showProducts(data.getData().getList(), data.getData().getPager());
                    }
                });
    }

    private void showProducts(List<ProductBean> list, Pager pager) {
        // A page-1 reply replaces the products, and later pages append.
        if (mCurrentPage == 1) {
            mProducts.clear();
        }

        if (list != null) {
            mProducts.addAll(list);
        }
        mProductAdapter.notifyDataSetChanged();
        // For example, with currentPage 1 and pageCount 3, the next load-more asks for page 2.
        // With 3 of 3, the footer switches to no more data and the page is not advanced.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMspRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMspRefresh.resetNoMoreData();
        }
    }

    @OnClick({R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishWithTranstion();
                break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back itself and returns true, so the default back handling does not also finish
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTranstion();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithTranstion() {
        // The keyboard is closed before finishing so it does not stay open over the exit
        // transition.
        KeyBoardUtils.closeKeyboard(this);

        finishAfterTransition();
    }
}
