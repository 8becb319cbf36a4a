/*
 * Shows a paged list of brands for the user's province, below a header that holds an ad banner and
 * a local dealer row. On first visibility, onLazyInitView builds the list and attaches the header,
 * which also starts the banner request. It then wires pull-to-refresh, load-more and item clicks,
 * and loads page 1. getPurchase fetches 15 brands per page using mPage. showBrand replaces or
 * extends mBrands and advances mPage from the server's pager, while showLocation shows or hides
 * the dealer row. getBanner and getPurchase are composed with RxLifecycleUtils.bindLifecycle(this)
 * and handle their results on the main thread.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandInfo;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.PurchaseHomeProductBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.BrandProductPurchaseActivity;
import com.calritia.snailshop.view.adapter.PurchaseHomeProductAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PurchaseHomeProductFragment extends BaseFragment {
    @BindView(R.id.rv_php_list)
    RecyclerView rvPhpList;
    @BindView(R.id.srl_php_refresh)
    SmartRefreshLayout srlPhpRefresh;

    private PurchaseHomeProductAdapter mAdapter;
    private BGABanner banner;
    private TextView tvLocation;
    private ImageView ivLocation;

    /**
     * Backing list handed to the adapter. It is cleared when page 1 arrives and appended to for
     * later pages, and toBrand reads it by click position.
     */
    private List<BrandInfo> mBrands;
    /**
     * The 1-based page that the next getPurchase call will request. onRefresh resets it to 1, and
     * showBrand moves it to the server's current page plus one.
     */
    private int mPage = 1;

    public static PurchaseHomeProductFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseHomeProductFragment fragment = new PurchaseHomeProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_purchase_home_product;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The order matters: initRecycler creates mAdapter and the header views, initEvent
        // registers a listener on that adapter, and initData then loads the first page.
        initRecycler();
        initEvent();
        initData();
    }

    private void initRecycler() {
        mBrands = new ArrayList<>();
        mAdapter = new PurchaseHomeProductAdapter(mBrands);
        rvPhpList.setLayoutManager(new LinearLayoutManager(_mActivity));

        // A transparent divider whose size is margin_Twenty puts empty space between brand rows.
        rvPhpList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .sizeResId(R.dimen.margin_Twenty)
                .colorResId(R.color.transparent)
                .build());
        mAdapter.bindToRecyclerView(rvPhpList);

        // The header can only be added once mAdapter exists and is bound, which is why this call
        // comes last.
        initHeader();
    }

    private void initHeader() {
        View root = LayoutInflater
                .from(_mActivity).inflate(R.layout.head_purchase_home_product, null);

        banner = root.findViewById(R.id.banner_head);
        tvLocation = root.findViewById(R.id.tv_head_php_dealer);
        ivLocation = root.findViewById(R.id.iv_head_php_dealer);

        // The inflated header is added to the adapter, so it sits above the brand rows in the same
        // list.
        mAdapter.addHeaderView(root);
        banner.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                // A null model leaves the banner item view as it is.
                if (model == null) {
                    return;
                }

                GlideApp.with(_mActivity).load(model.getImage())
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(itemView);
            }
        });
        // A tap on a banner item hands its model to bannerJump.
        banner.setDelegate(new BGABanner.Delegate<ImageView, BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                bannerJump(model);
            }
        });
        // The banner request starts here, separately from the brand list request made by initData.
        getBanner();
    }

    private void initEvent() {
        srlPhpRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPurchase();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showBrand clear the list, while load-more keeps the
                // current mPage and appends.
                mPage = 1;
                getPurchase();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toBrand(position);
            }
        });
    }

    private void initData() {
        getPurchase();
    }

    /**
     * brand_id品牌平台id
     */
    private void toBrand(int position) {
        // The tap is recorded in AnalysisModule, with the brand's name as both label and value,
        // before navigating.
        AnalysisModule.getInstance().statisticsOfNumber("采购商城",
                mBrands.get(position).getName(), "点击", mBrands.get(position).getName());
        Intent intent = new Intent(_mActivity, BrandProductPurchaseActivity.class);
        // BrandProductPurchaseActivity receives the tapped brand's id under the extra key
        // brand_id.
        intent.putExtra("brand_id", mBrands.get(position).getId());
        startActivity(intent);
    }

    private void bannerJump(BannerBean model) {
        if (model == null) {
            return;
        }
        // The click count is reported without waiting for its result, and navigation goes ahead
        // either way.
        bannerClickCount(model.getBanner_id());
        Bundle bundle = new Bundle();
        bundle.putString("url",model.getUrl());
        // Navigation uses the banner's page name and out id, plus a bundle that carries the
        // banner's url.
        ActivityJump.pushJump(_mActivity,
                model.getPage_name(),model.getOut_id(),bundle,false);
    }

    public void getBanner() {
        NetApi.getInstance().moduleOne()
                .getPurchaseBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BannerBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BannerBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // Only a successful response with at least one item updates the banner;
                        // otherwise the banner keeps its earlier content.
                        if (listBaseEntity.isSuccess()) {
                            List<BannerBean> data = listBaseEntity.getData();
                            if (data == null || data.size() == 0) {
                                return;
                            }
                            banner.setData(data, null);
                            // Auto-play is turned on only when there is more than one image, for
                            // example two banners.
                            banner.setAutoPlayAble(data.size() > 1);
                        }
                    }
                });
    }

    private void getPurchase() {
        NetApi.getInstance().moduleOne()
                .getPurchaseBrandList(CustomApp.locationProvince, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlPhpRefresh.finishLoadMore();
                        srlPhpRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseHomeProductBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseHomeProductBean> purchaseEntity) {
                        super.onNextWithCatchError(purchaseEntity);
                        // On an error or missing data, the list and header stay as they were, and
                        // the indicators are still stopped by doFinally.
                        if (purchaseEntity.isError() || purchaseEntity.getData() == null) {
                            return;
                        }
                        showLocation(purchaseEntity.getData().getLocation_brand_list());
                        showBrand(purchaseEntity.getData().getBrand_list(), purchaseEntity.getData().getPager());

                    }
                });
    }

    private void showLocation(PurchaseHomeProductBean.LocationBrandListBean brand) {
        if (brand == null) {
            tvLocation.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(String.format("%s经销商", brand.getProvince()));
            // Concatenating an empty string means Glide is always handed a String.
            GlideApp.with(_mActivity).load(brand.getImage() + "")
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .transform(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)).into(ivLocation);
        }
    }

    private void showBrand(List<BrandInfo> list, Pager pager) {
        // Example: a refresh sets mPage to 1, so the old brands are dropped. Load-more with mPage
        // at 2 keeps them and appends the new page.
        if (mPage == 1) {
            mBrands.clear();
        }
        if (list != null) {
            mBrands.addAll(list);
        }

        mAdapter.notifyDataSetChanged();

        // Example: with currentPage 3 and pageCount 3, load-more is closed with no more data. With
        // currentPage 1 and pageCount 3, the no-more flag is reset and mPage becomes 2.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlPhpRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlPhpRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    /**
     * 跟新广告点击量
     */
    public void bannerClickCount(int id) {
        // Unlike the other requests, this one is not composed with the lifecycle binding, and its
        // result is passed to a plain BaseSubscriber.
        NetApi.getInstance().updateBannerClickCount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(_mActivity));
    }
}
