/*
 * Runs the market home screen: a horizontal category strip, a header holding a banner and a brand
 * grid, and a two-column staggered product list with pull-to-refresh and paging. On the first lazy
 * init it builds views and adapters, attaches listeners, and then starts four independent network
 * requests. Each response fills a backing list and notifies the adapter that was built on that
 * same list. Refresh reloads the banner and restarts products at page 1, while load-more requests
 * mCurrentPage, which showProducts advances from the server's pager. Taps on categories, brands,
 * products and banner items open other screens, and category, brand and product taps also log an
 * analytics event.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseHomeProductBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.BrandProductPurchaseActivity;
import com.calritia.snailshop.view.activity.MarketSquareCategoryActivity;
import com.calritia.snailshop.view.activity.MarketSquareProductActivity;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.calritia.snailshop.view.activity.PurchaseHomeActivity;
import com.calritia.snailshop.view.adapter.SnailMarketHomeBrandAdapter;
import com.calritia.snailshop.view.adapter.SnailMarketHomeCategoryAdapter;
import com.calritia.snailshop.view.adapter.SnailMarketProductAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration;
import com.fondesa.recyclerviewdivider.StaggeredDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Inherits its layout hook, lazy-init and visibility callbacks, _mActivity and mLoadingDialog from
 * BaseFragment.
 */
public class SnailMarketHomeFragment extends BaseFragment {


    @BindView(R.id.title_search)
    AppCompatTextView titleSearch;
    @BindView(R.id.rv_snail_market_home_category)
    RecyclerView rvSnailMarketHomeCategory;
    @BindView(R.id.srl_snail_market_home)
    SmartRefreshLayout srlSnailMarketHome;
    @BindView(R.id.rv_snail_market_home_list)
    RecyclerView rvSnailMarketHomeList;

    private SnailMarketHomeCategoryAdapter mCAdapter;
    /**
     * Backing list of the category strip, refilled by showCategory. Index 0 is always the entry
     * with id 0 that showCategory inserts.
     */
    private List<CategoryInfo> mCateforys;
    /**
     * Backing list of the product grid. Page 1 replaces its contents and later pages append to it.
     */
    private List<ProductBean> mProducts;
    private SnailMarketProductAdapter mProductAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and is moved past the
     * server's current page only while more pages remain.
     */
    private int mCurrentPage = 1;
    private List<BrandInfo> mBrands;
    private SnailMarketHomeBrandAdapter mBrandAdapter;

    /**
     * Holds the views of the list header layout, which is not part of the fragment's own layout
     * and so needs a separate ButterKnife bind.
     */
    static class ViewHolder {
        @BindView(R.id.banner_head_smh)
        BGABanner bannerHeadSmh;
        @BindView(R.id.ll_head_smh_brand_more)
        LinearLayout llHeadSmhBrandMore;
        @BindView(R.id.rv_head_smh_brand)
        RecyclerView rvHeadSmhBrand;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Set in initHeader and null until then, so initEvent and showBanner may run only after
     * initRecycler.
     */
    private ViewHolder mHeader;

    public SnailMarketHomeFragment() {
    }

    /**
     * Uses an empty arguments bundle, because the screen needs no parameters.
     */
    public static SnailMarketHomeFragment newInstance() {
        Bundle args = new Bundle();
        SnailMarketHomeFragment fragment = new SnailMarketHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order matters: initRecycler creates mHeader and the adapters that initEvent attaches
     * listeners to, and initData's responses fill those adapters.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }


    private void initView() {
        titleSearch.setHint("商品名称/拼音/类别");
        // mLoadingDialog is created here because initData shows it right afterwards.
        mLoadingDialog = new LoadingDialog(_mActivity);
    }


    /**
     * Gives each list and adapter the same list object that the show methods later clear and
     * refill before calling notifyDataSetChanged.
     */
    private void initRecycler() {
        mCateforys = new ArrayList<>();
        mCAdapter = new SnailMarketHomeCategoryAdapter(mCateforys);
        // Turns off nested scrolling so the horizontal strip does not take part in the outer
        // refresh layout's nested scrolling.
        rvSnailMarketHomeCategory.setNestedScrollingEnabled(false);
        rvSnailMarketHomeCategory.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvSnailMarketHomeCategory.addItemDecoration(new VerticalDividerItemDecoration.Builder(_mActivity).sizeResId(R.dimen.margin_Ten).colorResId(R.color.transparent).build());
        mCAdapter.bindToRecyclerView(rvSnailMarketHomeCategory);

        mProducts = new ArrayList<>();
        mProductAdapter = new SnailMarketProductAdapter(mProducts);
        // Uses two vertical staggered columns; the transparent decoration only adds spacing and
        // drops the outer side gaps.
        rvSnailMarketHomeList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        BaseDividerItemDecoration build = StaggeredDividerDecoration.builder(_mActivity).color(Color.TRANSPARENT).size(15, 1).hideSideDividers().build();
        build.addTo(rvSnailMarketHomeList);
        mProductAdapter.bindToRecyclerView(rvSnailMarketHomeList);

        // Must run after mProductAdapter exists, because the header is attached to that adapter.
        initHeader();
    }

    private void initHeader() {
        // Inflates without a parent; the product adapter then hosts the view as a header above the
        // products.
        View HeadView = LayoutInflater.from(_mActivity).inflate(R.layout.header_snail_market_home, null);
        mHeader = new ViewHolder(HeadView);
        mProductAdapter.addHeaderView(HeadView);

        initBanner();
        mBrands = new ArrayList<>();
        mBrandAdapter = new SnailMarketHomeBrandAdapter(mBrands);
        // Shows brands five per row with 12dp transparent gaps both ways.
        mHeader.rvHeadSmhBrand.setLayoutManager(new GridLayoutManager(_mActivity, 5));
        mHeader.rvHeadSmhBrand.addItemDecoration(Divider.builder().color(Color.TRANSPARENT)
                .width(DensityUtil.dip2px(_mActivity, 12f))
                .height(DensityUtil.dip2px(_mActivity, 12f))
                .build());
        mBrandAdapter.bindToRecyclerView(mHeader.rvHeadSmhBrand);
    }

    /**
     * Banner items show rounded images (10dp corners) and open a screen chosen by the item's page
     * name and out id, with the item's url passed in the bundle.
     */
    private void initBanner() {
        mHeader.bannerHeadSmh.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                // Null models are skipped, both when filling an item and on a tap.
                if (model == null) return;
                GlideApp.with(_mActivity)
                        .load(model.getImage())
                        .placeholder(R.drawable.default_tv_box_poster)
                        .error(R.drawable.default_tv_box_poster)
                        .dontAnimate()
                        .centerCrop()
                        .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(_mActivity, 10f), 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(itemView);
            }
        });
        //单个事件
        mHeader.bannerHeadSmh.setDelegate(new BGABanner.Delegate<ImageView, BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                if (model == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("url", model.getUrl());
                ActivityJump.pushJump(_mActivity, model.getPage_name(), model.getOut_id(), bundle, false);
            }
        });
    }

    private void initEvent() {
        // Load-more and refresh share the same request; they differ only in whether mCurrentPage
        // is reset first.
        srlSnailMarketHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getProducts();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBanner();
                // The reset has to come before getProducts, which reads mCurrentPage when it
                // builds the request; page 1 also makes showProducts clear the old list instead of
                // appending.
                mCurrentPage = 1;
                getProducts();
            }
        });

        mHeader.llHeadSmhBrandMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.toActivity(_mActivity, PurchaseHomeActivity.class);
            }
        });
        mBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toBrand(position);
            }
        });

        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry with id 0 is the one showCategory inserts, so it opens the full
                // category screen, while any other id opens a product list filtered by that id.
                AnalysisModule.getInstance().statisticsOfNumber("集市广场_分类", mCateforys.get(position).getName(), "点击", mCateforys.get(position).getName());
                int categoryId = mCateforys.get(position).getCategory_id();
                if (categoryId == 0) {
                    ActivityJump.toActivity(_mActivity, MarketSquareCategoryActivity.class);
                } else {
                    toProductList(categoryId);
                }
            }
        });

        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mProducts directly; toDetail returns early on a null product.
                toDetail(mProducts.get(position));
            }
        });
    }

    /**
     * Shows the loading dialog. Only the category and product responses dismiss it, on either
     * success or error, while the banner and brand requests leave it alone.
     */
    private void initData() {
        mLoadingDialog.showLoading("请稍等～");
        getBanner();
        getMarketCategory();
        getPurchaseBrand();
        getProducts();
    }


    private void toBrand(int position) {
        // Logs the tap by brand name, then passes the brand's id to the purchase screen as
        // "brand_id".
        AnalysisModule.getInstance().statisticsOfNumber("采购商城", mBrands.get(position).getName(), "点击", mBrands.get(position).getName());
        Intent intent = new Intent(_mActivity, BrandProductPurchaseActivity.class);
        intent.putExtra("brand_id", mBrands.get(position).getId());
        startActivity(intent);
    }

    private void toProductList(int categoryId) {
        Intent intent = new Intent(_mActivity, MarketSquareProductActivity.class);
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
    }

    private void toDetail(ProductBean productBean) {
        if (productBean == null) return;
        // The same "商品详情_" plus product name string is passed as both the second and fourth
        // arguments.
        AnalysisModule.getInstance().statisticsOfNumber("集市广场", String.format("商品详情_%s", productBean.getName()), "点击", String.format("商品详情_%s", productBean.getName()));
        Intent intent = new Intent(_mActivity, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", productBean.getProduct_id());
        startActivity(intent);
    }


    //获取分类
    private void getMarketCategory() {
        // Fetches on the io scheduler, delivers on the main thread, and is bound to this
        // fragment's lifecycle through RxLifecycleUtils; the other requests follow the same
        // pattern.
        NetApi.getInstance().moduleOne().getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // Dismisses the dialog before checking for an error, so an error response
                        // still closes it.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (listBaseEntity.isError()) return;

                        showCategory(listBaseEntity.getData());
                    }
                });
    }

    /**
     * Always puts the id 0 entry first, so a null data list leaves the strip with that single
     * entry.
     */
    private void showCategory(List<CategoryInfo> data) {
        mCateforys.clear();
        mCateforys.add(new CategoryInfo(0, "首页"));
        if (data != null)
            mCateforys.addAll(data);
        mCAdapter.notifyDataSetChanged();
    }


    //获取商品列表
    public void getProducts() {
        // The page number is read once here, so changing mCurrentPage after this call does not
        // affect a request already in flight.
        NetApi.getInstance().moduleOne().getMarketSquareProductList(-1, 0, 0, null, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlSnailMarketHome.finishRefresh();
                        srlSnailMarketHome.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(_mActivity, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (listBaseEntity.isError()) return;
                        // With no data the pager is unknown, so the list and mCurrentPage stay
                        // unchanged.
                        if (listBaseEntity.getData() == null) return;
                        showProducts(listBaseEntity.getData().getList(), listBaseEntity.getData().getPager());
                    }
                });

    }


    /**
     * Example: pager current 2 of 5 sets mCurrentPage to 3 and re-enables load-more; current 5 of
     * 5 marks no more data and leaves mCurrentPage as it is.
     */
    private void showProducts(List<ProductBean> list, Pager pager) {
        // Page 1 means a first load or a refresh, so old items are dropped rather than kept
        // alongside the new ones.
        if (mCurrentPage == 1) {
            mProducts.clear();
        }
        if (list != null) {
            mProducts.addAll(list);
        }
        mProductAdapter.notifyDataSetChanged();
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlSnailMarketHome.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlSnailMarketHome.resetNoMoreData();

        }
    }

    //获取banner
    public void getBanner() {
        // Requests banners for the "market_bargain" channel. Only a response whose isSuccess is
        // true updates the banner; other responses are ignored.
        NetApi.getInstance().moduleOne().getBannerFromChannel("market_bargain")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BannerBean>>>(_mActivity) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BannerBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess()) {
                            showBanner(listBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * A null or empty list returns early and keeps whatever the banner showed before.
     */
    public void showBanner(List<BannerBean> list) {
        if (list == null || list.size() == 0)
            return;
        mHeader.bannerHeadSmh.setData(list, null);
        // Auto-play runs only when there is more than one item; for example, a single banner stays
        // still.
        mHeader.bannerHeadSmh.setAutoPlayAble(list.size() > 1);
    }

    private void getPurchaseBrand() {
        // Passes the province held in CustomApp, and fills the grid from getBrand_list of the
        // response.
        NetApi.getInstance().moduleOne().getPurchaseBrandList(CustomApp.locationProvince, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseHomeProductBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseHomeProductBean> stringBaseEntity) {
                        super.onNextWithCatchError(stringBaseEntity);
                        if (!stringBaseEntity.isError()) {
                            if (stringBaseEntity.getData() != null) {
                                showBrand(stringBaseEntity.getData().getBrand_list());
                            }
                        }
                    }


                });
    }

    /**
     * Clears first, so a null list empties the brand grid instead of keeping old brands.
     */
    private void showBrand(List<BrandInfo> data) {
        mBrands.clear();
        if (data != null) {
            mBrands.addAll(data);
        }
        mBrandAdapter.notifyDataSetChanged();
    }

    /**
     * The generated binding routes these three ids here through debounced listeners.
     */
    @OnClick({R.id.title_left, R.id.ll_snail_market_home_category, R.id.title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_search:
                toSearch();
                break;
            case R.id.title_left:
                // The back button finishes the host activity instead of popping the fragment.
                _mActivity.finish();
                break;
            case R.id.ll_snail_market_home_category:
                ActivityJump.toActivity(_mActivity, MarketSquareCategoryActivity.class);
                break;
        }
    }

    private void toSearch() {
        // Opens the product screen with no category extra and animates titleSearch as a shared
        // element under the name "search".
        startActivity(new Intent(_mActivity, MarketSquareProductActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(_mActivity, titleSearch, "search").toBundle());
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_snail_market_home;
    }

    /**
     * Reapplies the status bar colour and dark mode each time the fragment becomes visible again,
     * not only the first time.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.color_D72251), 0);
        StatusBarUtil.setDarkMode(_mActivity);

    }

}
