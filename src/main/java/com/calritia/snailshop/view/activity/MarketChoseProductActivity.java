/*
 * Lets the user pick shop products for a marketing flow and hands the picks to
 * MarketConfirmProductActivity. Products arrive one page at a time from NetApi, filtered by
 * status, category and search keyword. A category popup, pull-to-refresh, load-more and the search
 * box each reset or advance mCurrentPage and then call getMallProductList. A sequence counter
 * makes only the newest request update the list and the refresh state. Picks are held in the
 * adapter's cache, seeded from products passed in through the shared CustomApp.object slot, and
 * sent back out through the same slot. EventBus is registered in init and unregistered in
 * onDestroy, and a MarketConfirmFinish event closes this screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.MarketChoseProductAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.MallProductsCategoryPopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketChoseProductActivity extends BaseNewActivity {
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_market_chose_search)
    LinearLayout llMarketChoseSearch;
    @BindView(R.id.ed_market_chose_search)
    ClearEditText edMarketChoseSearch;
    @BindView(R.id.ll_market_chose_filter)
    LinearLayout llMarketChoseFilter;
    @BindView(R.id.srl_marketing_chose_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_market_chose)
    RecyclerView rvMarketChose;
    @BindView(R.id.tv_marketChose_number)
    TextView tvMarketChoseNumber;
    @BindView(R.id.tv_marketChose_add)
    TextView tvMarketChoseAdd;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * Shares mSWProductList by reference, so clearing or appending to the list followed by a
     * notify call is how the rows change.
     */
    private MarketChoseProductAdapter mAdapter;
    private List<ProductBean> mSWProductList;
    /**
     * Next page to request, starting at 1; only a response with a pager moves it forward, and
     * every reset sets it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Status filter taken from the intent extra "status", defaulting to -1; it is forced to 1 when
     * plate_form is 2, and it also chooses the category type requested.
     */
    private int mStatus;
    /**
     * True when a preselected list was passed in; confirmChoose then finishes any open confirm
     * screen before starting a new one.
     */
    private boolean isSelectedProducts;
    private List<ProductBean> mSelectedProductsIdList;
    /**
     * Category filter sent with each product request; it stays 0 until the popup reports a choice.
     */
    private int mCategoryId = 0;
    /**
     * Search keyword sent with each request; it is null until the search box reports text.
     */
    private String mKeywords;
    private int mPlateForm;
    private MallProductsCategoryPopup mMallCategoryPop;
    /**
     * Incremented once per product request; a response or finish whose captured value differs from
     * this one belongs to a superseded request.
     */
    private int mProductRequestSeq;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_chose_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        EventBus.getDefault().register(this);
        // Example: status 3 with plate_form 2 ends up as mStatus 1, so both the product and the
        // category requests use the status-1 variants.
        mStatus = this.getIntent().getIntExtra("status", -1);
        mPlateForm = this.getIntent().getIntExtra("plate_form", 0);
        if (mPlateForm == 2) {
            mStatus = 1;
        }
        tvTitle.setText("选择商品");
        // Order matters. initEvent and getSelectedProduct both use mAdapter, so the recycler must
        // exist first, and the popup must exist before the category response tries to fill it.
        initRecycler();
        initEvent();
        initPop();
        getSelectedProduct();
        getMallProductCategory();
        getMallProductList(mStatus, mCurrentPage);
    }

    private void initPop() {
        mMallCategoryPop = new MallProductsCategoryPopup(this);
        mMallCategoryPop.setOnCategoryClick(new MallProductsCategoryPopup.MallProductCategoryItemClick() {
            @Override
            public void onItemClick(int id) {
                mMallCategoryPop.dismiss();
                // The list is emptied before page 1 is fetched, so rows from the old category
                // never mix with the new results.
                mSWProductList.clear();
                mAdapter.notifyDataSetChanged();
                mCategoryId = id;
                mCurrentPage = 1;
                getMallProductList(mStatus, mCurrentPage);
            }
        });
    }

    private void getSelectedProduct() {
        if (CustomApp.object != null) {
            // CustomApp.object is a shared static slot. It is cleared after reading so a later
            // screen does not pick up the same list again.
            mSelectedProductsIdList = (List<ProductBean>) CustomApp.object;
            CustomApp.object = null;
        }
        if (mSelectedProductsIdList != null) {
            isSelectedProducts = true;
            // The count shows how many products were passed in; productSelect later replaces it
            // with the adapter's cache size.
            tvMarketChoseNumber.setText(String.format("已选%s件商品", mSelectedProductsIdList.size()));
            checkChooseProduct();
        }
    }

    private void initRecycler() {
        mSWProductList = new ArrayList<>();
        rvMarketChose.setLayoutManager(new WrapContentLinearLayoutManager(this));
        ((SimpleItemAnimator) rvMarketChose.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new MarketChoseProductAdapter(this, mSWProductList);
        mAdapter.bindToRecyclerView(rvMarketChose);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 with an empty list, keeping the current category
                // and keyword filters.
                mCurrentPage = 1;
                mSWProductList.clear();
                mAdapter.notifyDataSetChanged();
                getMallProductList(mStatus, mCurrentPage);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests mCurrentPage, which the previous successful response already
                // advanced to the next page.
                getMallProductList(mStatus, mCurrentPage);
            }
        });

        mAdapter.setSwipeEnable(false);
        mAdapter.setIsShowHook(true);
        mAdapter.setOnMarketProductClickListener(new MarketChoseProductAdapter.OnMarketProductClickListener() {

            @Override
            public void onMarketProductClick(int position) {
                // The position indexes mSWProductList directly, so the adapter's rows must match
                // that list one to one.
                productSelect(position, mSWProductList.get(position));
            }

            @Override
            public void onMarketProductRemove(int position) {

            }
        });

        edMarketChoseSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String text) {
                super.searchInput(text);
                // A new keyword restarts paging at page 1 with an emptied list, just as a category
                // change does.
                mCurrentPage = 1;
                mKeywords = text;
                mSWProductList.clear();
                mAdapter.notifyDataSetChanged();
                getMallProductList(mStatus, mCurrentPage);
            }
        });
    }

    private void productSelect(int position, ProductBean item) {
        // The cache is updated according to the old selected flag before the flag is flipped, so
        // the two stay in step.
        if (item.isSelected()) {
            mAdapter.removeFromCache(item);
        } else {
            mAdapter.putInCache(item);
        }
        item.setSelected(!item.isSelected());
        mAdapter.notifyItemChanged(position);
        // The count reflects the adapter's cache, which also holds preselected products that may
        // not be on any loaded page.
        tvMarketChoseNumber.setText(String.format("已选%s件商品", mAdapter.getmChooseProducts().size()));
    }


    public void getMallProductList(int status, int currentPage) {
        // Only the latest request may touch the list; older ones are ignored when they return.
        final int requestSeq = ++mProductRequestSeq;
        // The shop id is passed through NumberUtils.saveInt, and mCategoryId and mKeywords are
        // read when the request is built, not when it returns.
        NetApi.getInstance().getProductList(NumberUtils.saveInt(CustomApp.shopId), mCategoryId, currentPage, 0, 0, status, mKeywords, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Example: a refresh that starts while a load-more is pending takes
                        // sequence 4 over 3; when request 3 finishes, this returns, so it cannot
                        // stop request 4's spinner.
                        if (requestSeq != mProductRequestSeq) return;
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        if (requestSeq != mProductRequestSeq) return;
                        // A non-zero code leaves the list unchanged; doFinally still stops the
                        // refresh and load-more spinners.
                        if (bean.getCode() != 0) return;
                        // The untyped data is re-serialised to JSON and parsed as ProductsListBean
                        // to get typed fields.
                        Gson gson = new Gson();
                        String dataJson = gson.toJson(bean.getData());
                        ProductsListBean productsListBean = gson.fromJson(dataJson,
                                ProductsListBean.class);
                        // An empty or missing page returns before the pager is checked, so the
                        // no-more-data state is not set and load-more stays available.
                        if (productsListBean == null
                                || productsListBean.getProducts() == null
                                || productsListBean.getProducts().size() == 0) return;
                        mSWProductList.addAll(productsListBean.getProducts());
                        mAdapter.notifyDataSetChanged();
                        ProductsListBean.PagerBean pager = productsListBean.getPager();
                        if (pager == null) return;
                        // Example: currentPage 3 with pageCount 3 ends load-more; currentPage 1
                        // with pageCount 3 sets mCurrentPage to 2 and re-enables load-more.
                        if (pager.getCurrentPage() >= pager.getPageCount()) {
                            srlRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mCurrentPage = pager.getCurrentPage() + 1;
                            srlRefresh.resetNoMoreData();
                        }
                    }
                });
    }

    private void checkChooseProduct() {
        // Puts each passed-in product into the adapter's cache, then drops the list so this
        // seeding happens only once.
        if (mSelectedProductsIdList != null && mSelectedProductsIdList.size() > 0) {
            for (ProductBean productBean : mSelectedProductsIdList) {
                mAdapter.putInCache(productBean);
            }
            mSelectedProductsIdList = null;
        }
    }

    public void getMallProductCategory() {
        // Requests category type 2 when mStatus is 1 and -1 otherwise, so the popup's categories
        // follow the status filter.
        NetApi.getInstance().getProductCategories(CustomApp.shopId, mStatus == 1 ? 2 : -1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(new BaseSubscriber<BaseBean>(this.mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.getCode() != 0) return;
                        if (bean.getData() == null) return;
                        Gson gson = new Gson();
                        String beanString = gson.toJson(bean.getData());
                        List<CategoryBean> categoryBeans = gson.fromJson(beanString, new TypeToken<List<CategoryBean>>() {
                        }.getType());
                        // Guards against the popup not existing; init creates it before this
                        // request is sent.
                        if (mMallCategoryPop == null) return;
                        mMallCategoryPop.setCategoryList(categoryBeans);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_market_chose_filter, R.id.tv_marketChose_add})
    public void onViewClicked(View view) {
        // One handler serves the three views in the @OnClick list, told apart by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_market_chose_filter:
                if (mMallCategoryPop == null) return;
                mMallCategoryPop.showAsDropDown(vLine, 0, 0);
                break;
            case R.id.tv_marketChose_add:
                confirmChoose();
                break;
        }
    }

    private void confirmChoose() {
        // The cache must hold from 1 to 100 products; outside that range a message is shown and
        // nothing is passed on.
        if (mAdapter.getmChooseProducts().size() == 0) {
            showMsg("请至少选择1种商品");
            return;
        }
        if (mAdapter.getmChooseProducts().size() > 100) {
            showMsg("最多选择100种商品");
            return;
        }
        List<ProductBean> listAdd = new ArrayList<>();
        // Copies the cached products into a new list in the cache's index order through valueAt.
        for (int i = 0; i < mAdapter.getmChooseProducts().size(); i++) {
            listAdd.add(mAdapter.getmChooseProducts().valueAt(i));
        }
        // The list goes through the shared static slot, which the confirm screen is expected to
        // read.
        CustomApp.object = listAdd;
        Intent intent = new Intent(this, MarketConfirmProductActivity.class);
        // When this screen was opened with a preselection, the existing confirm screen is finished
        // first, so starting the new one does not leave two on the stack.
        if (isSelectedProducts) {
            ActivityManager.getInstance().finishActivity(MarketConfirmProductActivity.class);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MarketConfirmFinish(EventTags.MarketConfirmFinish event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what init registered, so EventBus no longer holds the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
