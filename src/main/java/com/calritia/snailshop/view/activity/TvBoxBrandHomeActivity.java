/*
 * Shows two lists. The first is a horizontal row of collected brands, fetched in one request
 * through getColBrand(1). The second is a two-column grid of TV box brands, fetched page by page,
 * 20 at a time. Both lists are fields shared with their adapters, so each reply changes the list
 * in place and then notifies the adapter. mCurrentPage is the page the next grid request asks for:
 * while it is 1, a reply replaces the grid, later pages append, and the reply's pager sets the
 * next page or marks the end of data. Tapping an item in either list opens the material screen for
 * that brand.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxBrandHomeBrandAdapter;
import com.calritia.snailshop.view.adapter.TvBoxBrandHomeGuessAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视盒子品牌推广 ("tv_box_extension"): the brands the shop collected in a horizontal row, and
 * the TV box brand list below, paged. A brand opens TvBoxBrandMaterialActivity with the "brand"
 * extra.
 */
public class TvBoxBrandHomeActivity extends BaseNewActivity {

    private SmartRefreshLayout srlTvBoxBrandHome;
    private TextView tvBrandTitle;
    private RecyclerView rvBrand;
    private TvBoxBrandHomeBrandAdapter mBrandAdapter;
    private TvBoxBrandHomeGuessAdapter mGuessAdapter;
    /**
     * Backs mBrandAdapter. The same list object is cleared and refilled, never replaced, so the
     * adapter always sees the current data.
     */
    private List<BrandBean.ListBean> mBrands;
    private List<BrandBean.ListBean> mGuesses;
    /**
     * Page number sent by the next getGuesses call. It starts at 1, moves forward only from a
     * reply's pager, and goes back to 1 on refresh.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_brand_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ((TextView) findViewById(R.id.title_name)).setText("品牌推广");
        findViewById(R.id.title_left).setOnClickListener(v -> finish());
        srlTvBoxBrandHome = findViewById(R.id.srl_tv_box_brand_home);
        tvBrandTitle = findViewById(R.id.tv_tv_box_brand_home_brand);
        rvBrand = findViewById(R.id.rv_tv_box_brand_home_brand);
        RecyclerView rvGuess = findViewById(R.id.rv_tv_box_brand_home_guess);

        mBrands = new ArrayList<>();
        mBrandAdapter = new TvBoxBrandHomeBrandAdapter(mBrands);
        // Horizontal, so the collected brands scroll sideways in a single row.
        rvBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBrandAdapter.bindToRecyclerView(rvBrand);

        mGuesses = new ArrayList<>();
        mGuessAdapter = new TvBoxBrandHomeGuessAdapter(mGuesses);
        rvGuess.setLayoutManager(new GridLayoutManager(this, 2));
        mGuessAdapter.bindToRecyclerView(rvGuess);
        // The adapter shows this view when mGuesses is empty, for example after a first page with
        // no items.
        mGuessAdapter.setEmptyView(R.layout.empty_view);

        mBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the brand up in mBrands, the list this adapter displays.
                toMaterial(mBrands.get(position));
            }
        });
        mGuessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toMaterial(mGuesses.get(position));
            }
        });
        // Load more starts only when the user pulls up, not automatically at the end of the list.
        srlTvBoxBrandHome.setEnableAutoLoadMore(false);
        srlTvBoxBrandHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGuesses();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging: with page 1, the grid reply clears the list before
                // adding items, and the brand row is reloaded as well.
                mCurrentPage = 1;
                getBrands();
                getGuesses();
            }
        });
        // Initial load of both lists. The two requests are independent and may finish in either
        // order.
        getBrands();
        getGuesses();
    }

    private void toMaterial(BrandBean.ListBean brand) {
        // Nothing opens for a null entry.
        if (brand == null) return;
        Intent intent = new Intent(this, TvBoxBrandMaterialActivity.class);
        // The brand is passed whole as an extra, so BrandBean.ListBean must be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("brand", brand);
        startActivity(intent);
    }

    private void getBrands() {
        // The reply replaces mBrands completely rather than appending to it.
        NetApi.getInstance().getColBrand(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> entity) {
                        super.onNextWithCatchError(entity);
                        // An error reply leaves the current row as it is.
                        if (entity.isError()) return;
                        mBrands.clear();
                        if (entity.getData() != null && entity.getData().getList() != null) {
                            mBrands.addAll(entity.getData().getList());
                        }
                        mBrandAdapter.notifyDataSetChanged();
                        // The title and the row hide together when no brand comes back, for
                        // example when getList() is null or empty.
                        int visibility = mBrands.isEmpty() ? View.GONE : View.VISIBLE;
                        tvBrandTitle.setVisibility(visibility);
                        rvBrand.setVisibility(visibility);
                    }
                });
    }

    private void getGuesses() {
        NetApi.getInstance().moduleTwo().getTvBoxBrandList(mCurrentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlTvBoxBrandHome.finishRefresh();
                        srlTvBoxBrandHome.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> entity) {
                        super.onNextWithCatchError(entity);
                        // Errors and missing data leave the grid and mCurrentPage unchanged, so
                        // the next pull retries the same page.
                        if (entity.isError() || entity.getData() == null) return;
                        // This check runs before mCurrentPage is advanced below, so only the reply
                        // to a page-1 request clears the list.
                        if (mCurrentPage == 1) {
                            mGuesses.clear();
                        }
                        if (entity.getData().getList() != null) {
                            mGuesses.addAll(entity.getData().getList());
                        }
                        mGuessAdapter.notifyDataSetChanged();
                        BrandBean.PagerBean pager = entity.getData().getPager();
                        // A missing pager, or a returned page at or past page_count, ends paging.
                        // For example, page 3 of 3 shows "no more data", while page 2 of 3 sets
                        // mCurrentPage to 3.
                        if (pager == null || pager.getPage() >= pager.getPage_count()) {
                            srlTvBoxBrandHome.finishLoadMoreWithNoMoreData();
                        } else {
                            mCurrentPage = pager.getPage() + 1;
                            // Turns load more back on after a refresh that follows an earlier "no
                            // more data" state.
                            srlTvBoxBrandHome.resetNoMoreData();
                        }
                    }
                });
    }
}
