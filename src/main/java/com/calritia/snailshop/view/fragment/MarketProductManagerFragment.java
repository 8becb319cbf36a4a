/*
 * Shows a two-pane product browser, with categories on the left and a paged pull-to-refresh
 * product list on the right, in market or shop mode as set by the "is_market" argument. Lazy init
 * registers for events, builds both adapters, attaches listeners, and then loads the categories
 * for the mode. A non-empty category result selects position 0, and that selection starts the
 * first product request. Category taps, search, refresh events and load-more all write the shared
 * query fields (mCategoryId, mKeywords, mCurrentPage) before calling getProducts, which reads
 * them. showProducts replaces or appends rows based on the server's page and advances mCurrentPage
 * for the next load-more.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MPMProductDetailActivity;
import com.calritia.snailshop.view.activity.SWTemplateActivity;
import com.calritia.snailshop.view.adapter.MPMCategoryAdapter;
import com.calritia.snailshop.view.adapter.MPMProductAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class MarketProductManagerFragment extends BaseFragment {


    @BindView(R.id.rv_mpm_category)
    RecyclerView rvMpmCategory;
    @BindView(R.id.srl_mpm_product)
    SmartRefreshLayout srlMpmProduct;
    @BindView(R.id.rv_mpm_product)
    RecyclerView rvMpmProduct;


    /**
     * Overwritten from the arguments in initView. It picks the category source, the type code sent
     * with product requests (1 for market, 2 otherwise) and how taps on product items are handled.
     */
    private boolean mIsMarket = true;

    private List<CategoryInfo> mCategorys;
    private MPMCategoryAdapter mCAdapter;
    private MPMProductAdapter mPAdapter;
    private List<ProductBean> mProducts;
    /**
     * Position of the selected category in mCategorys, which search uses to restore the category
     * filter when the keywords are cleared.
     */
    private int mCategoryIndex;
    /**
     * Next page to request: every new query resets it to 1, and showProducts advances it after
     * each response that is not the last page.
     */
    private int mCurrentPage = 1;
    private String mKeywords;
    /**
     * Category filter sent with product requests; search sets it to 0 when searching by keywords.
     */
    private int mCategoryId;


    /**
     * @param isMarket 是否市场
     * @return 实例
     */
    public static MarketProductManagerFragment newInstance(boolean isMarket) {
        // The flag is read back in initView under the same key, with true as the default.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_market", isMarket);
        MarketProductManagerFragment fragment = new MarketProductManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Order matters here: initView reads mIsMarket before initRecycler hands it to the product
        // adapter, and both adapters must exist before initEvent attaches listeners and initData
        // starts requests.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIsMarket = getArguments().getBoolean("is_market", true);
        mLoadingDialog = new LoadingDialog(_mActivity);
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mCAdapter = new MPMCategoryAdapter(mCategorys);
        rvMpmCategory.setLayoutManager(new LinearLayoutManager(_mActivity));
        mCAdapter.bindToRecyclerView(rvMpmCategory);

        // showProducts clears and refills this list in place and then notifies the adapter, and
        // the click listener reads products from it by position.
        mProducts = new ArrayList<>();
        mPAdapter = new MPMProductAdapter(mProducts);
        mPAdapter.setmIsMarket(mIsMarket);
        rvMpmProduct.setLayoutManager(new LinearLayoutManager(_mActivity));
        mPAdapter.bindToRecyclerView(rvMpmProduct);
        // Shown in place of rows whenever the product list holds no items, for example after a
        // search with no results.
        mPAdapter.setEmptyView(R.layout.empty_view);
    }


    private void initEvent() {
        // Load-more continues from the mCurrentPage left by the last response, while refresh
        // restarts at page 1 with the current category and keywords.
        srlMpmProduct.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshProducts();
            }
        });

        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });

        // In market mode, a tap on the row root opens the detail screen with tag 2 and the button
        // shares the product. In shop mode, only the button reacts, opening the detail screen with
        // tag 1.
        mPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPAdapter.ismIsMarket()) {
                    if (view.getId() == R.id.ll_item_msm_product_root) {
                        toDetail(mProducts.get(position), 2);
                    } else if (view.getId() == R.id.tv_item_msm_product_btn) {
                        shareProduct(mProducts.get(position));
                    }
                } else {
                    if (view.getId() == R.id.tv_item_msm_product_btn) {
                        toDetail(mProducts.get(position), 1);
                    }
                }
            }
        });
    }

    private void initData() {
        // Whichever category callback runs, success or error, dismisses this dialog.
        mLoadingDialog.showLoading("\u8bf7\u7a0d\u7b49\uff5e");
        getCategory();
    }

    /**
     * 打开商品详情
     *
     * @param bean 商品实体
     * @param tag  详情类型，市场为2，否则为1
     */
    private void toDetail(ProductBean bean, int tag) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(_mActivity, MPMProductDetailActivity.class);
        intent.putExtra("tag", tag);
        // The detail screen receives only the product id and the mode tag, not the whole bean.
        intent.putExtra("id", bean.getProduct_id());
        startActivity(intent);
    }

    private void shareProduct(ProductBean bean) {
        Intent intent = new Intent(_mActivity, SWTemplateActivity.class);
        Bundle bundle = new Bundle();
        // The flag is set on the bean before it is parceled, so it travels with the "product"
        // extra and also stays set on the instance held in mProducts.
        bean.setIs_from_market(true);
        bundle.putParcelable("product", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 立即搜索
     *
     * @param keywords 搜索关键字
     */
    public void search(String keywords) {
        // A null adapter means lazy init has not run yet, so the lists and views do not exist and
        // the search is dropped.
        if (mPAdapter == null) {
            return;
        }
        mKeywords = keywords;
        mCurrentPage = 1;
        // Empty keywords fall back to the selected category. Non-empty keywords, or empty ones
        // before the categories have loaded, are sent with category id 0.
        if (TextUtils.isEmpty(keywords) && mCategoryIndex < mCategorys.size()) {
            mCategoryId = mCategorys.get(mCategoryIndex).getCategory_id();
        } else {
            mCategoryId = 0;
        }
        // Because mCurrentPage is 1, showProducts replaces the current rows when the server
        // answers with page 1.
        getProducts();
    }

    /**
     * Delivered on the main thread. It reloads page 1 and keeps the current category and keywords.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.MarketProductListRefresh tag) {
        if (mPAdapter == null) {
            return;
        }
        refreshProducts();
    }


    /**
     * Only the page is reset; the category and keyword filters of the last query are kept.
     */
    private void refreshProducts() {
        mCurrentPage = 1;
        getProducts();
    }


    /*——————————————————————————————————————————————分类（左侧）————————————————————————————————————————————————————*/

    private void getCategory() {
        if (mIsMarket) {
            getMarketCategory();
        } else {
            getShopCategory();
        }
    }

    /**
     * 获取大类
     */
    public void getMarketCategory() {
        // The request runs on the io scheduler, its results arrive on the main thread, and it is
        // tied to the fragment's lifecycle. After an error or an error entity, no categories are
        // shown and no product request is made.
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
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> categoryInfoBaseEntity) {
                        super.onNextWithCatchError(categoryInfoBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (categoryInfoBaseEntity.isError()) {
                            return;
                        }
                        showCategory(categoryInfoBaseEntity.getData());
                    }
                });
    }

    /**
     * 获取大类
     */
    public void getShopCategory() {
        // Same handling as getMarketCategory, but the categories come from a different request.
        NetApi.getInstance().getProductCategory(0)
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
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> categoryInfoBaseEntity) {
                        super.onNextWithCatchError(categoryInfoBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (categoryInfoBaseEntity.isError()) {
                            return;
                        }
                        showCategory(categoryInfoBaseEntity.getData());
                    }
                });
    }

    private void showCategory(List<CategoryInfo> list) {
        // A null or empty result keeps the old categories and never starts a product request.
        if (list == null || list.isEmpty()) {
            return;
        }
        mCategorys.clear();
        mCategorys.addAll(list);
        // The caller has already dismissed the dialog, so it is shown again here to cover the
        // product request, whose callbacks dismiss it.
        mLoadingDialog.showLoading("\u8bf7\u7a0d\u7b49\uff5e");
        categoryClick(0);
    }

    private void categoryClick(int position) {
        // Keywords are cleared so that the tapped category is the only filter. The position must
        // be inside mCategorys.
        mCurrentPage = 1;
        mKeywords = "";
        mCAdapter.setmSelectedPosition(position);
        // Redraws every row so the selection highlight moves to the new position.
        mCAdapter.notifyDataSetChanged();
        mCategoryIndex = position;
        mCategoryId = mCategorys.get(position).getCategory_id();
        getProducts();
    }



    /*——————————————————————————————————————————————商品列表（右侧）————————————————————————————————————————————————————*/


    public void getProducts() {
        // Example: in market mode after tapping a category with id 5, the request is (5, 1, "",
        // 1).
        NetApi.getInstance().moduleOne().getMarketProductList(mCategoryId, mIsMarket ? 1 : 2, mKeywords, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() { //关闭刷新
                        srlMpmProduct.finishRefresh();
                        srlMpmProduct.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> marketProductListBeanBaseEntity) {
                        super.onNextWithCatchError(marketProductListBeanBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (marketProductListBeanBaseEntity.isError()) {
                            return;
                        }
                        // Returning here still stops the refresh indicators, because doFinally
                        // handles them.
                        if (marketProductListBeanBaseEntity.getData() == null) {
                            return;
                        }
                        showProducts(marketProductListBeanBaseEntity.getData().getList(),
                                marketProductListBeanBaseEntity.getData().getPager());
                    }
                });
    }


    private void showProducts(List<ProductBean> list, Pager pager) {
        // Page 1 replaces the rows, and any later page is appended to them.
        if (pager.getCurrentPage() == 1) {
            mProducts.clear();
        }
        if (list != null) {
            mProducts.addAll(list);
        }
        mPAdapter.notifyDataSetChanged();
        // Example: page 2 of 3 sets mCurrentPage to 3 and re-enables load-more. Page 3 of 3 marks
        // no more data and leaves mCurrentPage unchanged.
        if (pager.getCurrentPage() >= pager.getPageCount()) { //达到最后一页
            srlMpmProduct.finishLoadMoreWithNoMoreData();
        } else {
            // The next page is derived from the server's page number, not the local counter, so a
            // page 1 response after a refresh always leads to page 2.
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMpmProduct.resetNoMoreData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching the fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_market_product_manager;
    }
}
