/*
 * Shows a category list beside a paged, pull-to-refresh product list for the selected category,
 * with a batch-selection mode switched by two text buttons. On init it asks the presenter for
 * categories. showCategory fills the category adapter and loads products for the selected
 * position, and showStationProduct appends each returned page and records the pager's page count
 * and current page. Refresh, load-more, category taps and SWGoodsRefresh events all lead to
 * getProductByCategory or the presenter's getProductList. The presenter and the EventBus
 * subscription are set up in initInject and released in onDestroy.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calritia.snailshop.view.base.BaseFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class StationProductFragment extends BaseFragment implements ShopWindowContract.ShopWindowView {

    @BindView(R.id.recycle_shop_window_category)
    RecyclerView mCategoryRecycler;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.recycle_shop_window_product)
    LRecyclerView mProductRecycler;
    @BindView(R.id.tv_shop_window_cancel)
    TextView tvSort;
    @BindView(R.id.tv_shop_window_edit)
    TextView tvEdit;

    @Inject
    ShopWindowPresenterImpl mPresenter;

    private ShopWindowCategoryAdapter mCategoryAdapter;
    private WindowProductAdapter mProductAdapter;
    /**
     * Category rows shown by mCategoryAdapter; the adapter gets this same list instance, so it is
     * filled in place with addAll and never replaced.
     */
    private List<CategoryBean> mCategoryList;
    private List<ProductBean> mProductList;
    /**
     * Index into mCategoryList of the chosen category; it starts at 0, so the first category is
     * loaded once categories arrive.
     */
    private int mSelectedCategoryPos;
    /**
     * Page count from the last pager received; together with mCurrentPage it decides whether
     * load-more asks for another page.
     */
    private int mCountPage;
    private int mCurrentPage = 1;
    private LRecyclerViewHelper mRecyclerHelper;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_shop_window_product;
    }

    @Override
    protected void initInject() {
        super.initInject();
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(getActivity()))
                .build()
                .inject(this);
        // Attach only when injection produced a presenter; onDestroy detaches under the same
        // check.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so this must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvSort.setVisibility(View.GONE);
        tvEdit.setText("批量上架");
        // The category list and adapter must exist before the category request, because
        // showCategory appends into mCategoryList.
        initCategoryData();
        mPresenter.getProductCategory(-1);
        initProductRecycler();
    }

    private void initProductRecycler() {
        mProductList = new ArrayList<>();
        mProductAdapter = new WindowProductAdapter(getActivity(), mProductList);
        mProductRecycler.setEmptyView(mEmptyView);
        mProductRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerHelper = new LRecyclerViewHelper(mProductRecycler);
        mRecyclerHelper.setRefreshHeader();
        mRecyclerHelper.setRefreshFooter();
        mRecyclerHelper.setRecyclerAdapter(mProductAdapter);
        mRecyclerHelper.setOnRefreshDataListener(new LRecyclerViewHelper.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1; with no categories there is no id to
                // query, so only the refresh indicator is finished.
                mCurrentPage = 1;
                if (mCategoryList != null && !mCategoryList.isEmpty()) {
                    getProductByCategory();
                }
                mProductRecycler.refreshComplete(15);
            }

            @Override
            public void onLoadMore() {
                // Another page is requested only when there are several pages and the last is not
                // yet loaded; with mCountPage 3 and mCurrentPage 1, page 2 is fetched, and once
                // showStationProduct sets mCurrentPage to 3 the list is marked as having no more.
                if (mCountPage != 1 && mCountPage != mCurrentPage) {
                    mCurrentPage++;
                    int categoryId = mCategoryList.get(mSelectedCategoryPos).getCategory_id();
                    // The fetched page is appended to the shown list by showStationProduct, not
                    // swapped in.
                    mPresenter.getProductList(categoryId, mCurrentPage, 0, null);
                    mProductRecycler.refreshComplete(15);
                } else {
                    mProductRecycler.setNoMore(true);
                }
            }
        });
        mProductAdapter.setOnSelectProductListener(new WindowProductAdapter.OnSelectProductListener() {
            @Override
            public void onSelectedProduct(int position, ProductBean productBean) {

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
            public void onCategorySelected(int position, CategoryBean categoryBean) {
                // The position is stored first because getProductByCategory reads it to highlight
                // the row and pick the category id.
                mSelectedCategoryPos = position;
                getProductByCategory();
            }
        });
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @OnClick({R.id.tv_shop_window_cancel, R.id.tv_shop_window_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The button bound as tvSort acts as cancel only while getIsEditAll reports edit mode;
            // outside that mode the click does nothing.
            case R.id.tv_shop_window_cancel:
                if (mProductAdapter.getIsEditAll()) {
                    mProductAdapter.clearSelected();
                    mProductAdapter.setShowSelectImage(false);
                    tvEdit.setText("批量上架");
                    tvSort.setText("商品排序");
                    tvSort.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_shop_window_edit:
                // This button has two roles: outside edit mode it shows the selection images and
                // relabels both buttons, and in edit mode it calls addMallProduct.
                if (mProductAdapter.getIsEditAll()) {
                    //批量上架
                    addMallProduct();
                } else {
                    //批量编辑
                    mProductAdapter.setShowSelectImage(true);
                    tvEdit.setText("添加到橱窗");
                    tvSort.setText("取消");
                    tvSort.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示商品列表
     */
    @Override
    public void showStationProduct(ProductsListBean products) {
        // 填充adapter
        if (products.getProducts() != null) {
            // Appends rather than replaces, so starting a new category or a refresh must clear
            // mProductList first, as getProductByCategory does.
            mProductList.addAll(products.getProducts());
        }
        mProductAdapter.notifyDataSetChanged();
        ProductsListBean.PagerBean pager = products.getPager();
        // Without a pager the page counters keep their previous values.
        if (pager != null) {
            mCountPage = pager.getPageCount();
            mCurrentPage = pager.getCurrentPage();
        }
    }

    /**
     * 加入橱窗成功
     */
    @Override
    public void optSuccess(boolean isSuccess) {
        // After a successful add, reloads the list, leaves edit mode with the default labels, and
        // posts SWPRefresh on the default EventBus.
        if (isSuccess) {
            mProductRecycler.refresh();
            mProductAdapter.clearSelected();
            mProductAdapter.setShowSelectImage(false);
            tvEdit.setText("批量上架");
            tvSort.setText("商品排序");
            tvSort.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventTags.SWPRefresh());
        }
    }

    /**
     * 展示分类
     */
    @Override
    public void showCategory(List<CategoryBean> categoryList) {
        // Categories are appended, so a second delivery adds its rows after the existing ones.
        mCategoryList.addAll(categoryList);
        mCategoryAdapter.notifyDataSetChanged();
        // With an empty result mSelectedCategoryPos is not a usable index, so no product request
        // is made.
        if (categoryList.size() != 0) {
            getProductByCategory();
        }
    }

    /**
     * Requires an entry in mCategoryList at mSelectedCategoryPos, otherwise get throws
     * IndexOutOfBoundsException. Resets paging to page 1, highlights the selected row, clears the
     * shown products and requests the first page for that category id.
     */
    public void getProductByCategory() {
        mCurrentPage = 1;
        //需要刷新数据的时候
        mCategoryAdapter.selectCategory(mSelectedCategoryPos);
        // The null check covers calls made before initProductRecycler has created the list.
        if (mProductList != null && mProductList.size() > 0) {
            mProductList.clear();
            mProductAdapter.notifyDataSetChanged();
        }
        int categoryId = mCategoryList.get(mSelectedCategoryPos).getCategory_id();
        mPresenter.getProductList(categoryId, mCurrentPage, 0, null);
    }

    /**
     * Delivered on the main thread because it touches adapters and views; like onRefresh it
     * reloads page 1 of the selected category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(EventTags.SWGoodsRefresh shopWindowRefresh) {
        mCurrentPage = 1;
        //需要刷新数据的时候
        getProductByCategory();
        mProductRecycler.refreshComplete(15);
    }

    /**
     * 添加至商场
     */
    private void addMallProduct() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }


}
