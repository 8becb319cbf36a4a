/*
 * Shows a store's categories and products for one shelf state, chosen by the is_shelves argument,
 * and lets the user list or delist products singly, by selection, or by whole category. Loading
 * runs as a chain: getCategory fills the category list, showCategory picks the previously chosen
 * category or the first one, categoryClick resets paging and keywords, and getProducts pages
 * products into the product list. Listing replies pass through checkNoBarCodeProducts, which
 * caches the server's split in mOnCache and may send the user off to complete bar codes;
 * onActivityResult then resubmits the cached ids. Each finished write clears the adapter selection
 * and reloads through refreshProducts, which does nothing while the fragment is not visible.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ElmOnProductBean;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.ElmProductBarCodeCompletionActivity;
import com.calritia.snailshop.view.activity.ElmProductEditActivity;
import com.calritia.snailshop.view.adapter.ElmCategoryAdapter;
import com.calritia.snailshop.view.adapter.ElmProductAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.FalsifyHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElmProductFragment extends BaseFragment {

    @BindView(R.id.srl_elm_p_category)
    SmartRefreshLayout srlRlmPPCategory;
    @BindView(R.id.rv_elm_p_category)
    RecyclerView rvRlmPCategory;
    @BindView(R.id.srl_elm_p_product)
    SmartRefreshLayout srlRlmPProduct;
    @BindView(R.id.rv_elm_p_product)
    RecyclerView rvRlmPProduct;

    /**
     * Backing list handed to mCAdapter; it is cleared and refilled in place so the adapter keeps
     * working on the same instance.
     */
    private List<CategoryInfo> mCategorys;
    private ElmCategoryAdapter mCAdapter;

    /**
     * Backing list handed to mPAdapter; click positions index straight into it, and paging appends
     * to it.
     */
    private List<ProductBean> mProducts;
    private ElmProductAdapter mPAdapter;

    /**
     * Request codes told apart in onActivityResult: 0 comes back from bar-code completion, 1 from
     * the product editor.
     */
    private final int REQ_BAR_CODE = 0;
    private final int REQ_PRODUCT = 1;

    /**
     * Last server reply to a listing request, holding both the bar-coded and the missing-bar-code
     * id lists, so both can be resubmitted after completion.
     */
    private ElmOnProductBean mOnCache;

    /**
     * 是否已上架
     */
    private boolean mIsShelves = true;

    /**
     * The flag travels in the arguments bundle and initView reads it back with true as default;
     * true queries status 1 and false status 2 in every list request.
     */
    public static ElmProductFragment newInstance(boolean isShelves) {
        Bundle args = new Bundle();
        args.putBoolean("is_shelves", isShelves);
        ElmProductFragment fragment = new ElmProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_elm_product;
    }

    /**
     * Order matters: initView must read the shelf flag before initRecycler and initEvent use it,
     * and the adapters must exist before initData's requests try to fill them.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Guarded because EventBus throws if the same subscriber registers twice, which a repeated
        // lazy init would otherwise cause.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mIsShelves = getArguments().getBoolean("is_shelves", true);

        // mLoadingDialog is declared outside this class; every request below shows it and
        // dismisses it in both success and error callbacks.
        mLoadingDialog = new LoadingDialog(_mActivity);
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mCAdapter = new ElmCategoryAdapter(mCategorys);
        rvRlmPCategory.setLayoutManager(new LinearLayoutManager(_mActivity));
        mCAdapter.bindToRecyclerView(rvRlmPCategory);

        mProducts = new ArrayList<>();
        mPAdapter = new ElmProductAdapter(mProducts);
        // The same flag is read back through ismIsMarket in the child-click handler to decide
        // whether the row button delists or lists and which mode toDetail receives.
        mPAdapter.setmIsMarket(mIsShelves);
        rvRlmPProduct.setLayoutManager(new LinearLayoutManager(_mActivity));
        mPAdapter.bindToRecyclerView(rvRlmPProduct);
        // Shown by the adapter whenever mProducts is empty, including after showCategory finds no
        // categories.
        mPAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Pull-to-refresh on the category list is enabled only for listed products; a pull reruns
        // getCategory, which keeps the current category when it still exists.
        srlRlmPPCategory.setEnableRefresh(mIsShelves);
        srlRlmPPCategory.setRefreshHeader(new FalsifyHeader(_mActivity));
        srlRlmPPCategory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCategory();
            }
        });

        // Pull-down reloads page 1 of the current category without refetching categories; pull-up
        // requests mCurrentPage, which showProducts has already advanced past the last loaded
        // page.
        srlRlmPProduct.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshProducts(false);
            }
        });

        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });

        mPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into mProducts, the list the adapter displays.
                ProductBean product = mProducts.get(position);
                if (view.getId() == R.id.ll_item_elm_product_root) {
                    // In selection mode a row tap toggles the product instead of opening the
                    // editor; products with ele_status 1 cannot be toggled and only trigger a
                    // message.
                    if (mPAdapter.isSelected()) {
                        if (product.getEle_status() == 1) {
                            showMsg("正在上架中～");
                            return;
                        }

                        if (mPAdapter.isSelected(product)) {
                            mPAdapter.removeSelected(product);
                        } else {
                            mPAdapter.addSelected(product);
                        }

                        mPAdapter.notifyDataSetChanged();
                        return;
                    }

                    // Mode 2 opens the editor for a listed product and mode 1 for an unlisted one.
                    toDetail(product, mPAdapter.ismIsMarket() ? 2 : 1);
                    return;
                }

                // The row button acts on that one product: delist when showing listed products,
                // list otherwise.
                if (view.getId() == R.id.tv_item_elm_product_btn) {
                    if (mPAdapter.ismIsMarket()) {
                        batchDownProduct(Collections.singletonList(product.getProduct_id()));
                    } else {
                        batchOnProduct(Collections.singletonList(product.getProduct_id()));
                    }
                }
            }
        });
    }

    private void initData() {
        // This dialog is dismissed by getCategory's callbacks; showCategory reopens it to cover
        // the product request that follows.
        mLoadingDialog.showLoading("请稍等～");
        getCategory();
    }

    /**
     * A null product is ignored; a RESULT_OK from the editor comes back as REQ_PRODUCT and
     * triggers a full reload.
     */
    private void toDetail(ProductBean product, int mode) {
        if (product == null)
            return;

        Intent intent = new Intent(_mActivity, ElmProductEditActivity.class);
        intent.putExtra("tag", mode);
        intent.putExtra("id", product.getProduct_id());
        startActivityForResult(intent, REQ_PRODUCT);
    }

    /**
     * Full reload used after writes and EventBus events: categories are refetched, and
     * showCategory keeps the current category selected if it is still present.
     */
    public void refreshProducts() {
        refreshProducts(true);
    }

    public void refreshProducts(boolean refreshCategory) {
        // While the fragment is not visible the call returns at once and nothing is queued for
        // later.
        if (!isSupportVisible())
            return;

        if (refreshCategory) {
            getCategory();
        } else {
            // Resetting to page 1 makes showProducts replace the list rather than append to it.
            mCurrentPage = 1;
            getProducts();
        }
    }

    /**
     * Ignored until initRecycler has created the adapter; otherwise it switches the adapter
     * between browsing and selecting and redraws every row.
     */
    public void changeMode(boolean isEdit) {
        if (mPAdapter == null)
            return;

        mPAdapter.setSelected(isEdit);
        mPAdapter.notifyDataSetChanged();
    }

    /**
     * The keywords stay in effect for later pages and pull refreshes until categoryClick resets
     * them to empty.
     */
    public void search(String keywords) {
        if (mPAdapter == null)
            return;

        this.mKeywords = keywords;
        mCurrentPage = 1;
        getProducts();
    }

    /**
     * Returns without asking when the current category shows no products; on confirm, onCategorys
     * lists the whole category by mCategoryId on the server, not only the loaded page.
     */
    public void onCategory() {
        if (mProducts.isEmpty())
            return;

        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content("是否确认上架该分类？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onCategorys();
                    }
                })
                .show();
    }

    /**
     * getmSelected is walked by index with keyAt, and its keys are sent as the product ids to
     * list.
     */
    public void batchOnProduct() {
        if (mPAdapter.getmSelected().size() == 0) {
            showMsg("请选择需要上架的商品");
            return;
        }

        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mPAdapter.getmSelected().size(); i++) {
            ids.add(mPAdapter.getmSelected().keyAt(i));
        }

        batchOnProduct(ids);
    }

    /**
     * Same guard and confirmation as onCategory, ending in downCategorys for the whole current
     * category.
     */
    public void downCategory() {
        if (mProducts.isEmpty())
            return;

        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content("是否确认下架该分类？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        downCategorys();
                    }
                })
                .show();
    }

    /**
     * Collects selected ids the same way as batchOnProduct, then delists them.
     */
    public void batchDownProduct() {
        if (mPAdapter.getmSelected().size() == 0) {
            showMsg("请选择需要下架的商品");
            return;
        }

        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mPAdapter.getmSelected().size(); i++) {
            ids.add(mPAdapter.getmSelected().keyAt(i));
        }

        batchDownProduct(ids);
    }

    /**
     * Handled on the main thread; ignored before the adapter exists, otherwise triggers the full
     * reload, which still requires the fragment to be visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.MarketProductListRefresh refresh) {
        if (mPAdapter == null)
            return;

        refreshProducts();
    }

    /**
     * Status 1 asks for listed categories and 2 for unlisted. doFinally ends both refresh
     * animations whether the call succeeds, fails or is disposed, and bindLifecycle ties the
     * subscription to this fragment's lifecycle.
     */
    private void getCategory() {
        NetApi.getInstance().moduleTwo()
                .getElmCategoryList(mIsShelves ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlRlmPPCategory.finishRefresh();
                        srlRlmPPCategory.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> entity) {
                        super.onNextWithCatchError(entity);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                        // An error reply leaves both lists as they were.
                        if (entity.isError())
                            return;

                        showCategory(entity.getData());
                    }
                });
    }

    /**
     * Id of the selected category, 0 when there are none; it survives reloads so showCategory can
     * reselect the same category.
     */
    private int mCategoryId;

    /**
     * Rebuilds the category list, then selects the category whose id equals mCategoryId, falling
     * back to index 0 when it is gone. Example: ids 7, 9 and 12 with mCategoryId 9 give index 1;
     * if 9 was removed, index stays 0 and category 7 is loaded.
     */
    private void showCategory(List<CategoryInfo> data) {
        mCategorys.clear();
        if (data != null)
            mCategorys.addAll(data);

        // With no categories the product list is cleared too and no product request is made,
        // because categoryClick would index into an empty list.
        if (mCategorys.size() == 0) {
            mCategoryId = 0;
            mCAdapter.notifyDataSetChanged();

            mProducts.clear();
            mPAdapter.notifyDataSetChanged();
            return;
        }

        int index = 0;
        for (CategoryInfo category : mCategorys) {
            if (category.getCategory_id() == mCategoryId) {
                index = mCategorys.indexOf(category);
                break;
            }
        }

        // A fresh loading dialog covers the product request that categoryClick starts, since
        // getCategory already dismissed the earlier one.
        mLoadingDialog.showLoading("请稍等～");
        categoryClick(index);
    }

    /**
     * Used both for taps and from showCategory: it clears any search, resets paging to 1 and
     * records the new category id before loading the first page.
     */
    private void categoryClick(int position) {
        this.mCurrentPage = 1;
        this.mKeywords = "";
        mCAdapter.setmSelectedPosition(position);
        mCAdapter.notifyDataSetChanged();
        mCategoryId = mCategorys.get(position).getCategory_id();

        getProducts();
    }

    /**
     * The query is built from the current fields, so callers must set mCurrentPage, mCategoryId
     * and mKeywords before calling; doFinally ends both the pull-down and the pull-up animation.
     */
    public void getProducts() {
        NetApi.getInstance().moduleTwo()
                .getElmProductList(mIsShelves ? 1 : 2, mCategoryId, mKeywords, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlRlmPProduct.finishRefresh();
                        srlRlmPProduct.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> entity) {
                        super.onNextWithCatchError(entity);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                        // A reply without a body is treated like an error, so showProducts is only
                        // reached with data present.
                        if (entity.isError() || entity.getData() == null)
                            return;

                        showProducts(entity.getData().getList(), entity.getData().getPager());
                    }
                });
    }

    /**
     * Search text sent with each product request; categoryClick resets it to empty.
     */
    private String mKeywords;
    /**
     * Next page to request; when it is 1 the next reply replaces the list instead of appending.
     */
    private int mCurrentPage = 1;

    /**
     * Page 1 replaces the list and later pages append. The server pager drives paging: currentPage
     * 2 of pageCount 5 sets mCurrentPage to 3 and re-enables load-more, while currentPage 5 of 5
     * marks no more data and leaves mCurrentPage as it is.
     */
    private void showProducts(List<ProductBean> data, Pager pager) {
        if (mCurrentPage == 1)
            mProducts.clear();

        if (data != null)
            mProducts.addAll(data);

        mPAdapter.notifyDataSetChanged();
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlRlmPProduct.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlRlmPProduct.resetNoMoreData();
        }
    }

    /**
     * Submits ids for listing; the reply splits them into ids with and without bar codes for
     * checkNoBarCodeProducts. Also reused to resubmit only the bar-coded ids, and after completion
     * all cached ids.
     */
    public void batchOnProduct(List<Integer> ids) {
        mLoadingDialog.showLoading();
        NetApi.getInstance().moduleTwo()
                .onlineElmProduct(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmOnProductBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmOnProductBean> entity) {
                        super.onNextWithCatchError(entity);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isError())
                            return;

                        checkNoBarCodeProducts(entity.getData());
                    }
                });
    }

    /**
     * Lists every product of mCategoryId in one request; the reply goes through the same bar-code
     * check as batchOnProduct.
     */
    public void onCategorys() {
        mLoadingDialog.showLoading();
        NetApi.getInstance().moduleTwo()
                .onlineElmProductByCategory(mCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmOnProductBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmOnProductBean> entity) {
                        super.onNextWithCatchError(entity);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isError())
                            return;

                        checkNoBarCodeProducts(entity.getData());
                    }
                });
    }

    /**
     * If no product lacks a bar code, the request is complete: the selection is cleared and
     * everything reloads. Otherwise the user chooses between completing bar codes, whose result
     * returns through REQ_BAR_CODE, and resubmitting only the bar-coded ids.
     */
    private void checkNoBarCodeProducts(final ElmOnProductBean data) {
        // Cached before any branch so onActivityResult can rebuild the full id list once bar codes
        // are completed.
        this.mOnCache = data;
        if (data.getNo_bar_code_product_list() == null || data.getNo_bar_code_product_list().size() <= 0) {
            showMsg("已提交上架申请，请耐心等待审核");
            mPAdapter.getmSelected().clear();
            refreshProducts();
            return;
        }

        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content("您的选择的商品中有部分没有条码，需要补足条码才可上传这部分商品。")
                .negativeText("只上传有条码的")
                .positiveText("补足条码")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        switch (which) {
                            case POSITIVE:
                                toCompletionBarCode(data.getNo_bar_code_product_list());
                                break;
                            // With no bar-coded ids there is nothing to resubmit and only a
                            // message is shown; otherwise resubmission runs this check again on
                            // the new reply.
                            case NEGATIVE:
                                if (data.getBar_code_product_list() == null || data.getBar_code_product_list().size() <= 0) {
                                    showMsg("选中商品中没有有条码的商品，请补足条码后再进行上架");
                                } else {
                                    batchOnProduct(data.getBar_code_product_list());
                                }
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Passes the ids missing bar codes under the extra "ids"; a RESULT_OK from that screen leads
     * onActivityResult to resubmit them.
     */
    private void toCompletionBarCode(List<Integer> products) {
        Intent intent = new Intent(_mActivity, ElmProductBarCodeCompletionActivity.class);
        intent.putIntegerArrayListExtra("ids", (ArrayList<Integer>) products);
        startActivityForResult(intent, REQ_BAR_CODE);
    }

    /**
     * Delisting has no bar-code step: on success it shows a message, clears the selection and
     * reloads everything.
     */
    public void batchDownProduct(List<Integer> ids) {
        mLoadingDialog.showLoading();
        NetApi.getInstance().moduleTwo()
                .offlineElmProduct(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isError())
                            return;

                        ElmProductFragment.this.showMsg("下架成功");
                        mPAdapter.getmSelected().clear();
                        refreshProducts();
                    }
                });
    }

    /**
     * Delists the whole current category by mCategoryId; success handling matches
     * batchDownProduct.
     */
    public void downCategorys() {
        mLoadingDialog.showLoading();
        NetApi.getInstance().moduleTwo()
                .offlineElmProductByCategory(mCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        ElmProductFragment.this.mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isError())
                            return;

                        ElmProductFragment.this.showMsg("下架成功");
                        mPAdapter.getmSelected().clear();
                        refreshProducts();
                    }
                });
    }

    /**
     * Non-OK results, including cancel, change nothing. REQ_BAR_CODE resubmits the cached
     * bar-coded ids followed by the completed ones, and with no cache an empty list is still sent;
     * REQ_PRODUCT reloads after editing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQ_BAR_CODE) {
            List<Integer> products = new ArrayList<>();
            if (mOnCache != null) {
                if (mOnCache.getBar_code_product_list() != null)
                    products.addAll(mOnCache.getBar_code_product_list());
                if (mOnCache.getNo_bar_code_product_list() != null)
                    products.addAll(mOnCache.getNo_bar_code_product_list());
            }
            batchOnProduct(products);
        }

        if (requestCode == REQ_PRODUCT) {
            refreshProducts();
        }
    }

    /**
     * Undoes the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
