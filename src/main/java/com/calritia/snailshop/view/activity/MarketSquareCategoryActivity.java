/*
 * Shows a two-level category browser: a vertical list of top-level categories and a three-column
 * grid of the selected one's subcategories. On start the loading dialog appears and the categories
 * are fetched on an IO thread and delivered on the main thread; the result is copied into the list
 * the top-level adapter shows and the first entry is selected. Selecting an entry, that way or by
 * tapping, marks it and refills the subcategory list in place, and tapping a subcategory opens the
 * product list for its id.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MSBigCategoryAdapter;
import com.calritia.snailshop.view.adapter.MSCategoryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketSquareCategoryActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_msc_category)
    RecyclerView rvMscCategory;
    @BindView(R.id.tv_msc_name)
    TextView tvMscName;
    @BindView(R.id.rv_msc_small_category)
    RecyclerView rvMscSmallCategory;
    @BindView(R.id.srl_msc_small_category)
    SmartRefreshLayout srlMscSmallCategory;

    //大分类
    private List<CategoryInfo> mCategorys;
    private MSBigCategoryAdapter mCAdapter;

    //小分类
    private MSCategoryAdapter mSAdapter;
    private List<CategoryInfo.ListBean> mSmallCategory;

    /**
     * Index and id of the category last chosen in categoryClick.
     */
    private int mCategoryIndex;
    private int mCategoryId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square_category;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The steps run in this order because each later one uses the dialog or adapters made by
        // an earlier one.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("全部分类");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        //大分类
        mCategorys = new ArrayList<>();
        // Both lists are created once here and later only cleared, refilled and followed by
        // notifyDataSetChanged, never replaced.
        mCAdapter = new MSBigCategoryAdapter(mCategorys);
        rvMscCategory.setLayoutManager(new LinearLayoutManager(this));
        mCAdapter.bindToRecyclerView(rvMscCategory);
        //小分类
        mSmallCategory = new ArrayList<>();
        mSAdapter = new MSCategoryAdapter(mSmallCategory);
        rvMscSmallCategory.setLayoutManager(new GridLayoutManager(mContext, 3));
        DividerDecoration.builder(this)
                .colorRes(R.color.transparent)
                .size(10, 1)
                .build()
                .addTo(rvMscCategory);
        mSAdapter.bindToRecyclerView(rvMscSmallCategory);
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so it has to
        // follow bindToRecyclerView.
        mSAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });
        mSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mSmallCategory directly because that is the list this
                // adapter displays.
                CategoryInfo.ListBean bean = mSmallCategory.get(position);
                toProductList(bean.getCategory_id());
            }
        });
    }

    private void initData() {
        mLoadingDialog.showLoading("请稍等～");
        getMarketCategory();
    }

    private void toProductList(int cid) {
        Intent intent = new Intent(mContext, MarketSquareProductActivity.class);
        intent.putExtra("category_id", cid);
        startActivity(intent);
    }

    public void getMarketCategory() {
        NetApi.getInstance()
                .moduleOne()
                .getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(MarketSquareCategoryActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed on the error path and on every reply.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> categoryEntity) {
                        super.onNextWithCatchError(categoryEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error-flagged reply leaves both lists as they were.
                        if (categoryEntity.isError()) {
                            return;
                        }
                        List<CategoryInfo> categorys = categoryEntity.getData();
                        showCategory(categorys);
                    }
                });
    }

    private void showCategory(List<CategoryInfo> categorys) {
        // A null or empty result keeps the current entries, which also keeps categoryClick(0) from
        // indexing an empty list.
        if (categorys == null || categorys.isEmpty()) {
            return;
        }
        mCategorys.clear();
        mCategorys.addAll(categorys);
        // A refresh always selects entry 0, e.g. with entry 2 selected before, a new list of four
        // shows entry 0's subcategories.
        categoryClick(0);
    }

    private void categoryClick(int position) {
        mCAdapter.setmSelectedPosition(position);
        // Redraws every row so the previous selection is unmarked as well as the new one marked.
        mCAdapter.notifyDataSetChanged();
        mCategoryIndex = position;
        // position must be a valid index here, or get throws.
        CategoryInfo category = mCategorys.get(position);
        mCategoryId = category.getCategory_id();
        tvMscName.setText(DefaultUtil.getString(category.getName()));
        mSmallCategory.clear();
        // A category with no child list leaves the grid empty, so the empty view shows.
        if (null != category.getList()) {
            mSmallCategory.addAll(category.getList());
        }
        mSAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
