/*
 * Drives a screen with a category list and a paged, pull-to-refresh product list for the selected
 * category, plus a selection mode in which the two bottom buttons set status 1 either for the
 * whole category or for the checked products. Data flows in this order: init asks the presenter
 * for categories, showCategory fills mCategoryList and resets the selection to the first entry,
 * getProductByCategory clears the products and asks for page 1, and showStationProduct replaces or
 * appends each page and stores the page counters that load-more reads. A successful status change,
 * an SWUnderRefresh event or a search from the host activity reloads the data. initInject attaches
 * the presenter and registers with EventBus, and onDestroy undoes both.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ShopWindowCategoryAdapter;
import com.calritia.snailshop.adapter.WindowProductAdapter;
import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.ShopWindowContract;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.helper.LRecyclerViewHelper;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.ShopWindowPresenterImpl;
import com.calritia.snailshop.view.activity.ShopWindowActivity;
import com.calritia.snailshop.view.activity.WindowProductDetailsActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnderShelfProductFragment extends BaseFragment implements ShopWindowContract.ShopWindowView, ShopWindowActivity.WindowProductFragmentHook {
    @Inject
    ShopWindowPresenterImpl mPresenter;
    @BindView(R.id.recycle_shop_window_category)
    RecyclerView mCategoryRecycler;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.recycle_shop_window_product)
    LRecyclerView mProductRecycler;
    @BindView(R.id.tv_shop_window_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_shop_window_edit)
    TextView tvEdit;
    private ShopWindowCategoryAdapter mCategoryAdapter;
    /**
     * One list instance is shared with the category adapter and refilled in place, so the adapter
     * keeps seeing the same object.
     */
    private List<CategoryBean> mCategoryList;
    private int mSelectedCategoryPos;//点击分类item的position
    private WindowProductAdapter mProductAdapter;
    private List<ProductBean> mProductList;
    private int mCurrentPage = 1;//加载商品使用
    /**
     * Total page count from the last pager in a reply; it stays 0 until a reply carrying a pager
     * arrives.
     */
    private int mCountPage;
    private String mKw;//搜索关键字

    @Override
    protected void initInject() {
        super.initInject();
        // The presenter must be injected before attachView, and it must be attached before init
        // sends any request.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(getActivity()))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // This registration is paired with the unregister in onDestroy, which keeps the fragment
        // receiving SWUnderRefresh only while it lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registering as a hook lets the host activity call doSearch; the cast assumes the host is
        // a ShopWindowActivity.
        if (getActivity() != null) {
            ((ShopWindowActivity) getActivity()).addHook(this);
        }
        tvCancel.setText("上架该分类");
        tvEdit.setText("批量上架");
        // The category list and its adapter must exist before the request below, because
        // showCategory writes into them.
        initCategoryData();
        mPresenter.getProductCategory(-1);
        initProductRecycler();
    }

    private void initProductRecycler() {
        mProductList = new ArrayList<>();
        mProductAdapter = new WindowProductAdapter(getActivity(), mProductList);
        mProductRecycler.setEmptyView(mEmptyView);
        mProductRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        LRecyclerViewHelper recyclerViewHelper = new LRecyclerViewHelper(mProductRecycler);
        recyclerViewHelper.setRefreshHeader();
        recyclerViewHelper.setRefreshFooter();
        recyclerViewHelper.setRecyclerAdapter(mProductAdapter);
        recyclerViewHelper.setOnRefreshDataListener(new LRecyclerViewHelper.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging; getProductByCategory also sets page 1 and clears the
                // list before asking again.
                mCurrentPage = 1;
                getProductByCategory();
                // The refresh indicator is ended as soon as the request is sent, not when the
                // reply arrives.
                mProductRecycler.refreshComplete(15);
            }

            @Override
            public void onLoadMore() {
                // Example: with 3 pages and page 2 shown, page 3 is requested; on the next
                // load-more current equals count, so paging stops.
                if (mCountPage == 1 || mCountPage == mCurrentPage) {
                    mProductRecycler.setNoMore(true);
                } else {
                    // With no categories loaded, or a stale position, no request is sent, but the
                    // footer is still completed.
                    if (mCategoryList != null && mSelectedCategoryPos < mCategoryList.size()) {
                        // The page is advanced before the request, and showStationProduct then
                        // overwrites it with the page the server reports.
                        mCurrentPage++;
                        int category_id = mCategoryList.get(mSelectedCategoryPos).getCategory_id();
                        mPresenter.getProductList(category_id, mCurrentPage, 0, mKw);
                    }
                    mProductRecycler.refreshComplete(15);
                }
            }
        });

        mProductAdapter.setOnSelectProductListener(new WindowProductAdapter.OnSelectProductListener() {
            @Override
            public void onSelectedProduct(int position, ProductBean bean) {
                //跳转商品详情
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The detail screen receives the tapped bean as a Parcelable under the key
                // "product".
                bundle.putParcelable("product", bean);
                intent.putExtras(bundle);
                intent.setClass(_mActivity, WindowProductDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initCategoryData() {
        mCategoryList = new ArrayList<>();
        mCategoryAdapter = new ShopWindowCategoryAdapter(getActivity(), mCategoryList);
        mCategoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCategoryRecycler.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnCategorySelectedListener(new ShopWindowCategoryAdapter.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(int position, CategoryBean bean) {
                // The position has to be stored first, because getProductByCategory reads it to
                // highlight the category and pick its id.
                mSelectedCategoryPos = position;
                getProductByCategory();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_shop_window_product;
    }

    @OnClick({R.id.tv_shop_window_cancel, R.id.tv_shop_window_edit})
    public void onViewClicked(View view) {
        // The adapter's getIsEditAll flag decides the mode, so each button acts differently in
        // normal mode and in selection mode.
        switch (view.getId()) {
            case R.id.tv_shop_window_cancel:
                // In selection mode this button leaves the mode, drops the checks and restores
                // both default labels, and it changes no status.
                if (mProductAdapter.getIsEditAll()) {
                    mProductAdapter.clearSelected();
                    mProductAdapter.setShowSelectImage(false);
                    tvEdit.setText("批量上架");
                    tvCancel.setText("上架该分类");
                } else if (mSelectedCategoryPos < mCategoryList.size()) {
                    mPresenter.updateCategoryStatus(mCategoryList.get(mSelectedCategoryPos).getCategory_id(), 1);
                }
                break;
            case R.id.tv_shop_window_edit:
                // In selection mode this button submits the checked products; otherwise it enters
                // selection mode and relabels both buttons.
                if (mProductAdapter.getIsEditAll()) {
                    addMallProduct();
                } else {
                    mProductAdapter.setShowSelectImage(true);
                    tvEdit.setText("上架");
                    tvCancel.setText("取消");
                }
                break;
        }
    }

    private void addMallProduct() {
        // Product ids are collected in the SparseArray's index order; an empty selection sends an
        // empty list with status 1 for CustomApp.shopId.
        SparseArray<ProductBean> selectedProducts = mProductAdapter.getSelectedProducts();
        ArrayList<Integer> productArray = new ArrayList<>();
        for (int i = 0; i < selectedProducts.size(); i++) {
            productArray.add(selectedProducts.valueAt(i).getProduct_id());
        }
        mPresenter.updateWindowProductsStatus(CustomApp.shopId, productArray, 1);
    }

    @Override
    public void showCategory(List<CategoryBean> list) {
        mCategoryList.clear();
        // Each reload selects the first category again, so an earlier choice is lost; a null list
        // leaves the categories empty.
        mSelectedCategoryPos = 0;
        if (list != null) {
            mCategoryList.addAll(list);
        }
        mCategoryAdapter.notifyDataSetChanged();
        // With no categories the product list is not cleared or reloaded, and it keeps whatever it
        // showed before.
        if (!mCategoryList.isEmpty()) {
            getProductByCategory();
        }
    }

    /**
     * 获取门店商品
     */
    @Override
    public void showStationProduct(ProductsListBean bean) {
        // A first page replaces the list, so overlapping first-page replies do not stack up.
        ProductsListBean.PagerBean pager = bean.getPager();
        if (pager != null && pager.getCurrentPage() == 1) {
            mProductList.clear();
        }
        if (bean.getProducts() != null) {
            // Later pages append rather than replace.
            mProductList.addAll(bean.getProducts());
        }
        mProductAdapter.notifyDataSetChanged();
        // Example: a reply for page 2 of 5 sets mCurrentPage to 2 and mCountPage to 5, which
        // decides the next load-more.
        if (pager != null) {
            mCountPage = pager.getPageCount();
            mCurrentPage = pager.getCurrentPage();
        }
    }

    @Override
    public void optSuccess(boolean success) {
        // On success the fragment leaves selection mode, reloads the list and categories, and
        // posts SWPRefresh for other subscribers; on failure the checks and labels are kept.
        if (success) {
            mProductRecycler.refresh();
            mProductAdapter.clearSelected();
            mProductAdapter.setShowSelectImage(false);
            tvEdit.setText("批量上架");
            tvCancel.setText("上架该分类");
            mPresenter.getProductCategory(-1);
            EventBus.getDefault().post(new EventTags.SWPRefresh());
        }
    }

    public void getProductByCategory() {
        // The product list is cleared at once, so items from the previous category or keyword are
        // not shown while the new page 1 loads.
        mCurrentPage = 1;
        mCategoryAdapter.selectCategory(mSelectedCategoryPos);
        if (mProductList != null && mProductList.size() > 0) {
            mProductList.clear();
            mProductAdapter.notifyDataSetChanged();
        }
        // no category to load products for yet
        if (mSelectedCategoryPos >= mCategoryList.size()) {
            return;
        }
        int category_id = mCategoryList.get(mSelectedCategoryPos).getCategory_id();
        mPresenter.getProductList(category_id, mCurrentPage, 0, mKw);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(EventTags.SWUnderRefresh message) {
        mCurrentPage = 1;
        mPresenter.getProductCategory(-1);
        mProductRecycler.refreshComplete(15);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unregistering here stops events reaching a destroyed fragment whose views may be gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doSearch(String kw) {
        // The keyword is kept for later paging and category switches until the next search
        // replaces it; a null keyword is passed on unchanged.
        mKw = kw;
        getProductByCategory();
    }
}
