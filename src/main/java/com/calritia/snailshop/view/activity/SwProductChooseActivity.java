/*
 * Lets the user pick one product for a shop window and returns its id to the calling screen. The
 * presenter first loads categories into the left list, and showCategory selects the first one;
 * that resets paging and keywords and asks the presenter for that category's products.
 * Pull-to-refresh, load-more and the search box all go through getMallProductList, which sends the
 * shared mCategoryId, mPage and mKeywords. showStationProduct adds each returned page and advances
 * mPage. Tapping a product sets RESULT_OK with its id under "id" and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.adapter.ShopWindowCAdapter;
import com.calritia.snailshop.adapter.ShopWindowPAdapter;
import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.ShopWindowContract;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.ShopWindowPresenterImpl;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SwProductChooseActivity extends BaseNewActivity implements ShopWindowContract.ShopWindowView {

    @BindView(com.calritia.snailshop.R.id.title_name)
    TextView titleName;
    @BindView(com.calritia.snailshop.R.id.ed_swpc_search)
    ClearEditText edSwpcSearch;
    @BindView(com.calritia.snailshop.R.id.rv_swpc_category)
    RecyclerView rvSwpcCategory;
    @BindView(com.calritia.snailshop.R.id.rv_swpc_products)
    RecyclerView rvSwpcProducts;
    @BindView(com.calritia.snailshop.R.id.srl_swpc_refresh)
    SmartRefreshLayout srlSwpcRefresh;

    private ShopWindowPresenterImpl mPresenter;
    private ShopWindowCAdapter mCategoryAdapter;
    private List<CategoryBean> mCategoryList;
    private ShopWindowPAdapter mProductAdapter;
    private List<ProductBean> mProductList;
    private Gson mGson;
    /**
     * Page to request next; while it is 1, the next response replaces the list instead of
     * appending to it.
     */
    private int mPage = 1;
    /**
     * Category whose products are listed; only selectCategory sets it.
     */
    private int mCategoryId;
    /**
     * Search text sent with each product request; null when browsing a category without a filter.
     */
    private String mKeywords;


    /**
     * Opens this screen for a result; when the result is RESULT_OK, the caller reads the chosen
     * product id from the "id" extra of the returned intent.
     */
    public static void startForResult(Activity activity, int reqChooseProduct) {
        Intent intent = new Intent(activity, SwProductChooseActivity.class);
        intent.putExtras(new Bundle());
        activity.startActivityForResult(intent, reqChooseProduct);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The presenter is attached before lists and listeners are set up, and initData runs last,
        // so category results arriving in showCategory find the adapters already built.
        mPresenter = new ShopWindowPresenterImpl(this);
        mPresenter.attachView(this);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mGson = new Gson();
        titleName.setText("橱窗商品");
    }

    private void initRecycler() {

        mCategoryList = new ArrayList<>();
        mCategoryAdapter = new ShopWindowCAdapter(mCategoryList);
        rvSwpcCategory.setLayoutManager(new LinearLayoutManager(this));
        mCategoryAdapter.bindToRecyclerView(rvSwpcCategory);

        mProductList = new ArrayList<>();
        mProductAdapter = new ShopWindowPAdapter(mProductList);
        rvSwpcProducts.setLayoutManager(new LinearLayoutManager(this));
        mProductAdapter.bindToRecyclerView(rvSwpcProducts);
        mProductAdapter.setEmptyView(com.calritia.snailshop.R.layout.empty_view);
    }

    private void initEvent() {

        srlSwpcRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so the response clears the list. Load-more keeps
                // mPage, which showStationProduct has already moved to the following page.
                mPage = 1;
                getMallProductList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMallProductList();
            }
        });

        edSwpcSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                // A new search starts over at page 1 within the current category.
                mPage = 1;
                mKeywords = keywords;
                getMallProductList();
            }
        });

        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory(position);
            }
        });

        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes mProductList directly because the adapter was built on that
                // same list.
                intent.putExtra("id", mProductList.get(position).getProduct_id());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        mPresenter.getProductCategory(2);
    }


    @Override
    public void showCategory(List<CategoryBean> categoryList) {
        mCategoryList.clear();
        if (categoryList != null) {
            mCategoryList.addAll(categoryList);
        }
        mCategoryAdapter.notifyDataSetChanged();
        // Selects the first category so products load without a tap; with an empty list
        // selectCategory returns early and no product request is made.
        selectCategory(0);
    }

    @Override
    public void showStationProduct(ProductsListBean data) {
        // mPage is 1 after a refresh, a new search or a new category, so the old rows are dropped
        // and the refresh indicator stops before the new page is added.
        if (mPage == 1) {
            mProductList.clear();
            srlSwpcRefresh.finishRefresh();
        }
        List<ProductBean> productList = data.getProducts();
        ProductsListBean.PagerBean pager = data.getPager();

        if (productList != null) {
            mProductList.addAll(productList);
        }
        mProductAdapter.notifyDataSetChanged();

        // Example: currentPage 2 of pageCount 5 sets mPage to 3 and keeps load-more open;
        // currentPage 5 of 5 marks the list as having no more data and leaves mPage as it is.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlSwpcRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlSwpcRefresh.resetNoMoreData();
            srlSwpcRefresh.finishLoadMore();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    private void selectCategory(int position) {
        // Covers the automatic selection in showCategory when no categories came back.
        if (position >= mCategoryList.size()) {
            return;
        }
        mPage = 1;
        // Switching category drops the keywords, so the new request covers the whole category.
        mKeywords = null;
        mCategoryId = mCategoryList.get(position).getCategory_id();
        mCategoryAdapter.selectCategory(position);
        getMallProductList();
    }

    /**
     * 获取商城商品
     */
    public void getMallProductList() {
        mPresenter.getProductList(mCategoryId, mPage, 1, mKeywords);
    }

    @OnClick(com.calritia.snailshop.R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    protected int getContentViewId() {
        return com.calritia.snailshop.R.layout.activity_sw_product_choose;
    }

    @Override
    public void optSuccess(boolean isSuccess) {

    }
}
