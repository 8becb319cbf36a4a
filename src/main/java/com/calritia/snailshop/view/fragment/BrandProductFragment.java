/*
 * Shows one brand's products in a three-column grid with pull-to-refresh and pull-up load-more,
 * paging through getCloudProductList by page number. newInstance stores the brand id in the
 * arguments, and onLazyInitView reads it, builds the adapter over mProducts, wires the listeners
 * and requests the current page. Each response goes to showProducts, which replaces the list on
 * page 1 or appends to it otherwise, then moves mCurrentPage on from the server's pager. Tapping a
 * row opens CloudProductDetailActivity with that product.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CloudProductInfo;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CloudProductDetailActivity;
import com.calritia.snailshop.view.adapter.BrandProductAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandProductFragment extends BaseFragment {

    @BindView(R.id.rv_brand_product_list)
    RecyclerView        rvBrandProductList;
    @BindView(R.id.srl_brand_product_refresh)
    SmartRefreshLayout  srlBrandProductRefresh;
    /**
     * Backing list handed to the adapter's constructor. It is only changed in place (clear/addAll)
     * and followed by notifyDataSetChanged, so the adapter and the click handler always see the
     * same instance.
     */
    private List<ProductBean> mProducts;

    private BrandProductAdapter mAdapter;
    private int                 mBrandId;
    /**
     * Next page to request, counted from 1. Refresh resets it to 1, and showProducts sets it to
     * the pager's page + 1 only while more pages remain. On the last page it is left unchanged.
     */
    private int                 mCurrentPage = 1;

    /**
     * The brand id goes under "brand_id" and is read back in initView. If the fragment is built
     * without this factory, Bundle.getInt falls back to 0.
     */
    public static BrandProductFragment newInstance(int brandId) {
        Bundle bundle = new Bundle();
        bundle.putInt("brand_id", brandId);
        BrandProductFragment fragment = new BrandProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_brand_product;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mBrandId = getArguments().getInt("brand_id");

    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new BrandProductAdapter(mProducts);
        // Three columns, with a divider of size 20 drawn in white between cells.
        rvBrandProductList.setLayoutManager(new GridLayoutManager(_mActivity,3));
        rvBrandProductList.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        mAdapter.bindToRecyclerView(rvBrandProductList);
        // The empty layout appears whenever mProducts has no items, for example after a page-1
        // response with a null list.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // With auto load-more off, the next page is fetched only when the user pulls up, not when
        // the list is scrolled to its end.
        srlBrandProductRefresh.setEnableAutoLoadMore(false);
        srlBrandProductRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showProducts clear the list instead of appending the
                // refreshed page to the old rows.
                mCurrentPage = 1;
                getProducts();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shares mProducts, so the position indexes it directly. toDetail
                // returns early for a null element.
                toDetail(mProducts.get(position));
            }
        });
    }

    private void initData() {
        getProducts();
    }

    private void toDetail(ProductBean product) {
        if(product == null){
            return;
        }
        Intent intent = new Intent(_mActivity,CloudProductDetailActivity.class);
        // Passing the bean through putExtra compiles only because ProductBean is Serializable or
        // Parcelable.
        intent.putExtra("product",product);
        startActivity(intent);
    }

    //获取商品列表
    private void getProducts() {
        // Only the last argument changes between calls. The request runs on the IO scheduler and
        // the result is delivered on the main thread. doFinally stops both the refresh and
        // load-more indicators, whichever one started the call, on success or failure.
        // bindLifecycle ties the subscription to this fragment.
        NetApi.getInstance().moduleOne().getCloudProductList(0, mBrandId, null, 1, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlBrandProductRefresh.finishLoadMore();
                        srlBrandProductRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CloudProductInfo>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CloudProductInfo> cloudProductInfoBaseEntity) {
                        super.onNextWithCatchError(cloudProductInfoBaseEntity);
                        // An error response changes neither the list nor mCurrentPage, so the next
                        // pull asks for the same page again.
                        if (cloudProductInfoBaseEntity.isError()) {
                            return;
                        }
                        showProducts(cloudProductInfoBaseEntity.getData().getList(),
                                cloudProductInfoBaseEntity.getData().getPager());
                    }
                });
    }

    private void showProducts(List<ProductBean> products, Pager page) {
        // Example with a page_count of 3: refresh fetches page 1, clears the list, sets
        // mCurrentPage to 2 and calls resetNoMoreData. Two load-mores then append pages 2 and 3.
        // At page 3 the check 3 >= 3 shows the no-more-data footer, and mCurrentPage stays at 3.
        if (mCurrentPage == 1) {
            mProducts.clear();
        }
        if (products != null) {
            mProducts.addAll(products);
        }
        // This runs even when products is null, so a null page-1 list shows the empty view.
        mAdapter.notifyDataSetChanged();
        if (page.getPage() >= page.getPage_count()) {
            srlBrandProductRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = page.getPage() + 1;
            // After an earlier finishLoadMoreWithNoMoreData, a refresh that reports more pages
            // turns pull-up loading back on.
            srlBrandProductRefresh.resetNoMoreData();
        }
    }

}
