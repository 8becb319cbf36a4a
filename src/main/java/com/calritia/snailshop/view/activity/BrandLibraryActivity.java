/*
 * Shows a brand catalog as a category list beside a two-column brand grid, filtered by the chosen
 * category or by a search keyword, with pull-to-refresh and paged loading. Startup loads the
 * categories, selects the first one and requests its brands. Category taps, search edits, refresh
 * and load-more all go through getBrands, and showBrand merges each result into mBrands using the
 * server's pager. The shared fields mKeywords, mCategoryId and mCurrentPage decide what each
 * request asks for. Intent extras pick one of three actions for a brand tap: return the brand to
 * the caller, continue to cloud product entry, or open the brand's detail page.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BrandCategoryAdapter;
import com.calritia.snailshop.view.adapter.BrandLibraryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 品牌库
 */
public class BrandLibraryActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_brand_library_search)
    ClearEditText edBrandLibrarySearch;
    @BindView(R.id.rv_brand_library_category)
    RecyclerView rvBrandLibraryCategory;
    @BindView(R.id.rv_brand_library_brands)
    RecyclerView rvBrandLibraryBrands;
    @BindView(R.id.srl_brand_library_refresh)
    SmartRefreshLayout srlBrandLibraryRefresh;

    private BrandCategoryAdapter mCategoryAdapter;
    private BrandLibraryAdapter mBrandAdapter;
    private List<BrandCategoryBean> mCategoryList;
    private List<BrandBean.ListBean> mBrands;
    private String mKeywords;
    /**
     * Both flags come from intent extras; when both are true, select mode wins, because initView
     * and the brand tap handler each test mIsSelect first.
     */
    private boolean mIsSelect;
    private boolean mIsCloud;
    private boolean isHaveMoreData;
    /**
     * Category whose brands are listed, and also the category sent with a new brand in addBrand;
     * it stays 0 until categories load, and a search does not change it.
     */
    private int mCategoryId;
    /**
     * Index into mCategoryList of the highlighted category.
     */
    private int mChooseCategoryPosition;
    /**
     * Product passed in by the caller in cloud mode; null gives the add title, non-null the update
     * title, and it is forwarded to CloudProductActivity.
     */
    private ProductBean mProduct;

    /**
     * Request code that onActivityResult matches when CloudProductActivity returns.
     */
    private final int REQ_CLOUD = 0;
    /**
     * Next page to request; reset to 1 for every new query and moved by showBrand to the page
     * after the one just received, so load-more continues from there.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_library;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initRecycler must run before initData, because the category response fills mCategoryList
        // and the adapters created there.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("品牌库");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        // Created here because addBrand shows and dismisses it.
        mLoadingDialog = new LoadingDialog(this);
        mIsSelect = getIntent().getBooleanExtra("isSelect", false);
        mIsCloud = getIntent().getBooleanExtra("isCloud", false);
        mProduct = getIntent().getParcelableExtra("product");
        if (mIsSelect) {
            titleRight.setText("添加品牌");
        } else if (mIsCloud) {
            // Cloud mode hides the add-brand button, so showAddDialog can only be opened in the
            // other two modes.
            titleName.setText(mProduct == null ? "云端添加" : "云端更新");
            titleRight.setVisibility(View.GONE);
        }
    }

    private void initRecycler() {
        mCategoryList = new ArrayList<>();
        mCategoryAdapter = new BrandCategoryAdapter(mCategoryList);
        rvBrandLibraryCategory.setLayoutManager(new LinearLayoutManager(this));
        rvBrandLibraryCategory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.view_height)
                .showLastDivider()
                .colorResId(R.color.color_99).build());
        mCategoryAdapter.bindToRecyclerView(rvBrandLibraryCategory);

        mBrands = new ArrayList<>();
        mBrandAdapter = new BrandLibraryAdapter(mBrands);
        // Two brands per row with 20dp white gaps; the empty view appears whenever mBrands is
        // empty, for example after a page-1 response with no items.
        rvBrandLibraryBrands.setLayoutManager(new GridLayoutManager(this, 2));
        rvBrandLibraryBrands.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 20), Color.parseColor("#FFFFFF")));
        mBrandAdapter.bindToRecyclerView(rvBrandLibraryBrands);
        mBrandAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlBrandLibraryRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isHaveMoreData comes from the last showBrand, and mCurrentPage already points at
                // the next page, so nothing is incremented here; resetNoMoreData clears an earlier
                // no-more-data state before the request goes out.
                if (isHaveMoreData) {
                    srlBrandLibraryRefresh.resetNoMoreData();
                    getBrands(mKeywords == null ? mCategoryId : 0);
                } else {
                    srlBrandLibraryRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps mKeywords, so an active search is reloaded under category 0.
                mCurrentPage = 1;
                getBrands(mKeywords == null ? mCategoryId : 0);
            }
        });
        edBrandLibrarySearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every text change, clearing included, sends a page-1 request. Search uses
                // category 0 and leaves mCategoryId unchanged; a later refresh or load-more also
                // uses category 0 with these keywords, until a category is chosen.
                mKeywords = s.toString();
                mCurrentPage = 1;
                getBrands(0);
            }
        });

        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Ignores a tap position outside the category list.
                if (i >= mCategoryList.size()) return;
                mChooseCategoryPosition = i;
                mCategoryAdapter.setmChoosePosition(mChooseCategoryPosition);
                mCategoryAdapter.notifyDataSetChanged();
                mCategoryId = mCategoryList.get(mChooseCategoryPosition).getId();
                mCurrentPage = 1;
                // Clearing the keywords makes this request and any later refresh or load-more use
                // the chosen category instead of category 0.
                mKeywords = null;
                getBrands(mCategoryId);
            }
        });

        mBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (mIsSelect) {
                    Bundle extras = new Bundle();
                    // In select mode the tapped brand goes back to the caller as the "brand"
                    // parcelable and this screen closes.
                    extras.putParcelable("brand", mBrands.get(i));
                    Intent data = new Intent(BrandLibraryActivity.this, BrandDetailActivity.class);
                    data.putExtras(extras);
                    BrandLibraryActivity.this.setResult(RESULT_OK, data);
                    BrandLibraryActivity.this.finish();
                } else if (mIsCloud) {
                    // Cloud mode passes the brand id and name on, plus the product when updating;
                    // the answer arrives in onActivityResult under REQ_CLOUD.
                    Intent data = new Intent(mContext, CloudProductActivity.class);
                    if (mProduct != null){
                        data.putExtra("isCloud", true);
                        data.putExtra("product", mProduct);
                    }
                    data.putExtra("brand_id", mBrands.get(i).getId());
                    data.putExtra("brand_name", mBrands.get(i).getName());
                    startActivityForResult(data, REQ_CLOUD);
                } else {
                    BrandDetailActivity.start(BrandLibraryActivity.this, mBrands.get(i).getId(), 0);
                }
            }
        });
    }

    private void initData() {
        getCategory();
    }

    /**
     * 请求品牌库分类
     */
    private void getCategory() {
        // Runs the request on the io scheduler, delivers on the main thread and is tied to the
        // activity lifecycle. Only code 0 with a non-empty list reaches showCategory; any other
        // result leaves the category list empty and requests no brands.
        NetApi.getInstance().getBrandCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BrandCategoryBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BrandCategoryBean>> result) {
                        super.onNextWithCatchError(result);
                        switch (result.getCode()) {
                            case 0:
                                if (result.getData() == null || result.getData().size() == 0) {
                                    break;
                                }
                                showCategory(result.getData());
                                break;
                        }
                    }
                });
    }

    private void showCategory(List<BrandCategoryBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // Selects the first category and requests its brands; the response is delivered later on
        // the main thread, after the list below has been filled.
        if (data.size() > 0) {
            mChooseCategoryPosition = 0;
            mCategoryId = data.get(0).getId();
            mCategoryAdapter.setmChoosePosition(mChooseCategoryPosition);
            getBrands(mCategoryId);
        }

        mCategoryList.addAll(data);
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 请求品牌列表
     *
     * @param id 分类 id
     */
    private void getBrands(int id) {
        // Sends mKeywords and mCurrentPage as they are at call time, so every caller sets them
        // first; id is 0 while a search is active.
        NetApi.getInstance().getBrandList(id, mKeywords, mCurrentPage, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both callbacks stop the refresh and the load-more animations, because
                        // the same request serves both gestures. A non-zero code stops them but
                        // leaves the list unchanged.
                        srlBrandLibraryRefresh.finishLoadMore();
                        srlBrandLibraryRefresh.finishRefresh();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> result) {
                        super.onNextWithCatchError(result);
                        srlBrandLibraryRefresh.finishLoadMore();
                        srlBrandLibraryRefresh.finishRefresh();
                        switch (result.getCode()) {
                            case 0:
                                showBrand(result.getData());
                                break;
                        }
                    }
                });
    }

    private void showBrand(BrandBean data) {
        // Page 1 replaces the list. Example: page 2 of page_count 5 keeps the current items, sets
        // isHaveMoreData and makes mCurrentPage 3; page 5 of 5 clears isHaveMoreData, so the next
        // load-more shows no more data.
        if (data.getPager().getPage() == 1) {
            mBrands.clear();
        }
        if (data.getPager().getPage() >= data.getPager().getPage_count()) {
            isHaveMoreData = false;
        } else {
            isHaveMoreData = true;
            mCurrentPage = data.getPager().getPage() + 1;
        }
        // An empty page leaves mBrands as it was after the optional clear, so an empty first page
        // shows the empty view.
        if (data.getList() != null && data.getList().size() != 0) {
            mBrands.addAll(data.getList());
        } else {
            mBrands.addAll(new ArrayList<>());
        }
        mBrandAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                //添加品牌
                showAddDialog();
                break;
        }
    }

    private void showAddDialog() {
        new MaterialDialog.Builder(this)
                .title("添加品牌商")
                .content("当前分类没有找到您对应的品牌时，可以在下面输入框内输入品牌商名称，系统审核通过后自动加入品牌库。")
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input sends no request.
                        if (TextUtils.isEmpty(input)) return;
                        addBrand(input.toString());
                    }
                })
                .show();
    }

    private void addBrand(final String name) {
        // Sends the name with the current mCategoryId. On code 0 it returns the name to the caller
        // as "brand_name" and closes; other codes only dismiss the loading dialog; an error also
        // shows a failure message.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne()
                .addBrand(name, mCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("添加失败");
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                        mLoadingDialog.dismissLoadingSoon("");
                        switch (result.getCode()) {
                            case 0:
                                showMsg("添加成功");
                                Intent data = new Intent();
                                Bundle extras = new Bundle();
                                extras.putString("brand_name", name);
                                data.putExtras(extras);
                                BrandLibraryActivity.this.setResult(RESULT_OK, data);
                                finish();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the cloud request is handled. A returned product is forwarded to
        // this screen's caller; otherwise product management opens. Either way this screen closes.
        if (resultCode == RESULT_OK && requestCode == REQ_CLOUD) {
            if (data != null && data.getParcelableExtra("product") != null) {
                Intent intent = new Intent();
                intent.putExtra("product", (ProductBean) data.getParcelableExtra("product"));
                setResult(RESULT_OK, intent);
            } else {
                ActivityJump.toActivity(mContext, ProductsManageActivity.class);
            }
            finish();
        }
    }
}
