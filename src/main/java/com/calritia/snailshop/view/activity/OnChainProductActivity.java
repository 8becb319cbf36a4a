/*
 * Shows a category list beside a paged product list, and lets the user put products on sale one at
 * a time, by multi-selection, or a whole category at once, and also delete them. Loading starts in
 * init: the store list fills the store filter popup, and the category fetch prepends a synthetic
 * "本店" entry and selects it, which triggers the first product page. Category, store, keyword and
 * page live in shared fields that every reload reads through getProducts, so each trigger except
 * load-more first resets mCurrentPage to 1. Check mode swaps the top actions for a bottom bar that
 * two guarded animations slide in and out.
 */
package com.calritia.snailshop.view.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ChainProductBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.LeftCategoryAdapter;
import com.calritia.snailshop.view.adapter.OnChainProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.AdvertisingDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上架商品快捷上架
 */
public class OnChainProductActivity extends BaseNewActivity {
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.ll_on_chain_product_top_action)
    LinearLayout llOnChainProductTopAction;
    @BindView(R.id.ed_on_chain_product_search)
    ClearEditText edOnChainProductSearch;
    @BindView(R.id.tv_on_chain_product_category_all)
    TextView tvOnChainProductCategoryAll;
    @BindView(R.id.rv_on_chain_product_category)
    RecyclerView rvOnChainProductCategory;
    @BindView(R.id.srl_on_chain_product_refresh)
    SmartRefreshLayout srlOnChainProductRefresh;
    @BindView(R.id.rv_on_chain_product_products)
    RecyclerView rvOnChainProductProducts;
    @BindView(R.id.tv_on_chain_product_cancel)
    TextView tvOnChainProductCancel;
    @BindView(R.id.tv_on_chain_product_confirm)
    TextView tvOnChainProductConfirm;
    @BindView(R.id.tv_on_chain_product_up_tips)
    TextView tvOnChainProductUpTips;
    @BindView(R.id.ll_all_action)
    LinearLayout llAllAction;
    @BindView(R.id.fl_on_chain_product_up)
    FrameLayout flOnChainProductUp;

    /**
     * Request code passed to the scanner; onActivityResult handles only results that carry this
     * code.
     */
    private final int REQ_CODE_SCAN = 0;

    /**
     * Store filter sent with every product query; stays 0 until a store is picked, then takes that
     * store's id (the placeholder's id for 全部).
     */
    private int mStoreId;
    /**
     * Kept index-aligned with the popup's names: index 0 is always a blank placeholder for 全部,
     * followed by the fetched stores in order.
     */
    private List<ShopsBean.StoreShopBean> mStores;
    private SingleFilterPopup mStoreFilter;
    /**
     * Backing list shared with mCAdapter; after a category load, index 0 is the synthetic 本店 entry
     * with id -1.
     */
    private List<CategoryInfo> mCategorys;
    private LeftCategoryAdapter mCAdapter;
    /**
     * Backing list shared with mPAdapter, so it is changed in place and the adapter notified
     * rather than the list replaced.
     */
    private List<ProductBean> mProducts;
    private OnChainProductAdapter mPAdapter;
    private CategoryInfo mCategory;
    /**
     * Category id sent with queries; copied from mCategory in categoryClick.
     */
    private int mCategoryId;
    /**
     * Search text; empty or null means browse by category.
     */
    private String mKeywords;
    /**
     * Next page to request: reset to 1 by every fresh query, advanced by showProducts from the
     * server's pager.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_on_chain_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initEvent attaches listeners to the adapters built by initRecycler, so it must follow
        // it; initDate runs last because it uses the loading dialog from initView and its
        // responses fill the lists and the popup created earlier.
        initView();
        initRecycler();
        initFilter();
        initEvent();
        initDate();
    }

    private void initView() {
        titleName.setText("上架商品");
        titleRight.setText("门店筛选");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        // The store filter is offered only when CustomApp.isChain is set.
        titleRight.setVisibility(CustomApp.isChain ? View.VISIBLE : View.GONE);
        flOnChainProductUp.setVisibility(View.VISIBLE);
        // isShowing starts true, so this first call slides the bottom action bar 300 px down out
        // of view before check mode is ever entered.
        animateOut(llAllAction);
        mLoadingDialog = new LoadingDialog(this);
        // Registered here and unregistered in onDestroy, so ProductOnRefresh events reach
        // delProduct for the whole life of the activity.
        EventBus.getDefault().register(this);
        // One-time intro: the stored flag defaults to false and is set to true before the dialog
        // is shown, so the dialog appears only on the first visit.
        boolean isFirst = (boolean) CustomApp.sp.getObject("isFirstOnChain", false, "b");
        if (!isFirst) {
            CustomApp.sp.putObject("isFirstOnChain", true, "b");
            AdvertisingDialog.newInstance(101).show(getSupportFragmentManager(), "OnChain");
        }
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mCAdapter = new LeftCategoryAdapter(mCategorys);
        rvOnChainProductCategory.setLayoutManager(new LinearLayoutManager(this));
        mCAdapter.bindToRecyclerView(rvOnChainProductCategory);

        mProducts = new ArrayList<>();
        mPAdapter = new OnChainProductAdapter(mProducts);
        rvOnChainProductProducts.setLayoutManager(new LinearLayoutManager(this));
        mPAdapter.bindToRecyclerView(rvOnChainProductProducts);
        // The empty layout shows when a query returns no products.
        mPAdapter.setEmptyView(R.layout.empty_view);
        // Row swipe is enabled only when not in chain mode.
        mPAdapter.setSwipeEnable(!CustomApp.isChain);
    }

    private void initFilter() {
        mStores = new ArrayList<>();
        // Placeholder matching the single 全部 entry set below, so a tap before the store list
        // arrives still reads position 0 without going out of range.
        mStores.add(new ShopsBean.StoreShopBean());
        mStoreFilter = new SingleFilterPopup(this);
        mStoreFilter.setData(Collections.singletonList("全部"));
        mStoreFilter.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // Position indexes mStores directly, which works because setStore keeps the
                // placeholder at index 0 in step with 全部 at the popup's index 0.
                mStoreId = mStores.get(position).getStore_id();
                mCurrentPage = 1;
                getProducts();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initEvent() {
        srlOnChainProductRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mCurrentPage, which showProducts has already advanced to the
                // next page.
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getProducts();
            }
        });
        edOnChainProductSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                // Keyword search resets paging; with a non-empty keyword getProducts drops the
                // category filter.
                mCurrentPage = 1;
                mKeywords = s;
                getProducts();
            }
        });
        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category taps go through the same reset-and-load path as the initial selection.
                categoryClick(position);
            }
        });
        mPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.notifyItemChanged(position);
                switch (view.getId()) {
                    case R.id.cl_item_ocp:
                        // In check mode a row tap toggles selection; otherwise it opens the
                        // editor.
                        if (mPAdapter.isCheckMode()) {
                            select(mProducts.get(position));
                        } else {
                            toEditProduct(mProducts.get(position));
                        }
                        break;
                    // Passing true routes through a confirmation dialog whose positive button
                    // calls back with false to perform the deletion.
                    case R.id.tv_item_ocp_del:
                        //提示是否删除
                        deleteProduct(mProducts.get(position), true);
                        break;
                    case R.id.tv_item_ocp_on:
                        // Putting a single product on sale also asks for confirmation first.
                        showOnDialog(mProducts.get(position));
                        break;
                }
            }
        });
    }

    private void initDate() {
        // The loader is dismissed by the category response or error; the store request leaves it
        // alone, so the two requests can finish in either order.
        mLoadingDialog.showLoading("请稍等～");
        getStoreList();
        getCategory();
    }

    private void select(ProductBean product) {
        // Selection is a toggle: a second tap on the same product removes it.
        if (mPAdapter.isSelected(product)) {
            mPAdapter.removeSelected(product);
        } else {
            mPAdapter.addSelected(product);
        }
        // The whole list is redrawn, then the confirm button colour follows the new selection
        // count.
        mPAdapter.notifyDataSetChanged();

        syncConfirmButton();
    }

    private void toEditProduct(ProductBean product) {
        if (product == null) {
            return;
        }

        // Products whose is_exist is 1 do not open the editor.
        if (1 == product.getIs_exist()) {
            return;
        }

        Intent intent = new Intent(OnChainProductActivity.this, EditProductActivity.class);
        Bundle bundle = new Bundle();
        // Passes is_off 0 and the product as a Parcelable in the extras.
        bundle.putInt("is_off", 0);
        bundle.putParcelable("product", product);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Any ProductOnRefresh event reloads the current category, or the search while a keyword is
     * set, from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delProduct(EventTags.ProductOnRefresh product) {
        //刷新列表
        mCurrentPage = 1;
        getProducts();
    }

    private void getStoreList() {
        // A failure or an error response leaves the filter with only 全部.
        NetApi.getInstance().moduleOne()
                .getStoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> infoBase) {
                        super.onNextWithCatchError(infoBase);
                        if (infoBase.isError()) {
                            return;
                        }
                        setStore(infoBase.getData());
                    }
                });
    }

    private void setStore(List<ShopsBean.StoreShopBean> stores) {
        if (stores == null) {
            return;
        }

        // Rebuilt in place: the stores are copied, the names listed with 全部 first, and only then
        // the placeholder inserted at 0, so the name loop never sees it. Example: stores A and B
        // give mStores [blank, A, B] and names [全部, A, B].
        mStores.clear();
        mStores.addAll(stores);
        List<String> nameStore = new ArrayList<>();
        nameStore.add("全部");
        for (ShopsBean.StoreShopBean store : mStores) {
            nameStore.add(store.getStore_name());
        }
        mStores.add(0, new ShopsBean.StoreShopBean());
        mStoreFilter.setData(nameStore);
    }

    /**
     * 查询分类
     */
    public void getCategory() {
        // Both the error path and the response path dismiss the initial loader.
        NetApi.getInstance().getProductCategory(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBase) {
                        super.onNextWithCatchError(listBase);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (listBase.isError()) {
                            return;
                        }
                        showCategory(listBase.getData());
                    }
                });
    }

    /**
     * 显示分类
     */
    public void showCategory(List<CategoryInfo> categorys) {
        // A null or empty response leaves the categories untouched and loads no products.
        if (categorys == null || categorys.isEmpty()) {
            return;
        }

        mCategorys.clear();
        // Synthetic first entry with id -1 stands for 本店; showOnCategoryDislog recognises it by
        // its name.
        mCategorys.add(new CategoryInfo(-1, "本店"));
        mCategorys.addAll(categorys);

        // Selecting it triggers the first product load.
        categoryClick(0);
    }

    private void categoryClick(int position) {
        mCurrentPage = 1;
        // Clears the keyword so getProducts filters by this category.
        mKeywords = "";
        mLoadingDialog.showLoading("请稍等～");
        // The highlight is moved before the redraw so the new selection shows.
        mCAdapter.setmSelectedPosition(position);

        mCAdapter.notifyDataSetChanged();
        mCategory = mCategorys.get(position);
        mCategoryId = mCategory.getCategory_id();
        getProducts();
    }

    private void getProducts() {
        // Without a keyword the selected category loads. Any keyword searches with category 0
        // instead of the selected one.
        NetApi.getInstance()
                .moduleOne()
                .getChainProductList(TextUtils.isEmpty(mKeywords) ? mCategoryId : 0, mKeywords, mStoreId, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlOnChainProductRefresh.finishRefresh();
                        srlOnChainProductRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ChainProductBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ChainProductBean> recommendProductDTOBase) {
                        super.onNextWithCatchError(recommendProductDTOBase);
                        // Dismissed for every response, including error ones; a null payload
                        // changes nothing.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (recommendProductDTOBase.isError()) {
                            return;
                        }
                        if (recommendProductDTOBase.getData() != null) {
                            showProducts(recommendProductDTOBase.getData());
                        }
                    }
                });
    }

    private void showProducts(ChainProductBean res) {
        // Page 1 replaces the list; later pages append to it.
        if (mCurrentPage == 1) {
            mProducts.clear();
        }

        Pager page = res.getPager();
        // Trace: with pageCount 3, loading page 1 gives mCurrentPage = 1 + 1 = 2; loading page 3
        // meets 3 >= 3, so load-more is closed and mCurrentPage stays 3. An empty result with
        // pageCount 0 also closes it at page 1.
        if (mCurrentPage >= page.getPageCount()) {
            srlOnChainProductRefresh.finishLoadMoreWithNoMoreData();
        } else {
            // The next page comes from the server's current page, not from incrementing the local
            // counter.
            mCurrentPage = page.getCurrentPage() + 1;
            srlOnChainProductRefresh.resetNoMoreData();
        }

        if (res.getList() != null) {
            mProducts.addAll(res.getList());
        }
        mPAdapter.notifyDataSetChanged();

        // showProducts does not clear the adapter's selection, so the button is synced with
        // whatever is still selected.
        syncConfirmButton();
    }

    private void syncConfirmButton() {
        // Grey background with nothing selected, orange otherwise; the button stays clickable
        // either way and batchOnProduct rejects an empty selection.
        if (mPAdapter.getSelected().size() == 0) {
            tvOnChainProductConfirm.setBackgroundResource(R.drawable.shape_corners_button_four_cc);
        } else {
            tvOnChainProductConfirm.setBackgroundResource(R.drawable.shape_corners_button_four_orange);
        }
    }

    private void showOnDialog(ProductBean product) {
        new MaterialDialog.Builder(OnChainProductActivity.this)
                .title("温馨提示")
                .content(String.format("是否上架商品%s? ", product.getName()))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onOrOffProduct(product);
                    }
                })
                .show();
    }

    private void onOrOffProduct(ProductBean product) {
        mLoadingDialog.showLoading("请稍等～");
        // titleRight is disabled while this request runs and re-enabled in doFinally.
        titleRight.setEnabled(false);
        NetApi.getInstance().moduleOne().onChainProduct(product, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        titleRight.setEnabled(true);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(OnChainProductActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures show a message and dismiss the loader; the list is not
                        // reloaded.
                        showMsg("操作失败！");
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Success reloads from page 1, keeping the current keyword and category.
                        if (baseEntity.isSuccess()) {
                            showMsg("操作成功！");
                            mCurrentPage = 1;
                            getProducts();
                        }
                    }
                });
    }

    private void deleteProduct(ProductBean product, boolean b) {
        // When b is true the confirm dialog is shown and the method returns; its positive button
        // re-enters with false to send the delete.
        if (b) {
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content(String.format("是否删除商品%s? ", product.getName()))
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> deleteProduct(product, false))
                    .show();
            return;
        }

        //进行删除操作
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().delProduct(product.getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> titleRight.setEnabled(true))
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("操作失败！");
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            showMsg("操作成功！");
                            // Success reloads through delayRefresh, which also clears the keyword.
                            delayRefresh();
                        }
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.fl_on_chain_product_scan, R.id.tv_on_chain_product_confirm, R.id.title_right, R.id.tv_on_chain_product_choose_to_up, R.id.tv_on_chain_product_cancel, R.id.tv_on_chain_product_category_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.fl_on_chain_product_scan:
                toScanBarCode();
                break;
            case R.id.title_right:
                // Drops the store popup just below the title bar.
                mStoreFilter.showAsDropDown(rlIncludeTitle);
                break;
            case R.id.tv_on_chain_product_choose_to_up:
                // Enters check mode: the bottom bar slides in, the tip shows, the top actions
                // hide, and the adapter starts treating row taps as selection.
                animateIn(llAllAction);
                tvOnChainProductUpTips.setVisibility(View.VISIBLE);
                llOnChainProductTopAction.setVisibility(View.GONE);
                mPAdapter.setCheckMode(true);
                break;
            case R.id.tv_on_chain_product_cancel:
                cancelCheck();
                break;
            case R.id.tv_on_chain_product_confirm:
                showOnProductDialog();
                break;
            case R.id.tv_on_chain_product_category_all:
                showOnCategoryDislog();
                break;
        }
    }

    private void showOnCategoryDislog() {
        // The 本店 entry is matched by name, which picks the wording for putting every off-shelf
        // product of this store on sale.
        boolean isAll = mCategory != null && "本店".equals(mCategory.getName());
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(isAll ? "是否确认将【本店所有已下架商品】全部上架？" : "确定将该分类上架为本店商品吗？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onCategory();
                    }
                })
                .show();
    }

    private void onCategory() {
        // The category button stays disabled until the call answers; both callbacks re-enable it.
        tvOnChainProductCategoryAll.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // Bulk by category: sends the selected category id (-1 for 本店) and no product list.
        NetApi.getInstance().moduleTwo().batchOnProduct(mCategoryId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> titleRight.setEnabled(true))
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("操作失败！");
                        tvOnChainProductCategoryAll.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvOnChainProductCategoryAll.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            showMsg("操作成功！");
                            // Selection is cleared so no stale choices survive the reload.
                            mPAdapter.getSelected().clear();
                            delayRefresh();
                        }
                    }
                });
    }

    private void showOnProductDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("确定将选中商品上架为本店商品吗？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        batchOnProduct();
                    }
                })
                .show();
    }

    private void batchOnProduct() {
        // Guards the confirm button, which stays enabled even when shown grey.
        if (mPAdapter.getSelected().size() == 0) {
            showMsg("请选择上架的商品");
            return;
        }

        // Collects the keys of the adapter's selection in index order.
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < mPAdapter.getSelected().size(); i++) {
            selected.add(mPAdapter.getSelected().keyAt(i));
        }
        // The confirm button stays disabled until the call answers; both callbacks re-enable it.
        tvOnChainProductConfirm.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // Category 0 together with the key list targets these products instead of a category.
        NetApi.getInstance().moduleTwo().batchOnProduct(0, selected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> titleRight.setEnabled(true))
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("操作失败！");
                        tvOnChainProductConfirm.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvOnChainProductConfirm.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isSuccess()) {
                            showMsg("操作成功！");
                            // On success check mode ends and the selection clears before the
                            // delayed reload.
                            cancelCheck();
                            mPAdapter.getSelected().clear();
                            delayRefresh();
                        }
                    }
                });
    }

    private void delayRefresh() {
        // Waits 100 ms, then reloads page 1 with the keyword cleared, so the selected category's
        // list shows again.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNextWithCatchError(Long aLong) {
                        super.onNextWithCatchError(aLong);
                        mCurrentPage = 1;
                        mKeywords = "";
                        getProducts();
                    }
                });
    }

    private void cancelCheck() {
        // Reverses the check-mode switch; the selection stays in the adapter unless the caller
        // clears it.
        animateOut(llAllAction);
        tvOnChainProductUpTips.setVisibility(View.GONE);
        llOnChainProductTopAction.setVisibility(View.VISIBLE);
        mPAdapter.setCheckMode(false);
    }

    private void toScanBarCode() {
        Intent intent = new Intent(this, ScanCodeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // The result arrives in onActivityResult under REQ_CODE_SCAN.
        startActivityForResult(intent, REQ_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data there is no code to read.
        if (data == null) {
            return;
        }

        if (requestCode == REQ_CODE_SCAN) {
            //来自扫码
            String scanCode = data.getStringExtra("code");
            // Empty codes are ignored; a scanned code is placed in the search box, whose text
            // watcher drives the keyword search.
            if (!TextUtils.isEmpty(scanCode)) {
                //完成扫码搜索
                edOnChainProductSearch.setText(scanCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /***动画***/
    private boolean isDoingAnimation = false;
    /**
     * isDoingAnimation blocks a new slide while one runs; isShowing records which end position the
     * bar last reached.
     */
    private boolean isShowing = true;

    /**
     * Listener for the slide-out; at the end it marks the bar as hidden.
     */
    private Animator.AnimatorListener outAniListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            isDoingAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isShowing = false;
            isDoingAnimation = false;
            // Forces VISIBLE after sliding off, so animateIn only has to translate the bar back.
            if (llAllAction.getVisibility() != View.VISIBLE) {
                llAllAction.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancel clears the busy flag but leaves isShowing unchanged, so the next call acts on
            // the earlier state.
            isDoingAnimation = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };
    /**
     * Listener for the slide-in; at the end it marks the bar as shown.
     */
    private Animator.AnimatorListener inAniListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            isDoingAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isShowing = true;
            isDoingAnimation = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isDoingAnimation = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * 沿Y方向移出(animateOut)或移回(animateIn)视图
     */
    private void animateOut(View view) {
        // Runs only from the shown, idle state; a call made while a slide is running or while the
        // bar is already out is dropped.
        if (isShowing && !isDoingAnimation) {
            // The listener is set on the view's animator before start, so the callbacks of this
            // slide go to the out listener.
            view.animate().setListener(outAniListener);
            // Moves the view 300 px down at a linear rate.
            view.animate().translationY(300).setInterpolator(new LinearInterpolator()).start();
        }
    }

    private void animateIn(View view) {
        // Mirror of animateOut: runs only from the hidden, idle state and returns the bar to
        // translation 0.
        if (!isShowing && !isDoingAnimation) {
            view.animate().setListener(inAniListener);
            view.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
        }
    }
}
