/*
 * Shows the user's collected brands as a paged list with pull-to-refresh and load-more. init sets
 * the title, builds the adapter over the shared mBrands list, wires the refresh and click
 * listeners, and then requests page 1. getColBrands fetches mCurrentPage off the main thread and
 * delivers the result on it. initBrands then moves mCurrentPage forward and appends the items.
 * Tapping a row opens BrandDetailActivity for that brand's id.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SellingPointBrandListAdapter;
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
 * <p/ 我的品牌收藏
 *
 */
public class BrandColActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_brand_col_list)
    RecyclerView rvBrandColList;
    @BindView(R.id.srl_brand_col_refresh)
    SmartRefreshLayout srlBrandColRefresh;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<BrandBean.ListBean> mBrands;
    /**
     * 1-based page for the next request; reset to 1 on refresh and advanced only from the server's
     * pager in initBrands.
     */
    private int mCurrentPage = 1;
    private SellingPointBrandListAdapter mBrandListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_col;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initRecycler must run before initEvent, which attaches a click listener to
        // mBrandListAdapter; initData comes last so the first response finds the adapter ready.
        initView();
        initRecycler();
        initEvent();

        initData();
    }

    private void initView() {
        titleName.setText("收藏品牌");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    private void initRecycler() {
        mBrands = new ArrayList<>();
        mBrandListAdapter = new SellingPointBrandListAdapter(mBrands);
        rvBrandColList.setLayoutManager(new LinearLayoutManager(this));
        mBrandListAdapter.bindToRecyclerView(rvBrandColList);
        // Shown by the adapter whenever mBrands is empty, including after a refresh clears it.
        mBrandListAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Load-more happens only on an explicit pull, not automatically or when the list is too
        // short to fill the screen.
        srlBrandColRefresh.setEnableAutoLoadMore(false);
        srlBrandColRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlBrandColRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                // Cleared before the request so the page-1 response is not appended after the old
                // items.
                mBrands.clear();
                mBrandListAdapter.notifyDataSetChanged();
                getColBrands();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page the last successful response left in mCurrentPage.
                getColBrands();
            }
        });

        mBrandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandDetailActivity.start(BrandColActivity.this, mBrands.get(position).getId(), 0);
            }
        });
    }

    private void initData() {
        getColBrands();
    }

    private void getColBrands() {
        NetApi.getInstance().getColBrand(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both are finished because the same request serves refresh and load-more;
                        // doFinally runs after success or error.
                        srlBrandColRefresh.finishLoadMore();
                        srlBrandColRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> brandBeanBaseEntity) {
                        super.onNextWithCatchError(brandBeanBaseEntity);
                        // On error or null data nothing changes, so the next load-more asks for
                        // the same page again.
                        if (brandBeanBaseEntity.isError() || brandBeanBaseEntity.getData() == null) {
                            return;
                        }
                        initBrands(brandBeanBaseEntity.getData().getList(), brandBeanBaseEntity.getData().getPager());
                    }
                });
    }

    private void initBrands(List<BrandBean.ListBean> list, BrandBean.PagerBean pager) {
        // Example with page_count 3: after page 1, 1 < 3 so mCurrentPage becomes page + 1 = 2;
        // after page 3 arrives, 3 >= 3 marks no more data and mCurrentPage stays 3.
        if (mCurrentPage >= pager.getPage_count()) {
            srlBrandColRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getPage() + 1;
            srlBrandColRefresh.resetNoMoreData();
        }

        // A null or empty page adds nothing but still triggers the notify below.
        if (list != null && list.size() > 0)
            mBrands.addAll(list);

        mBrandListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
