/*
 * Shows a paged list of brands. It is filtered either by a category picked in a header row or, in
 * search mode, by keywords with no header. On first display, the search_mode argument decides
 * whether the category header is added, then listeners are attached and the first page loads.
 * Header taps, a category returned from the more-categories screen, search(), refresh and
 * load-more all call getBrands with the current category, keywords and page. Only the newest reply
 * reaches showBrand, which replaces or appends rows and moves mCurrentPage on.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.calritia.snailshop.view.activity.HomeBrandMoreCategoryActivity;
import com.calritia.snailshop.view.adapter.BrandListAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.BrandCategoryHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandListFragment extends BaseFragment implements BrandCategoryHeader.Listener {
    /**
     * Request code for the more-categories screen; onActivityResult acts only on results tagged
     * with it.
     */
    private static final int REQ_CATEGORY = 0x00;
    @BindView(R.id.rv_brand_list)
    RecyclerView rvBrandList;
    @BindView(R.id.srl_brand_list)
    SmartRefreshLayout srlBrandList;
    private BrandCategoryHeader mHeader;
    private List<BrandBean.ListBean> mBrands;
    private BrandListAdapter mAdapter;
    /**
     * Next page to request. It is reset to 1 whenever the category or keywords change or the list
     * is refreshed.
     */
    private int mCurrentPage = 1;
    /**
     * Incremented for every request; only the reply of the latest request is shown.
     */
    private int mRequestSeq;
    /**
     * When true, no category header is created, so mHeader stays null.
     */
    private boolean mIsSearchMode;
    private String mKeywords;

    public static BrandListFragment newInstance(boolean isSearchMode) {
        Bundle args = new Bundle();
        args.putBoolean("search_mode", isSearchMode);
        BrandListFragment fragment = new BrandListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        mIsSearchMode = getArguments().getBoolean("search_mode", false);
        initRecycler();
        initEvent();
        initData();
    }

    private void initRecycler() {
        mBrands = new ArrayList<>();
        mAdapter = new BrandListAdapter(mBrands);
        rvBrandList.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter.bindToRecyclerView(rvBrandList);
        if (!mIsSearchMode) {
            initHeader();
        }
    }

    private void initHeader() {
        mHeader = new BrandCategoryHeader(_mActivity);
        mHeader.setListener(this);
        mAdapter.addHeaderView(mHeader);
    }

    private void initEvent() {
        srlBrandList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses mCurrentPage, which showBrand has already advanced past the
                // last page received.
                getBrands(mCategoryId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                // Refresh leaves mBrands as is; the page-1 reply replaces it in showBrand.
                getBrands(mCategoryId);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandDetailActivity.start(_mActivity, mBrands.get(position).getId(), 0);
            }
        });
    }

    private void initData() {
        getBrands(mCategoryId);
    }

    /**
     * Category sent with every request. It is 0 until one is chosen and is kept across refresh,
     * load-more and search.
     */
    private int mCategoryId;

    @Override
    public void itemClick(BrandCategoryBean category) {
        mCategoryId = category.getId();
        mCurrentPage = 1;
        getBrands(mCategoryId);
    }

    @Override
    public void moreClick(List<BrandCategoryBean> categories) {
        Intent intent = new Intent(_mActivity, HomeBrandMoreCategoryActivity.class);
        // The list is cast for the intent extra, so the header must pass an ArrayList; the choice
        // returns through onActivityResult.
        intent.putParcelableArrayListExtra("category", (ArrayList<? extends Parcelable>) categories);
        startActivityForResult(intent, REQ_CATEGORY);
    }

    /**
     * If this runs before onLazyInitView, the list and adapter are still null. Only the keywords
     * are stored then, and the first load in initData sends them.
     */
    public void search(String keywords) {
        mKeywords = keywords;
        if (mBrands == null || mAdapter == null) return;
        mCurrentPage = 1;
        getBrands(mCategoryId);
    }

    private void getBrands(int category) {
        // Example: searching twice quickly sends seq 1 and 2; a late reply to 1 fails the check
        // below and is dropped.
        final int seq = ++mRequestSeq;
        NetApi.getInstance().moduleOne().getHomeOwnBrand(category, mKeywords, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlBrandList.finishLoadMore();
                        srlBrandList.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<BrandBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> brandBeanBaseEntity) {
                        super.onNextWithCatchError(brandBeanBaseEntity);
                        // Errors, empty bodies and superseded replies leave the list unchanged;
                        // doFinally still stops both spinners.
                        if (seq == mRequestSeq && !brandBeanBaseEntity.isError()
                                && brandBeanBaseEntity.getData() != null) {
                            showBrand(brandBeanBaseEntity.getData().getList(),
                                    brandBeanBaseEntity.getData().getPager());
                        }
                    }
                });
    }

    private void showBrand(List<BrandBean.ListBean> beans, BrandBean.PagerBean pagerBean) {
        if (mCurrentPage == 1) {
            mBrands.clear();
        }
        if (beans != null) {
            mBrands.addAll(beans);
        }
        mAdapter.notifyDataSetChanged();
        // A missing pager counts as the last page. Example: page 1 of page_count 3 sets
        // mCurrentPage to 2, while page 3 of 3 disables load-more.
        if (pagerBean == null || pagerBean.getPage() >= pagerBean.getPage_count()) {
            srlBrandList.finishLoadMoreWithNoMoreData();
        } else {
            srlBrandList.resetNoMoreData();
            mCurrentPage = pagerBean.getPage() + 1;
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQ_CATEGORY that carries a category under "data" is used. The
        // header, when present, is moved to that category and the list reloads from page 1.
        if (requestCode == REQ_CATEGORY && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            BrandCategoryBean extra = data.getParcelableExtra("data");
            if (extra == null) return;
            if (mHeader != null) {
                mHeader.setSelected(extra);
            }
            mCategoryId = extra.getId();
            mCurrentPage = 1;
            getBrands(mCategoryId);
        }
    }
}
