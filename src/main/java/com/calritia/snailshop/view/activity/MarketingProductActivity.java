/*
 * Shows the products of one marketing activity that arrives in the launching intent, either as a
 * fixed list read from that parcel or as pages fetched through the presenter. initView reads the
 * extras and sets two flags: isCategory for category-filtered fetching and isNeedNetWork for any
 * fetching. initRecycle, initEvent and initData then build the list, wire refresh, load-more,
 * search and the filter popup, and send the first request. Every request goes through
 * getProductsByCategory or getActivityProducts, which share mCurrentPage and mKeywords. The
 * presenter answers through showProducts, which replaces or extends mProductList and moves the
 * page forward.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingProductBean;
import com.calritia.snailshop.contract.MarketingProductContract;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.presenter.MarketingProductPresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.view.adapter.MarketingProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, and as the listener for the category filter popup.
 */
public class MarketingProductActivity extends BaseNewActivity implements MarketingProductContract.MarketingProductView, SingleFilterPopup.OnItemClickListener {
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.fl_marketing_product_search)
    FrameLayout flMarketingProductSearch;
    @BindView(R.id.ed_marketing_product_search)
    EditText edMarketingProductSearch;
    @BindView(R.id.rv_marketing_product_list)
    RecyclerView rvMarketingProductList;
    @BindView(R.id.srl_marketing_product_refresh)
    SmartRefreshLayout srlMarketingProductRefresh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    /**
     * Created and attached in getContentViewId, and given the activity in initView through
     * setMarketing.
     */
    private MarketingProductPresenterImpl mPresenter;
    private MarketingBean.ListBean mMarketing;
    private MarketingProductAdapter mAdapter;

    /**
     * Handed to the adapter in initRecycle; showProducts and initRecycle fill it in place and then
     * notify the adapter.
     */
    private ArrayList<MarketingBean.ListBean.ActivityProductsBean> mProductList;
    /**
     * Null until the search text first changes, and passed to the presenter as it is.
     */
    private String mKeywords;
    private String mBuyGiftTierStr;
    private String mLadderStr;
    /**
     * Page number for the next request: refreshes reset it to 1, and showProducts sets it to the
     * page after the current one while more pages remain.
     */
    private int mCurrentPage = 1;

    //是否有更多数据
    private boolean isHaveMoreData = false;
    //是否是赠送
    private boolean isGift;
    //是否是分类展示
    private boolean isCategory;
    //是否需要联网操作
    private boolean isNeedNetWork = false;
    /**
     * Filter entries in popup order without the leading "全部" entry, so popup position i matches
     * index i - 1 here.
     */
    private List<CategoryInfo.ListBean> categories;
    private SingleFilterPopup mFilterPop;
    /**
     * -1 selects every collected category; any other value indexes categories.
     */
    private int mCategoryPosition = -1;

    @Override
    protected int getContentViewId() {
        mPresenter = new MarketingProductPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_marketing_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // initView finishes the activity and leaves mMarketing null when the extras carry no
        // "data" parcel, so the later steps, which all read mMarketing, are skipped.
        if (mMarketing == null) {
            return;
        }
        initRecycle();
        initEvent();
        initData();
    }

    /**
     * 初始化View
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("活动商品");
        titleRightImg.setImageResource(R.drawable.icon_market_order_filter);
        titleSubtitle.setVisibility(View.VISIBLE);
        Bundle activityBundle = getIntent().getExtras();
        if (activityBundle != null) {
            mMarketing = activityBundle.getParcelable("data");
            mLadderStr = activityBundle.getString("ladderStr", "");
            isGift = activityBundle.getBoolean("is_gift", false);
            mBuyGiftTierStr = activityBundle.getString("buy_gift_tier", "");
            if (isGift) {
                titleName.setText("赠送商品");
            }
        }
        // finish() does not return from this method, so return right after it.
        if (mMarketing == null) {
            showMsg("活动信息错误");
            finish();
            return;
        }
        mPresenter.setMarketing(mMarketing);
        mFilterPop = new SingleFilterPopup(this);
        categories = new ArrayList<>();
        List<String> categoryNames = new ArrayList<>();

        // Kind 3 reads the arrive-gift product list and every other kind reads activity_products;
        // initRecycle repeats the same choice.
        List<MarketingBean.ListBean.ActivityProductsBean> activityProducts = mMarketing.getKind() == 3 ? mMarketing.getArrive_gift_activity_products() : mMarketing.getActivity_products();
        // The filter is built only when choice_type is 1, and "全部" always comes first so that
        // position 0 means all categories.
        if (mMarketing.getChoice_type() == 1) {
            categoryNames.add("全部");
            if (!ArrayUtils.nullOrEmpty(activityProducts)) {
                for (MarketingBean.ListBean.ActivityProductsBean productsBean : activityProducts) {
                    // Products without a category add no filter entry.
                    if (productsBean.getCategory() == null) {
                        continue;
                    }
                    // Each second-level category becomes its own entry, and nothing merges
                    // repeats, so two products that share a category add it twice.
                    if (!ArrayUtils.nullOrEmpty(productsBean.getCategory().getList())) {
                        for (CategoryInfo.ListBean categoryBean : productsBean.getCategory().getList()) {
                            categories.add(categoryBean);
                            categoryNames.add(categoryBean.getName());
                        }
                    } else {
                        //如果没有二级分类,则以一级分类为筛选分类
                        CategoryInfo.ListBean categoryBean = new CategoryInfo.ListBean();
                        categoryBean.setCategory_id(productsBean.getCategory().getCategory_id());
                        categoryBean.setName(productsBean.getCategory().getName());
                        categories.add(categoryBean);
                        categoryNames.add(productsBean.getCategory().getName());
                    }
                }
            }
        }

        // Category mode needs choice_type 1, at least one collected category, and a non-gift view;
        // for example, choice_type 1 with two categories but isGift true gives false.
        isCategory = (mMarketing.getChoice_type() == 1 && !ArrayUtils.nullOrEmpty(categories)) && !isGift;
        // A fetch is needed for a positive activity id or for category mode; without either, the
        // list comes only from the parcel, and search stays hidden while refresh stays off.
        isNeedNetWork = mMarketing.getActivity_id() > 0 || isCategory;
        mFilterPop.setData(categoryNames);
        mFilterPop.setOnItemClickListener(this);
        titleRightImg.setVisibility(isCategory ? View.VISIBLE : View.GONE);
        flMarketingProductSearch.setVisibility(isNeedNetWork ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化RecyclerView
     */
    @SuppressLint("SetTextI18n")
    private void initRecycle() {
        mProductList = new ArrayList<>();

        // Only activity id 0 uses the local lists. With a positive id the list starts empty and
        // waits for the first server page. In category mode with id 0 it also stays empty, showing
        // "共0种" until the category request answers.
        if (mMarketing.getActivity_id() == 0) {
            if (isGift) {
                // 赠送商品
                if (!ArrayUtils.nullOrEmpty(mMarketing.getArrive_gift_activity_gift_products())) {
                    mProductList.addAll(mMarketing.getArrive_gift_activity_gift_products());
                }
            } else if (!isCategory) {
                //活动商品
                List<MarketingBean.ListBean.ActivityProductsBean> activityProducts = mMarketing.getKind() == 3 ? mMarketing.getArrive_gift_activity_products() : mMarketing.getActivity_products();
                if (!ArrayUtils.nullOrEmpty(activityProducts)) {
                    mProductList.addAll(activityProducts);
                }
            }
            titleSubtitle.setText("共" + mProductList.size() + "种");
        }


        mAdapter = new MarketingProductAdapter(mProductList);
        mAdapter.setGift(isGift);
        mAdapter.setBuyGiftTierStr(mBuyGiftTierStr);
        mAdapter.setLadderDiscountStr(mLadderStr);
        rvMarketingProductList.setLayoutManager(new LinearLayoutManager(this));
        rvMarketingProductList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty).sizeResId(R.dimen.view_height).colorResId(R.color.gray_color)
                .showLastDivider().build());
        // setEmptyView by layout id inflates against the bound RecyclerView, so it must follow
        // bindToRecyclerView.
        mAdapter.bindToRecyclerView(rvMarketingProductList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    /**
     * 初始化事件监听
     */
    private void initEvent() {
        // With both gestures off, a list taken from the parcel cannot be reloaded.
        srlMarketingProductRefresh.setEnableRefresh(isNeedNetWork);
        srlMarketingProductRefresh.setEnableLoadMore(isNeedNetWork);
        srlMarketingProductRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more and refresh route by isCategory.
                if (isHaveMoreData) {
                    if (isCategory) {
                        getProductsByCategory(false);
                    } else {
                        getActivityProducts(false);
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isCategory) {
                    getProductsByCategory(true);
                } else {
                    getActivityProducts(true);
                }
            }
        });

        edMarketingProductSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change, including clearing the field, starts over at page 1 with the
                // new keywords.
                mKeywords = s.toString();
                if (isCategory) {
                    getProductsByCategory(true);
                } else {
                    getActivityProducts(true);
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row whose product is null shows a message and opens nothing.
            if (mProductList.get(position).getProduct() == null) {
                showMsg("商品不存在");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Platform 2 passes the whole product parcel to the window detail screen; any other
            // platform passes the product id as a string together with is_only_info.
            if (mMarketing.getPlatform() == 2) {
                intent.setClass(this, WindowProductDetailsActivity.class);
                bundle.putParcelable("product", mProductList.get(position).getProduct());
            } else {
                intent.setClass(this, ProductDetailActivity.class);
                bundle.putString("productId", String.valueOf(mProductList.get(position).getProduct().getProduct_id()));
                bundle.putBoolean("is_only_info", true);
            }

            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * 请求数据
     */
    private void initData() {
        // A list read only from the parcel needs no request.
        if (isNeedNetWork) {
            if (isCategory) {
                getProductsByCategory(true);
            } else {
                getActivityProducts(true);
            }
        }
    }

    /**
     * 获取活动商品
     *
     * @param isRefresh 是否是刷新
     */
    private void getActivityProducts(boolean isRefresh) {
        // Without a positive activity id there is nothing to fetch, so refresh and search on this
        // path do nothing.
        if (mMarketing.getActivity_id() <= 0) {
            return;
        }
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The fifth argument is 0 in the gift view and 1 otherwise; the kind is sent as a string.
        mPresenter.getActivityProducts(mMarketing.getActivity_id(), mKeywords, String.valueOf(mMarketing.getKind()), mMarketing.getPlatform(), isGift ? 0 : 1, mCurrentPage);
    }

    /**
     * 获取商品列表
     *
     * @param isRefresh 是否是刷新
     */
    private void getProductsByCategory(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        }
        List<Integer> categoryIds = new ArrayList<>();
        // 默认全部
        if (mCategoryPosition == -1) {
            // With no selection every collected id is sent, so categories with ids 5 and 8 send
            // [5, 8].
            for (CategoryInfo.ListBean categoryInfo : categories) {
                categoryIds.add(categoryInfo.getCategory_id());
            }
        } else {
            // An out-of-range position sends an empty id list.
            if (mCategoryPosition < categories.size()) {
                categoryIds.add(categories.get(mCategoryPosition).getCategory_id());
            }
        }

        // Platform 2 sends type 1, and any other platform sends -1.
        int type = mMarketing.getPlatform() == 2 ? 1 : -1;
        mPresenter.getProductsByCategory(categoryIds, type, mKeywords, mCurrentPage);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // Both indicators are stopped whichever gesture started the request; the message is not
        // used.
        srlMarketingProductRefresh.finishRefresh();
        srlMarketingProductRefresh.finishLoadMore();
        mLoadingDialog.dismissLoadingSoon("");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> activityProductList, MarketingProductBean.PagerBean pager) {
        // A null list or pager empties the screen but leaves mCurrentPage and isHaveMoreData as
        // they were.
        if (activityProductList == null || pager == null) {
            mProductList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // mCurrentPage is still the page just requested here, because it is advanced only further
        // down; page 1 replaces the list and updates the total count.
        if (mCurrentPage == 1) {
            mProductList.clear();
            titleSubtitle.setText("共" + pager.getCount() + "种");
        }
        // For example, currentPage 2 of pageCount 3 sets the next request to page 3, while
        // currentPage 3 of 3 stops load-more.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            //没有更多数据
            isHaveMoreData = false;
            srlMarketingProductRefresh.finishLoadMoreWithNoMoreData();
        } else {
            isHaveMoreData = true;
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMarketingProductRefresh.resetNoMoreData();
        }
        if (!activityProductList.isEmpty()) {
            mProductList.addAll(activityProductList);
        }

        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_title_back, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.title_right_img:
                mFilterPop.showAsDropDown(rlIncludeTitle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, String option) {
        // Position 0 ("全部") maps to -1, and position 3 maps to categories index 2.
        mCategoryPosition = position == 0 ? -1 : position - 1;
        getProductsByCategory(true);
    }

    /**
     * Nothing happens when the popup closes.
     */
    @Override
    public void onDismiss() {

    }
}
