/*
 * Shows one brand's header and a paged three-column grid of its products, and opens a product's
 * detail screen when one is tapped. init reads a BrandBean.ListBean from the "brand" extra and
 * closes the screen at once if it is absent. Otherwise it fills the header, builds the grid, wires
 * the refresh, load-more and click listeners, then requests the first page. getProducts fetches
 * the page in mCurrentPage, and showProducts appends the results to mProducts, the same list the
 * adapter holds, then advances mCurrentPage from the returned Pager. A pull-to-refresh goes back
 * to page 1 and empties the list before fetching again.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.CloudProductInfo;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BrandProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandProductActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_brand_product_bg)
    ImageView ivBrandProductBg;
    @BindView(R.id.iv_brand_product_avatar)
    ImageView ivBrandProductAvatar;
    @BindView(R.id.tv_brand_product_name)
    TextView tvBrandProductName;
    @BindView(R.id.tv_brand_product_num)
    TextView tvBrandProductNum;
    @BindView(R.id.tv_brand_product_content)
    TextView tvBrandProductContent;
    @BindView(R.id.rv_brand_product_list)
    RecyclerView rvBrandProductList;
    @BindView(R.id.srl_brand_product_refresh)
    SmartRefreshLayout srlBrandProductRefresh;
    /**
     * Brand passed in through the "brand" extra. init finishes the activity when it is null, so
     * every later method reads it without a null check.
     */
    private BrandBean.ListBean mBrand;
    /**
     * Backing list handed to BrandProductAdapter in initRecycler. It is changed in place and
     * followed by notifyDataSetChanged, so assigning a new list here would detach it from the
     * adapter.
     */
    private List<ProductBean> mProducts;
    private BrandProductAdapter mAdapter;
    /**
     * Page number that the next getProducts call asks for. It starts at 1, refresh resets it to 1,
     * and showProducts moves it to the page after the last one received.
     */
    private int mCurrentPage = 1;
    /**
     * Whether the server reported pages beyond the last one received. It starts false, so a
     * load-more before any response ends in the no-more-data state.
     */
    private boolean isHaveMoreData;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBrand = bundle.getParcelable("brand");
        }
        // Without a brand the header and the request have nothing to read, so the screen shows a
        // toast and closes. The return keeps the setup calls below from running after finish.
        if (mBrand == null) {
            ToastUtils.showToast("暂无此代理商信息");
            finish();
            return;
        }
        // Order matters: initRecycler creates mProducts and mAdapter, which initEvent's listeners
        // and initData's first request then use.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_product;
    }

    private void initView() {
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        titleName.setText(DefaultUtil.getString(mBrand.getName()) + "商品");
        tvBrandProductName.setText(DefaultUtil.getString(mBrand.getName()));
        // The product count is placed inside a colored font tag and rendered through
        // Html.fromHtml, so only the number is colored.
        tvBrandProductNum.setText(Html.fromHtml(String.format("商品 <font color=\"#1377FF\">%s</font>款", mBrand.getProductNum())));
        tvBrandProductContent.setText(DefaultUtil.getString(mBrand.getIntro()));
        // The logo is loaded as a bitmap and cropped to a circle. goods_default shows while
        // loading, on error and for a null model.
        GlideApp.with(this)
                .asBitmap()
                .load(mBrand.getLogo() + "")
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .circleCrop()
                .into(CircleBitmapTarget.crate(ivBrandProductAvatar));
        GlideApp.with(this)
                .load(mBrand.getBackground() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(ivBrandProductBg);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new BrandProductAdapter(mProducts);
        // Shows three products per row. The divider below adds white gaps of 18 dp across and 20
        // dp down, each passed through DensityUtil.dip2px.
        rvBrandProductList.setLayoutManager(new GridLayoutManager(this, 3));
        rvBrandProductList.addItemDecoration(
                Divider.builder()
                .color(Color.WHITE)
                .width(DensityUtil.dip2px(this, 18.0F))
                .height(DensityUtil.dip2px(this, 20.0F))
                        .build()
        );
        mAdapter.bindToRecyclerView(rvBrandProductList);
    }

    private void initEvent() {
        // Load-more runs only when the user pulls up, not automatically when the end of the list
        // is reached.
        srlBrandProductRefresh.setEnableAutoLoadMore(false);
        srlBrandProductRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested only when the last response said one exists.
                // Otherwise the footer switches to its no-more-data state without any request.
                if (isHaveMoreData) {
                    // Clears an earlier no-more-data state so the footer can finish normally after
                    // this load.
                    srlBrandProductRefresh.resetNoMoreData();
                    getProducts();
                } else {
                    srlBrandProductRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over: page 1, an empty list, and an immediate redraw, so old
                // items disappear before the response arrives.
                mCurrentPage = 1;
                mProducts.clear();
                mAdapter.notifyDataSetChanged();
                getProducts();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mProducts directly because it is the adapter's own data list.
                toDetail(mProducts.get(position).getId());
            }
        });
    }

    private void toDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Intent intent = new Intent(this, BrandProductDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initData() {
        getProducts();
    }

    /**
     * Requests page mCurrentPage for this brand's id, with the first and third arguments passed as
     * 0 and null. Network work runs on the io scheduler and results come back on the main thread.
     */
    private void getProducts() {
        NetApi.getInstance().moduleOne()
                .getCloudProductList(0, mBrand.getId(), null, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        srlBrandProductRefresh.finishRefresh();
                        srlBrandProductRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<CloudProductInfo>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CloudProductInfo>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CloudProductInfo> data) {
                        super.onNextWithCatchError(data);
                        // An error response leaves the list and the paging state unchanged.
                        if (data.isError()) return;
                        showProducts(data.getData().getList(), data.getData().getPager());
                    }
                });
    }

    private void showProducts(List<ProductBean> list, Pager pager) {
        // A null or empty page returns before the Pager is read, so isHaveMoreData and
        // mCurrentPage keep their previous values.
        if (list == null || list.size() == 0) return;
        mProducts.addAll(list);
        // Example: page 1 with page_count 3 sets isHaveMoreData true and mCurrentPage to 2. Page 3
        // of 3 sets it false and leaves mCurrentPage at 3.
        if (pager.getPage() >= pager.getPage_count()) {
            isHaveMoreData = false;
        } else {
            isHaveMoreData = true;
            mCurrentPage = pager.getPage() + 1;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the back button in the title bar and the contact view. Both are wired to this method
     * by the binding class.
     */
    @OnClick({R.id.title_left, R.id.tv_brand_product_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_brand_product_contact:
                toContact();
                break;
        }
    }

    private void toContact() {

    }
}
