/*
 * Shows one brand's purchase page: a header with the brand's logo, background, name, product count
 * and intro, a horizontal strip of categories, a paged product list, and a cart-count badge.
 * Loading starts from the brand id in the launching intent. The cart count and the brand info are
 * requested side by side, and only when the brand info arrives are the category strip rebuilt and
 * the first product page fetched. mPage and mCategoryId hold the paging state, and category taps,
 * pull-to-refresh, load-more and returns from the cart or detail screens all feed it into
 * getProduct. Header buttons open orders or the cart, start a phone call or show a WeChat dialog.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandInfo;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseBrandBean;
import com.calritia.snailshop.bean.PurchaseCartBean;
import com.calritia.snailshop.bean.PurchaseProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BrandProductPurchaseAdapter;
import com.calritia.snailshop.view.adapter.BrandTopCategoryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.PurchaseWxDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 品牌进货详情
 */
public class BrandProductPurchaseActivity extends BaseNewActivity {

    /**
     * The fields below are filled in by the matching ViewBinding class, which fails if any of
     * these ids is missing from the layout.
     */
    @BindView(R.id.cl_bpp_root)
    CoordinatorLayout clBppRoot;
    @BindView(R.id.iv_bpp_bg)
    ImageView ivBppBg;
    @BindView(R.id.iv_bpp_avatar)
    ImageView ivBppAvatar;
    @BindView(R.id.tv_bpp_name)
    TextView tvBppName;
    @BindView(R.id.tv_bpp_num)
    TextView tvBppNum;
    @BindView(R.id.tv_bpp_content)
    TextView tvBppContent;
    @BindView(R.id.tv_bpp_cart)
    TextView tvBppCart;
    @BindView(R.id.iv_bpp_cart)
    ImageView ivBppCart;
    @BindView(R.id.rv_bpp_category)
    RecyclerView rvBppCategory;
    @BindView(R.id.rv_bpp_list)
    RecyclerView rvBppList;
    @BindView(R.id.srl_bpp_refresh)
    SmartRefreshLayout srlBppRefresh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;


    /**
     * Holds the brand payload from the last successful brand request and stays null until then.
     * The phone and WeChat handlers return early while it is null, and toOrderList skips only its
     * statistics call.
     */
    private PurchaseBrandBean mBrand;
    /**
     * Backing list of the category adapter; once brand info has loaded, index 0 is the leading
     * entry added in setBrandInfo.
     */
    private List<PurchaseBrandBean.CategoryBean> mCategorys;
    private BrandTopCategoryAdapter mCAdapter;
    /**
     * Backing list of the product adapter; showProduct clears it on page 1 and appends on later
     * pages, and the item click handler reads it by adapter position.
     */
    private List<ProductBean> mProducts;
    private BrandProductPurchaseAdapter mPAdapter;
    private int mBrandId;
    /**
     * Category filter sent with every product request; only categoryClick sets it, from the
     * selected strip entry.
     */
    private int mCategoryId;
    /**
     * Request codes for startActivityForResult; onActivityResult accepts returns from either the
     * cart screen or the product detail screen and handles both the same way.
     */
    private final int REQ_CART = 0x00;
    private final int REQ_DETAIL = 0x01;
    /**
     * Next page to request, starting at 1; refresh and category changes reset it to 1, and
     * showProduct advances it from the server's pager.
     */
    private int mPage = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_product_purchase;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initRecycler creates the adapters that initEvent attaches listeners to,
        // and the responses started by initData write into those adapters.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    /**
     * Each list follows one pattern: an empty backing list is handed to its adapter, and later
     * code changes that list in place and then notifies the adapter. Transparent dividers act only
     * as spacing between items.
     */
    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mCAdapter = new BrandTopCategoryAdapter(mCategorys);
        rvBppCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBppCategory.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_10)
                .build());
        mCAdapter.bindToRecyclerView(rvBppCategory);

        mProducts = new ArrayList<>();
        mPAdapter = new BrandProductPurchaseAdapter(mProducts);
        rvBppList.setLayoutManager(new LinearLayoutManager(this));
        rvBppList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mPAdapter.bindToRecyclerView(rvBppList);
        // Displayed while mProducts is empty, for example when a category has no products.
        mPAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlBppRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current mPage, which showProduct has already moved one past
                // the last page received.
                getProduct();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1 for the current category and also refreshes
                // the cart badge; the brand header is not reloaded.
                mPage = 1;
                getProduct();
                getPurchaseCart();
            }
        });
        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight is updated before the request, so the strip reflects the tap while
                // products are still loading.
                mCAdapter.setmSelectedPosition(position);
                mCAdapter.notifyDataSetChanged();
                categoryClick(position);
            }
        });
        mPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PurchaseProductDetailActivity.class);
                intent.putExtra("brand_id", mProducts.get(position).getBrand_id());
                intent.putExtra("product_id", mProducts.get(position).getId());
                // Opened for a result so that a RESULT_OK return reloads the cart count and
                // product list in onActivityResult.
                startActivityForResult(intent, REQ_DETAIL);
            }
        });
    }

    private void initData() {
        // A missing extra gives brand id 0, which is then sent with every request.
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        // These two requests run independently; products are loaded later, when brand info
        // arrives, through setBrandInfo and categoryClick(0).
        getPurchaseCart();
        getBrandInfoById();
    }

    private void getPurchaseCart() {
        NetApi.getInstance().moduleOne().getPurchaseCart(mBrandId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseCartBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        if (entity.getData() == null) return;
                        int total = entity.getData().getTotal_num();
                        // The badge caps at two digits: a total of 42 shows "42", a total of 150
                        // shows "99+". Error or empty responses leave the previous text in place.
                        tvBppCart.setText(total > 99 ? "99+" : String.valueOf(total));
                    }
                });
    }

    private void getBrandInfoById() {
        NetApi.getInstance().moduleOne().getPurchaseBrand(mBrandId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseBrandBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseBrandBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        // On success the payload is stored even if its data is null; setBrandInfo
                        // then returns early and leaves the header and category strip untouched.
                        mBrand = entity.getData();
                        setBrandInfo();
                    }
                });
    }

    /**
     * Fills the header from the nested brand object when it is present, then rebuilds the category
     * strip separately, so categories still load when the nested brand is null.
     */
    private void setBrandInfo() {
        if (mBrand == null) return;
        BrandInfo brand = mBrand.getBrand();
        if (brand != null) {
            GlideApp.with(this).load(brand.getLogo())
                    .error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .override(100)
                    .into(ivBppAvatar);

            //背景图
            GlideApp.with(this).load(brand.getBackground())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into(ivBppBg);
            titleName.setText(DefaultUtil.getMaxLengthText(brand.getName(), 10));
            tvBppName.setText(DefaultUtil.getString(brand.getName()));
            // Html.fromHtml renders the product count in a highlight colour inside the fixed
            // label.
            tvBppNum.setText(Html.fromHtml(String.format("商品 <font color=\"#1377FF\">%s</font>款", mBrand.getProduct_num())));
            tvBppContent.setText(DefaultUtil.getString(brand.getIntro(), "暂无介绍"));
        }
        // The strip is rebuilt from scratch: a leading entry with only a name set, then the
        // server's categories, and finally position 0 is selected so that its products load.
        mCategorys.clear();
        PurchaseBrandBean.CategoryBean categoryBean = new PurchaseBrandBean.CategoryBean();
        categoryBean.setName("全部");
        mCategorys.add(categoryBean);
        if (mBrand.getCategory() != null) {
            mCategorys.addAll(mBrand.getCategory());
        }
        mCAdapter.notifyDataSetChanged();
        categoryClick(0);
    }

    /**
     * Out-of-range positions are ignored, which covers the empty list before brand info has
     * loaded. Switching category restarts at page 1, so showProduct replaces the list instead of
     * appending to it.
     */
    private void categoryClick(int position) {
        if (position >= mCategorys.size()) return;
        mPage = 1;
        mCategoryId = mCategorys.get(position).getId();
        getProduct();
    }

    /**
     * Requests a page of 15 products for the current brand, category and page. The finally step
     * stops both the refresh and the load-more indicators after success or error, whichever
     * gesture started the request.
     */
    private void getProduct() {

        NetApi.getInstance().moduleOne().getPurchaseProductList(mBrandId, mCategoryId, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlBppRefresh.finishRefresh();
                        srlBppRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseProductBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseProductBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        if (entity.getData() != null) {
                            showProduct(entity.getData().getList(), entity.getData().getPager());
                        }
                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, if the pager reports
     * page 2 of 5, mPage becomes 3 for the next load-more. At page 5 of 5 load-more is closed in a
     * no-more-data state, which is cleared again only by a response that is not the last page.
     */
    private void showProduct(List<ProductBean> list, Pager pager) {
        if (mPage == 1) mProducts.clear();
        if (list != null) {
            mProducts.addAll(list);
        }
        mPAdapter.notifyDataSetChanged();
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlBppRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlBppRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    /**
     * The ViewBinding class routes all five header and contact views here; ids missing from the
     * switch are ignored.
     */
    @OnClick({R.id.title_left, R.id.title_right_img, R.id.cv_bpp_phone, R.id.cv_bpp_wx, R.id.iv_bpp_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right_img:
                toOrderList();
                break;
            case R.id.cv_bpp_phone:
                callBrand();
                break;
            case R.id.cv_bpp_wx:
                showWxDialog();
                break;
            case R.id.iv_bpp_cart:
                toCart();
                break;
        }
    }

    private void toOrderList() {
        if (mBrand != null && mBrand.getBrand() != null) {
            // Statistics are sent only when the brand name is known, but navigation always
            // proceeds, using mBrandId from the intent.
            AnalysisModule.getInstance().statisticsOfNumber(mBrand.getBrand().getName(), "订单", "点击", "订单");
        }
        Intent intent = new Intent(this, PurchaseOrderManagerActivity.class);
        intent.putExtra("brand_id", mBrandId);
        startActivity(intent);
    }

    private void showWxDialog() {
        // Needs purchase settings from the brand payload; without them the tap does nothing. The
        // dialog receives the WeChat id and QR code from those settings.
        if (mBrand == null) return;
        if (mBrand.getPurchase_setting() == null) return;
        if (mBrand.getBrand() != null) {
            AnalysisModule.getInstance().statisticsOfNumber(mBrand.getBrand().getName(), "查看微信", "点击", "查看微信");
        }
        PurchaseWxDialog.newInstance(
                mBrand.getPurchase_setting().getWe_chat(),
                mBrand.getPurchase_setting().getWe_chat_qr_code())
                .show(getSupportFragmentManager(), "");
    }

    private void callBrand() {
        // Uses the same guards as showWxDialog; the phone number comes from the brand's purchase
        // settings.
        if (mBrand == null) return;
        if (mBrand.getPurchase_setting() == null) return;
        if (mBrand.getBrand() != null) {
            AnalysisModule.getInstance().statisticsOfNumber(mBrand.getBrand().getName(), "电话联系", "点击", "电话联系");
        }
        ActivityJump.callPhone(this, mBrand.getPurchase_setting().getPhone());
    }

    private void toCart() {
        Intent intent = new Intent(this, PurchaseCartActivity.class);
        intent.putExtra("brand_id", mBrandId);
        startActivityForResult(intent, REQ_CART);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns change nothing; a RESULT_OK from the cart or a product detail screen
        // re-fetches the cart badge and the product list.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQ_CART || requestCode == REQ_DETAIL) {
            getPurchaseCart();
            getProduct();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit path as the title's back button and is consumed by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {

    }
}
