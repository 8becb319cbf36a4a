/*
 * Builds the market square home screen: a collapsing header with a banner, a five-column category
 * row, four fixed feature shortcuts and a paged product list under a filter bar. init runs its
 * setup steps in a fixed order: initRecycler creates the adapters and backing lists, initEvent
 * attaches listeners to them, and initData fires independent network requests whose results fill
 * those lists and the fields mJoinUrl, mIsCertification and the cart badge. Paging state, made up
 * of mCurrentPage and the category, province and sort filters, is shared by refreshProduct,
 * getProducts and showProducts. Filter callbacks and pull-to-refresh restart at page one, while
 * load-more continues from the page that showProducts stored. An app bar offset listener fades the
 * header and switches between the expanded and collapsed styles as the user scrolls.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.bean.MarketTopFeatureBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareProductAdapter;
import com.calritia.snailshop.view.adapter.MarketSquareTopCategoryAdapter;
import com.calritia.snailshop.view.adapter.MarketSquareTopFeaturesAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.MarketTopFilterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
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

/**
 * @Purpose :集市广场首页
 */
public class MarketSquareActivity extends BaseNewActivity {
    @BindView(R.id.iv_market_square_order)
    ImageView ivMarketSquareOrder;
    @BindView(R.id.iv_market_square_cancel)
    ImageView ivMarketSquareCancel;
    @BindView(R.id.iv_market_square_cart)
    ImageView ivMarketSquareCart;
    @BindView(R.id.tv_market_square_cart)
    TextView tvMarketSquareCart;
    @BindView(R.id.tv_market_square_category_name)
    TextView tvMarketSquareCategoryName;
    @BindView(R.id.tv_market_square_search)
    AppCompatTextView tvMarketSquareSearch;
    @BindView(R.id.ll_market_square_search)
    LinearLayout llMarketSquareSearch;
    @BindView(R.id.banner_market_square_banner)
    BGABanner bannerMarketSquareBanner;
    @BindView(R.id.rv_market_square_top_category)
    RecyclerView rvMarketSquareTopCategory;
    @BindView(R.id.rv_market_square_feature)
    RecyclerView rvMarketSquareFeature;
    @BindView(R.id.appbar_market_square_brand)
    AppBarLayout appbarMarketSquareBrand;
    @BindView(R.id.rv_market_square_products)
    RecyclerView rvMarketSquareProducts;
    @BindView(R.id.top_market_square_collapse)
    MarketTopFilterView topMarketSquareCollapse;
    @BindView(R.id.srl_market_square_refresh)
    SmartRefreshLayout srlMarketSquareRefresh;

    private MarketSquareTopCategoryAdapter mTopCategoryAdapter;
    /**
     * Backing list shared with the top category adapter; showCategory rebuilds it in place, so the
     * adapter keeps the same reference and only needs a notify.
     */
    private List<CategoryInfo> mTopCategorys;

    private MarketSquareTopFeaturesAdapter mTopFeatureAdapter;
    /**
     * Holds the four fixed entries from initTopFeature; click handling and getInfo address them by
     * index 0 to 3, so the order set there matters.
     */
    private List<MarketTopFeatureBean> mTopFeatures;

    private MarketSquareProductAdapter mProductAdapter;
    /**
     * Backing list of the product adapter; showProducts clears it for page one and appends to it
     * for later pages.
     */
    private List<ProductBean> mProducts;
    /**
     * Page number sent by the next product request; refreshProduct resets it to 1 and showProducts
     * moves it to the server's current page plus one while more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * These three filters go into every product request; they stay 0 until the filter view
     * callbacks set them, and each change reloads from page one.
     */
    private int mCategoryId;
    private int mProvinceId;
    private int mSortBy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square;
    }

    @Override
    protected void initStatusBar() {
        fullScreen();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initBanner();
        initRecycler();
        initEvent();
        initData();
    }

    /**
     * Link opened by the join shortcut for shops not yet certified; getActivityList fills it, and
     * it stays null if no activity with the matching code arrives.
     */
    private String mJoinUrl;
    /**
     * Set from the shop info response; when true, the join shortcut opens the management screen
     * instead of mJoinUrl.
     */
    private boolean mIsCertification;

    private void initView() {
        // Created before initData runs, because initData shows this dialog straight away.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initBanner() {
        bannerMarketSquareBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                // The same gray drawable serves as placeholder and error image, so a failed load
                // still fills the slide.
                GlideApp.with(mContext)
                        .load(model.getImage())
                        .placeholder(R.drawable.default_bg_gray)
                        .error(R.drawable.default_bg_gray)
                        .dontAnimate()
                        .centerCrop()
                        .into(itemView);
            }
        });
        bannerMarketSquareBanner.setDelegate(new BGABanner.Delegate<ImageView, BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                // A slide without a model is ignored rather than jumping with missing data.
                if (model == null) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    // The banner URL travels in the bundle, while the page name and out id decide
                    // the destination inside ActivityJump.
                    bundle.putString("url", model.getUrl());
                    ActivityJump.pushJump(mContext, model.getPage_name(), model.getOut_id(), bundle, false);
                }
            }
        });
    }

    private void initRecycler() {
        mTopCategorys = new ArrayList<>();
        mTopCategoryAdapter = new MarketSquareTopCategoryAdapter(mTopCategorys);
        // Nested scrolling is turned off so this grid inside the collapsing header does not pass
        // its scrolls on to the app bar.
        rvMarketSquareTopCategory.setNestedScrollingEnabled(false);
        // Five columns fit the up to four server categories plus the trailing "all" entry that
        // showCategory appends.
        rvMarketSquareTopCategory.setLayoutManager(new GridLayoutManager(this, 5));
        mTopCategoryAdapter.bindToRecyclerView(rvMarketSquareTopCategory);

        mTopFeatures = new ArrayList<>();
        // Filled before the adapter is built, so the four shortcuts show without waiting for any
        // request.
        initTopFeature();
        mTopFeatureAdapter = new MarketSquareTopFeaturesAdapter(mTopFeatures);
        rvMarketSquareFeature.setNestedScrollingEnabled(false);
        rvMarketSquareFeature.setLayoutManager(new GridLayoutManager(this, 2));
        rvMarketSquareFeature.addItemDecoration(new GridDividerItemDecoration(1, ContextCompat.getColor(this, R.color.color_EE)));
        mTopFeatureAdapter.bindToRecyclerView(rvMarketSquareFeature);

        mProducts = new ArrayList<>();
        mProductAdapter = new MarketSquareProductAdapter(mProducts);
        rvMarketSquareProducts.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider sized by a dimension resource acts as vertical spacing between
        // product cards.
        rvMarketSquareProducts.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.margin_Twenty).build());
        mProductAdapter.bindToRecyclerView(rvMarketSquareProducts);
        // Shown whenever mProducts is empty, including before the first product page arrives.
        mProductAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initTopFeature() {
        // Clearing first keeps the list at exactly four entries even if this method runs again.
        mTopFeatures.clear();
        mTopFeatures.add(new MarketTopFeatureBean("求购商品", "拿货不用愁", R.drawable.icon_market_feature_1));
        mTopFeatures.add(new MarketTopFeatureBean("品牌直供", "正品保障", R.drawable.icon_market_feature_2));
        mTopFeatures.add(new MarketTopFeatureBean("活体集市", "靠谱养殖户", R.drawable.icon_market_feature_3));
        mTopFeatures.add(new MarketTopFeatureBean("申请入驻", "互相供货", R.drawable.icon_market_feature_4));
    }

    private void initEvent() {
        appbarMarketSquareBrand.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully expanded: all header parts are made opaque and the expanded style is
                // applied; changeExpandStatus hides the collapsed filter bar, so its alpha is left
                // alone here.
                if (verticalOffset == 0) {
                    bannerMarketSquareBanner.setAlpha(1);
                    ivMarketSquareOrder.setImageAlpha(255);
                    ivMarketSquareCancel.setImageAlpha(255);
                    tvMarketSquareSearch.setAlpha(1);
                    llMarketSquareSearch.setAlpha(1);

                    changeExpandStatus();
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    bannerMarketSquareBanner.setAlpha(0);
                    ivMarketSquareOrder.setImageAlpha(255);
                    ivMarketSquareCancel.setImageAlpha(255);
                    tvMarketSquareSearch.setAlpha(1);
                    llMarketSquareSearch.setAlpha(1);
                    topMarketSquareCollapse.setAlpha(1);

                    changeCloseStatus();
                } else {
                    // Partway through the scroll: fraction is the share of the scroll range used
                    // so far. For example, a range of 400 and an offset of -100 give a fraction of
                    // 0.25 and a banner alpha of 0.75.
                    float currentPosition = Math.abs(verticalOffset);

                    float totalRange = appBarLayout.getTotalScrollRange();
                    float fraction = currentPosition / totalRange;

                    bannerMarketSquareBanner.setAlpha(1 - fraction);

                    // fadeOutAlpha falls from 1 to 0 over the first half of the range, and
                    // fadeInAlpha rises from 0 to 1 over the second half; with a range of 400, an
                    // offset of -100 gives fadeOutAlpha 0.5 and an offset of -300 gives
                    // fadeInAlpha 0.5.
                    float fadeOutAlpha = 1 - Math.abs(verticalOffset) / (totalRange / 2);
                    float fadeInAlpha = (Math.abs(verticalOffset) - (totalRange / 2)) / (totalRange / 2);

                    // The style swaps only inside narrow bands on either side of the midpoint, so
                    // resources and the status bar mode are not reset on every offset change in
                    // between.
                    if (fraction > 0.4 && fraction < 0.5) {
                        StatusBarUtil.setDarkMode(mContext);
                        changeExpandStatus();
                    } else if (fraction > 0.5 && fraction < 0.6) {
                        StatusBarUtil.setLightMode(mContext);
                        changeCloseStatus();
                    }

                    // Past the midpoint, the header icons, search box and collapsed filter bar
                    // fade in with fadeInAlpha, scaled by 255 for the image alpha. Before the
                    // midpoint, the icons and search box fade out with fadeOutAlpha, and the
                    // filter bar's alpha is left unchanged.
                    if (fraction > 0.5) {
                        ivMarketSquareOrder.setImageAlpha((int) Arith.mul(fadeInAlpha, 255));
                        ivMarketSquareCancel.setImageAlpha((int) Arith.mul(fadeInAlpha, 255));
                        tvMarketSquareSearch.setAlpha(fadeInAlpha);
                        llMarketSquareSearch.setAlpha(fadeInAlpha);
                        topMarketSquareCollapse.setAlpha(fadeInAlpha);
                    } else {
                        ivMarketSquareOrder.setImageAlpha((int) Arith.mul(fadeOutAlpha, 255));
                        ivMarketSquareCancel.setImageAlpha((int) Arith.mul(fadeOutAlpha, 255));
                        tvMarketSquareSearch.setAlpha(fadeOutAlpha);
                        llMarketSquareSearch.setAlpha(fadeOutAlpha);
                    }
                }
            }
        });

        srlMarketSquareRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through refreshProduct, so the list restarts at page one.
                refreshProduct();
            }
        });

        topMarketSquareCollapse.setmListener(new MarketTopFilterView.Listener() {
            @Override
            public void sortConfirm(int saleOrder) {
                // A new sort order invalidates the loaded pages, so the list reloads from page
                // one.
                mSortBy = saleOrder;
                refreshProduct();
            }

            @Override
            public void categoryConfirm(int categoryId, String categoryName) {
                AnalysisModule.getInstance().statisticsOfNumber("集市广场_分类", categoryName, "点击", categoryName);
                // The header label follows the chosen category before the reload starts.
                tvMarketSquareCategoryName.setText(DefaultUtil.getString(categoryName));
                mCategoryId = categoryId;
                refreshProduct();
            }

            @Override
            public void addressConfirm(int provinceId, String provinceName) {
                AnalysisModule.getInstance().statisticsOfNumber("集市广场_省", provinceName, "点击", provinceName);
                mProvinceId = provinceId;
                refreshProduct();
            }
        });

        mTopCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An analytics click event is logged with the category name before navigating.
                AnalysisModule.getInstance().statisticsOfNumber("集市广场_分类", mTopCategorys.get(position).getName(), "点击", mTopCategorys.get(position).getName());
                int categoryId = mTopCategorys.get(position).getCategory_id();
                // Category id 0 marks the "all" entry appended by showCategory and opens the full
                // category screen; any other id opens the product list filtered by that id.
                if (categoryId == 0) {
                    ActivityJump.toActivity(mContext, MarketSquareCategoryActivity.class);
                } else {
                    toProductList(categoryId);
                }
            }
        });

        mTopFeatureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Index 3 is the join shortcut; it logs its own fixed label in the else branch,
                // because getInfo may rename that entry.
                if (position != 3) {
                    AnalysisModule.getInstance().statisticsOfNumber("集市广场", mTopFeatures.get(position).getName(), "点击", mTopFeatures.get(position).getName());
                }

                if (position == 0) {
                    ActivityJump.toActivity(mContext, MarketBuyHomeActivity.class);
                } else if (position == 1) {
                    ActivityJump.toActivity(mContext, PurchaseHomeActivity.class);
                } else if (position == 2) {
                    showMsg("开发中，敬请期待");
                } else {
                    AnalysisModule.getInstance().statisticsOfNumber("集市广场", "申请入驻", "点击", "申请入驻");

                    // Certified shops go to shop management; otherwise the join page opens if
                    // getActivityList has supplied a URL, and if not the click does nothing.
                    if (mIsCertification) {
                        ActivityJump.toActivity(mContext, MarketManagerActivity.class);
                    } else if (!TextUtils.isEmpty(mJoinUrl)) {
                        ActivityJump.jumpUrl(mContext, mJoinUrl, false);
                    }
                }
            }
        });

        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mProducts directly, because that list backs the adapter.
                toDetail(mProducts.get(position));
            }
        });
    }

    private void initData() {
        // This dialog is dismissed by the result or error of getMarketCategory and of getProducts;
        // the other requests below never touch it.
        mLoadingDialog.showLoading("请稍等～");

        // These requests run in parallel, and their results can arrive in any order; each one
        // updates only its own part of the screen.
        getMarketCategory();
        getActivityList();
        getInfo();
        getBanner();
        getCartCount();
    }

    /**
     * Expanded-header styling, the counterpart of changeCloseStatus: both set the status bar mode,
     * hide or show the collapsed filter bar, and swap the icons and search backgrounds.
     */
    private void changeExpandStatus() {
        StatusBarUtil.setDarkMode(mContext);

        topMarketSquareCollapse.setVisibility(View.INVISIBLE);
        ivMarketSquareOrder.setImageResource(R.drawable.icon_market_order);
        ivMarketSquareCancel.setImageResource(R.drawable.icon_market_cancel);
        tvMarketSquareSearch.setBackgroundResource(R.drawable.shape_cir_23_white_solid);
        llMarketSquareSearch.setBackgroundResource(R.color.transparent);
    }

    private void changeCloseStatus() {
        StatusBarUtil.setLightMode(mContext);

        topMarketSquareCollapse.setVisibility(View.VISIBLE);
        ivMarketSquareOrder.setImageResource(R.drawable.icon_market_order_light);
        ivMarketSquareCancel.setImageResource(R.drawable.purchase_cancel);
        tvMarketSquareSearch.setBackgroundResource(R.drawable.shape_cir_23_gray_solid);
        llMarketSquareSearch.setBackgroundResource(R.color.white);
    }

    private void toProductList(int categoryId) {
        Intent intent = new Intent(mContext, MarketSquareProductActivity.class);
        // The chosen category goes to the product list screen under the "category_id" extra.
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
    }

    private void toDetail(ProductBean productBean) {
        // A null product is ignored, so no analytics event or navigation happens.
        if (productBean == null) {
            return;
        }

        AnalysisModule.getInstance().statisticsOfNumber("集市广场", String.format("商品详情_%s", productBean.getName()), "点击", String.format("商品详情_%s", productBean.getName()));

        Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
        // The detail screen receives the product id under the "id" extra.
        intent.putExtra("id", productBean.getProduct_id());
        startActivity(intent);
    }

    /**
     * 获取集市下的分类
     */
    public void getMarketCategory() {
        NetApi.getInstance().moduleOne().getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is also dismissed on failure, so a network error does not
                        // leave it showing.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> t) {
                        super.onNextWithCatchError(t);
                        // The dismissal comes before the error check, so a response flagged as an
                        // error still closes the dialog.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (t.isError()) {
                            return;
                        }

                        showCategory(t.getData());
                    }
                });
    }

    /**
     * 显示分类
     */
    private void showCategory(List<CategoryInfo> categoryInfo) {
        mTopCategorys.clear();
        if (categoryInfo != null) {
            // count stops the copy after four entries: a response with six categories keeps the
            // first four, and the "all" entry added below makes five, one full grid row.
            int count = 0;
            for (CategoryInfo categoryInfo1 : categoryInfo) {
                if (count > 3) {
                    break;
                }

                count += 1;
                mTopCategorys.add(categoryInfo1);
            }
        }

        // The "all" entry is appended even when the response list is null, so the row always shows
        // at least this item.
        mTopCategorys.add(new CategoryInfo(0, "全部"));
        mTopCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 获取activity列表
     */
    public void getActivityList() {
        NetApi.getInstance().moduleOne().getActivityListByCode("market_bargain_apply")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> t) {
                        super.onNextWithCatchError(t);
                        // Error responses and responses with null data leave mJoinUrl unchanged.
                        if (t.isError() || t.getData() == null) {
                            return;
                        }

                        for (ActivityBean activityBean : t.getData()) {
                            // The first activity whose code matches supplies the join URL; any
                            // later matches are ignored.
                            if ("market_bargain_apply".equals(activityBean.getCode())) {
                                mJoinUrl = activityBean.getUrl();
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 获取已入驻店铺信息
     */
    private void getInfo() {
        NetApi.getInstance().moduleOne().getMarketShopInfo(CustomApp.storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketShopInfo>>(mContext,true) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketShopInfo> t) {
                        super.onNextWithCatchError(t);
                        if (t.isError()) {
                            return;
                        }

                        // Only an is_certification value of 1 counts as certified; any other value
                        // leaves the flag false.
                        mIsCertification = (t.getData().getIs_certification() == 1);
                        if (mIsCertification) {
                            // Index 3 is the join shortcut built by initTopFeature, which init
                            // runs before this request is sent.
                            mTopFeatures.get(3).setName("已入驻");
                            mTopFeatureAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 获取banner
     */
    public void getBanner() {
        NetApi.getInstance().moduleOne().getBannerFromChannel("market_bargain")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BannerBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BannerBean>> t) {
                        super.onNextWithCatchError(t);
                        // The banner is updated only on a success response; any other result
                        // leaves the current slides in place.
                        if (t.isSuccess()) {
                            showBanner(t.getData());
                        }
                    }
                });
    }

    /**
     * 获取商品购物车数量
     */
    private void getCartCount() {
        NetApi.getInstance().moduleOne().getMarketCartNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Long>>(mContext,true) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Long> t) {
                        super.onNextWithCatchError(t);
                        if (t.isError()) {
                            return;
                        }

                        // Null data is skipped, so the badge keeps its previous text.
                        if (t.getData() == null) {
                            return;
                        }

                        long count = t.getData();
                        // Counts above 99 are capped in the badge: 150 shows "99+", while 42 shows
                        // "42".
                        tvMarketSquareCart.setText(count > 99 ? "99+" : String.valueOf(count));
                    }
                });
    }

    /**
     * 显示banner
     */
    public void showBanner(List<BannerBean> bannerList) {
        // A null or empty list leaves the banner as it was instead of clearing it.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }

        bannerMarketSquareBanner.setData(bannerList, null);
        // Auto-play runs only with two or more slides, so a single image stays still.
        bannerMarketSquareBanner.setAutoPlayAble(bannerList.size() > 1);
    }

    /**
     * Resetting to page one makes showProducts replace the list instead of appending to it.
     */
    private void refreshProduct() {
        mCurrentPage = 1;
        getProducts();
    }

    /**
     * 获取市场商品列表
     */
    public void getProducts() {
        // The request reads the current filter fields and page at the moment of the call, so
        // callers must set them before calling.
        NetApi.getInstance().moduleOne().getMarketSquareProductList(mCategoryId, mProvinceId, mSortBy, null, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlMarketSquareRefresh.finishRefresh();
                        srlMarketSquareRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(this,true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> t) {
                        super.onNextWithCatchError(t);

                        // The dismissal comes before the error checks, so every response closes
                        // the loading dialog.
                        mLoadingDialog.dismissLoadingSoon("");

                        if (t.isError()) {
                            return;
                        }
                        if (t.getData() == null) {
                            return;
                        }

                        showProducts(t.getData().getList(), t.getData().getPager());
                    }
                });
    }

    /**
     * 显示商品
     */
    private void showProducts(List<ProductBean> productBeans, Pager pager) {
        // Page one replaces the list; later pages append to what is already shown.
        if (mCurrentPage == 1) {
            mProducts.clear();
        }
        if (productBeans != null) {
            mProducts.addAll(productBeans);
        }
        mProductAdapter.notifyDataSetChanged();

        // The pager decides whether paging continues: page 5 of 5 blocks further load-more, while
        // page 2 of 5 stores 3 as the next page and re-enables load-more.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMarketSquareRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMarketSquareRefresh.resetNoMoreData();
        }
    }

    /**
     * The order and cancel targets are frame ids wrapping the icon views, so their whole frame
     * area is clickable.
     */
    @OnClick({R.id.fl_market_square_order, R.id.fl_market_square_cancel, R.id.iv_market_square_cart, R.id.tv_market_square_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_market_square_order:
                ActivityJump.toActivity(this, MarketSquareOrderListActivity.class);
                break;
            case R.id.fl_market_square_cancel:
                // The cancel button and the back key both leave through finishIsOpenHome.
                finishIsOpenHome();
                break;
            case R.id.iv_market_square_cart:
                ActivityJump.toActivity(this, MarketSquareCartActivity.class);
                break;
            case R.id.tv_market_square_search:
                toSearch();
                break;
        }
    }

    private void toSearch() {
        Intent intent = new Intent(this, MarketSquareProductActivity.class);
        // The search box is a shared element named "search" in the transition to the product
        // search screen.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, tvMarketSquareSearch, "search");
        startActivity(intent, activityOptionsCompat.toBundle());
    }

    @Override
    protected void onRestart() {
        // The cart badge is reloaded whenever the activity restarts after being stopped, so it
        // reflects changes made on other screens.
        super.onRestart();
        getCartCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit path as the cancel button and consumes the event; all
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
