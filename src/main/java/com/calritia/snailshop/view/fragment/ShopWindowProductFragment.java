/*
 * Drives the shop-window screen, which shows a category list and a paged, pull-to-refresh product
 * list for the selected category, and lets the user take down selected products or the whole
 * category. Results come back from the presenter through showCategory and showStationProduct.
 * showCategory selects the first category and calls getProductByCategory, which resets to page 1
 * and requests products; onLoadMore asks for the following pages. Edit mode is held by the product
 * adapter and changes what the two header buttons do. The fragment attaches to the presenter and
 * registers with EventBus in initInject and undoes both in onDestroy, and the host activity passes
 * searches in through doSearch.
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

public class ShopWindowProductFragment extends BaseFragment implements ShopWindowContract.ShopWindowView, ShopWindowActivity.WindowProductFragmentHook {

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

    @Inject
    ShopWindowPresenterImpl mPresenter;

    private List<CategoryBean> mCategoryList;
    private WindowProductAdapter mProductAdapter;
    private List<ProductBean> mProductList;
    private ShopWindowCategoryAdapter mCategoryAdapter;
    /**
     * Index into mCategoryList, reset to 0 whenever categories reload; getProductByCategory and
     * onLoadMore check it against the list size before using it.
     */
    private int mSelectedCategoryPos;//当前选中的第一级分类
    private String mKw;//搜索关键字
    /**
     * The 1-based page last received and the total page count from the last pager; onLoadMore
     * compares the two to decide whether another page exists. mCountPage is 0 until a pager
     * arrives.
     */
    private int mCurrentPage = 1, mCountPage;
    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_shop_window_product;
    }

    @Override
    protected void initInject() {
        super.initInject();
        // Fills mPresenter for the host activity; init later calls the presenter without a null
        // check, so injection has to run first.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(getActivity())).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Paired with unregister in onDestroy; the two @Subscribe methods receive events only
        // while the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Lets the host activity reach this fragment through its hook, for example to call
        // doSearch; the cast assumes the host is a ShopWindowActivity.
        if (getActivity() != null) {
            ((ShopWindowActivity) this.getActivity()).addHook(this);
        }
        // Idle-state labels; onViewClicked and optSuccess switch between these and the edit-mode
        // labels.
        tvEdit.setText("批量下架");
        tvCancel.setText("下架该分类");
        initCategoryData();
        // Product loading starts from the category response, because showCategory picks the first
        // category and requests its products.
        mPresenter.getProductCategory(2);
        initProductRecycler();
    }

    private void initProductRecycler() {
        mProductList = new ArrayList<>();
        mProductAdapter = new WindowProductAdapter(getActivity(), mProductList);
        mProductRecycler.setEmptyView(mEmptyView);
        RecyclerView.LayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        mProductRecycler.setLayoutManager(manager);
        LRecyclerViewHelper helper = new LRecyclerViewHelper(mProductRecycler);
        helper.setRefreshHeader();
        helper.setRefreshFooter();
        helper.setRecyclerAdapter(mProductAdapter);
        helper.setOnRefreshDataListener(new LRecyclerViewHelper.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getProductByCategory();
                mProductRecycler.refreshComplete(15);
            }

            @Override
            public void onLoadMore() {
                // Stops paging when the last pager reported one page or the page already shown is
                // the last. For example, pageCount 3 with current page 3 marks no more, while
                // pageCount 3 with current page 1 moves to page 2 and requests it with the current
                // keyword.
                if (mCountPage == 1 || mCountPage == mCurrentPage) {
                    mProductRecycler.setNoMore(true);
                } else {
                    // When categories have not loaded, the bounds check skips the request, so
                    // mCurrentPage only advances when a request is actually sent.
                    if (mCategoryList != null && mSelectedCategoryPos < mCategoryList.size()) {
                        mCurrentPage++;
                        int pro_categ_id = mCategoryList.get(mSelectedCategoryPos).getCategory_id();
                        mPresenter.getProductList(pro_categ_id, mCurrentPage, 1, mKw);
                    }
                }
                mProductRecycler.refreshComplete(15);
            }
        });
        mProductAdapter.setOnSelectProductListener(new WindowProductAdapter.OnSelectProductListener() {
            @Override
            public void onSelectedProduct(int position, ProductBean productBean) {
                // The detail activity receives the tapped product as a Parcelable under the
                // "product" key.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", productBean);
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
            public void onCategorySelected(int position, CategoryBean categoryBean) {
                // Remembers the tapped index and reloads products from page 1;
                // getProductByCategory also highlights that row in the adapter.
                mSelectedCategoryPos = position;
                getProductByCategory();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    /**
     * The two header buttons change role with edit mode. Outside it, edit enters selection mode
     * and cancel takes down the whole selected category. Inside it, edit takes down the selected
     * products and cancel clears the selection and leaves selection mode.
     */
    @OnClick({R.id.tv_shop_window_edit, R.id.tv_shop_window_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_window_edit://编辑状态
                if (mProductAdapter.getIsEditAll()){
                    offMallProduct();
                }else {
                    mProductAdapter.setShowSelectImage(true);
                    tvEdit.setText("下架");
                    tvCancel.setText("取消");
                    tvCancel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_shop_window_cancel://状态下取消
                if (mProductAdapter.getIsEditAll()){
                    mProductAdapter.clearSelected();
                    mProductAdapter.setShowSelectImage(false);
                    tvEdit.setText("批量下架");
                    tvCancel.setText("下架该分类");
                } else {
                    // The category request is sent only when categories exist; it uses the index
                    // last set by a tap, or 0 after showCategory.
                    if (!mCategoryList.isEmpty()) {
                        mPresenter.updateCategoryStatus(mCategoryList.get(mSelectedCategoryPos).getCategory_id(), 0);
                    }
                }
                break;
        }
    }

    /**
     * Collects the product id of each selected item, in the SparseArray's ascending key order, and
     * asks the presenter to change their status for the current shop. For example, selected
     * products with ids 12 and 40 give plist [12, 40].
     */
    private void offMallProduct() {
        SparseArray<ProductBean> selectedProducts = mProductAdapter.getSelectedProducts();
        ArrayList<Integer> plist = new ArrayList<>();
        for (int i = 0;i < selectedProducts.size();i++){
            plist.add(selectedProducts.valueAt(i).getProduct_id());
        }
        mPresenter.updateWindowProductsStatus(CustomApp.shopId, plist, 0);
    }

    //加载分类数据
    @Override
    public void showCategory(List<CategoryBean> list) {
        // Cleared and refilled in place so the list object given to the category adapter stays the
        // same; a null or empty response leaves it empty and sends no product request.
        mCategoryList.clear();
        mSelectedCategoryPos = 0;//初始数据选中第一个
        if (list != null) {
            mCategoryList.addAll(list);
        }
        mCategoryAdapter.notifyDataSetChanged();
        if (!mCategoryList.isEmpty()){
            getProductByCategory();
        }
    }

    //加载橱窗商品数据
    @Override
    public void showStationProduct(ProductsListBean productsListBean) {
        // Page 1 replaces the list and later pages append to it, so overlapping first-page loads
        // do not add up. A response without a pager leaves both page counters unchanged.
        if (productsListBean.getPager() != null && productsListBean.getPager().getCurrentPage() == 1) {
            mProductList.clear();
        }
        if (productsListBean.getProducts() != null) {
            mProductList.addAll(productsListBean.getProducts());
        }
        mProductAdapter.notifyDataSetChanged();
        ProductsListBean.PagerBean pagerBean = productsListBean.getPager();
        if (pagerBean != null) {
            // For example, a pager with pageCount 4 and currentPage 2 lets the next onLoadMore
            // request page 3.
            mCountPage = pagerBean.getPageCount();
            mCurrentPage = pagerBean.getCurrentPage();
        }
    }

    @Override
    public void optSuccess(boolean isSuccess) {
        // On success, reloads products through the refresh header and leaves edit mode with the
        // idle labels. It also reloads categories, which resets the selection to the first one.
        if (isSuccess) {
            mProductRecycler.refresh();
            mProductAdapter.clearSelected();
            mProductAdapter.setShowSelectImage(false);
            tvEdit.setText("批量下架");
            tvCancel.setText("下架该分类");
            mPresenter.getProductCategory(2);
            EventBus.getDefault().post(new EventTags.SWUnderRefresh());//下架成功后通知橱窗下商品界面重新加载
        }
    }

    /**
     * Starts a fresh page-1 load for the selected category with the current keyword. It does
     * nothing when the index is outside the category list, for example index 3 with three
     * categories.
     */
    public void getProductByCategory() {
        mCurrentPage = 1;
        if (mCategoryList != null && mSelectedCategoryPos < mCategoryList.size()) {
            mCategoryAdapter.selectCategory(mSelectedCategoryPos);
            // The list is cleared before the request so the previous category's products are not
            // shown while page 1 loads; showStationProduct replaces the list on page 1 as well.
            if (mProductList != null && mProductList.size() > 0){
                mProductList.clear();
                mProductAdapter.notifyDataSetChanged();
            }
            int cate_id = mCategoryList.get(mSelectedCategoryPos).getCategory_id();
            mPresenter.getProductList(cate_id, mCurrentPage, 1, mKw);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(EventTags.SWPRefresh swpRefresh) {//重新加载分类数据
        mPresenter.getProductCategory(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(EventTags.SWSortRefresh swSortRefresh) {
        //type为1刷新一级分类的数据，type为2刷新商品数据
        if (swSortRefresh.getType() == 1) {
            mPresenter.getProductCategory(2);
        } else if (swSortRefresh.getType() == 2) {
            mCurrentPage = 1;
            getProductByCategory();//重新加载商品
            mProductRecycler.refreshComplete(15);
        }
    }

    @Override
    public void onDestroy() {
        // Reverses initInject, so neither the presenter nor EventBus keeps calling into a
        // destroyed fragment.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    //搜索商品
    @Override
    public void doSearch(String kw) {
        // The keyword is also used by later load-more requests; the search stays within the
        // selected category and restarts at page 1.
        mKw = kw;
        getProductByCategory();
    }
}
