/*
 * Shows a purchasable product's detail page: a header with banner, name, price, minimum order,
 * freight, specs, brand and category, above a list of detail images. init builds the views, list,
 * header and click handlers, then reads brand and product ids from the intent and fetches the
 * product. The fetched product is stored in mProduct and drawn by initProduct. Add-to-cart,
 * view-specs and buy all open the same spec dialog, and mIsCartDialog, set just before showing it,
 * decides whether confirmClick updates the cart or creates an order and opens order confirmation.
 * mIsModify records changes so finishing can report RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseCartBean;
import com.calritia.snailshop.bean.PurchaseOrderBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CloudProductDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PurchaseProductDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购 -商品详情
 */
public class PurchaseProductDetailActivity extends BaseNewActivity implements PurchaseProductDialog.DismissListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_ppd_p_list)
    RecyclerView rvPpdPList;
    @BindView(R.id.tv_ppd_add)
    TextView tvPpdAdd;
    @BindView(R.id.tv_ppd_buy)
    TextView tvPpdBuy;
    @BindView(R.id.ll_ppd_cart)
    LinearLayout llPpdCart;
    @BindView(R.id.ll_ppd_into)
    LinearLayout llPpdInto;
    @BindView(R.id.ll_ppd_call)
    LinearLayout llPpdCall;
    /**
     * List adapter for the detail images; addHeader puts the product header above them.
     */
    private CloudProductDetailAdapter mAdapter;
    /**
     * Image URLs the adapter was built with; initProduct refills this same list in place and then
     * notifies the adapter.
     */
    private List<String> mImages;
    /**
     * Header views, created in addHeader and used by initEvent and initProduct.
     */
    private ViewHolder mHeader;
    /**
     * Both come from intent extras and default to 0; the brand id is also sent to the cart, order
     * and brand screens.
     */
    private int mBrandId, mProductId;
    /**
     * Request code for the cart screen, matched in onActivityResult.
     */
    private final int REQ_CART = 0;
    /**
     * Null until the first successful fetch; every handler that needs it returns early while it is
     * null.
     */
    private ProductBean mProduct;
    /**
     * Set when the user confirms the spec dialog or the cart screen returns OK; finishIsModify
     * then reports RESULT_OK.
     */
    private boolean mIsModify;
    /**
     * True for add-to-cart and view-specs, false for buy; read by confirmClick to pick the
     * request.
     */
    private boolean mIsCartDialog;
    /**
     * Taken from the is_from_other_module extra; back and the title's left button reset it before
     * leaving.
     */
    private boolean isFromOtherModule = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Order matters: initRecycler creates mHeader, which initEvent uses, and the fetch in
        // initData runs last so its result finds the header ready.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("商品详情");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mImages = new ArrayList<>();
        mAdapter = new CloudProductDetailAdapter(mImages);
        rvPpdPList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvPpdPList);
        ((DefaultItemAnimator) rvPpdPList.getItemAnimator()).setSupportsChangeAnimations(false);
        addHeader();
    }

    private void addHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_purchase_product, null);
        mHeader = new ViewHolder(view);
        // The header becomes the first row, above the image items.
        mAdapter.addHeaderView(view);
        // The banner adapter has to be in place before initProduct calls setData.
        initBanner();
    }

    private void initBanner() {
        mHeader.bannerCpDetails.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner page loads its URL string, showing the default goods image while
                // loading and on failure.
                GlideApp.with(mContext)
                        .load(model)
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .dontAnimate()
                        .centerCrop()
                        .into(itemView);
            }
        });
    }

    private void initEvent() {
        //查看运费规则
        mHeader.tvCpDetailsFreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-zero freight type opens the rule page; with no product or type 0 the
                // tap does nothing.
                if (mProduct == null || mProduct.getFreight_price_type() == 0) {
                    return;
                }
                Intent intent = new Intent(mContext, PurchaseFreightRuleActivity.class);
                intent.putExtra("product", mProduct);
                startActivity(intent);
            }
        });

        //查看全部规格
        mHeader.tvCpDetailsSpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProduct == null) {
                    return;
                }
                // Opened as a cart dialog, so confirming specs here updates the cart, as with the
                // add button.
                mIsCartDialog = true;
                PurchaseProductDialog.newInstance(mProduct)
                        .setDismissListener(PurchaseProductDetailActivity.this)
                        .show(getSupportFragmentManager(), "");
            }
        });


    }

    private void initData() {
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        mProductId = getIntent().getIntExtra("product_id", 0);
        isFromOtherModule = getIntent().getBooleanExtra("is_from_other_module", false);
        getProduct();
    }

    private void getProduct() {
        NetApi.getInstance()
                .moduleOne()
                .getPurchaseProductDetail(mBrandId, mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> productBeanBaseEntity) {
                        super.onNextWithCatchError(productBeanBaseEntity);
                        // An error or empty response leaves mProduct and the screen as they were.
                        if (productBeanBaseEntity.isError() || productBeanBaseEntity.getData() == null) {
                            return;
                        }
                        mProduct = productBeanBaseEntity.getData();
                        initProduct();
                    }
                });
    }

    private void initProduct() {
        // Made visible before the null check, so they show even when no product is drawn.
        mHeader.tvCpDetailsMinPrice.setVisibility(View.VISIBLE);
        mHeader.tvCpDetailsFreight.setVisibility(View.VISIBLE);

        if (mProduct == null) {
            return;
        }
        if (mProduct.getLogos() != null && mProduct.getLogos().size() > 0) {
            mHeader.bannerCpDetails.setData(mProduct.getLogos(), null);
            mHeader.bannerCpDetails.startAutoPlay();
        }
        // Name and specification are joined by one space, e.g. "Tea" and "500g" give "Tea 500g"; a
        // null part prints as "null".
        mHeader.tvCpDetailsName.setText(String.format("%s %s", mProduct.getName(), mProduct.getSpecifications()));
        mHeader.tvCpDetailsPrice.setText(DefaultUtil.getString(mProduct.getPrice_range()));
        mHeader.tvCpDetailsDesc.setText(DefaultUtil.getString(mProduct.getIntro(), "暂无介绍"));

        mHeader.tvCpDetailsMinPrice.setText(String.format("订单金额%s起批", NumberUtils.saveTwo(mProduct.getLowest_price())));
        // Type 1 is weight-based: basic weight and fee, then extra fee per unit weight; with no
        // default freight price the text is left unchanged. Any other type shows a flat fee and a
        // free-shipping threshold, with the compound drawables removed.
        if (mProduct.getFreight_price_type() == 1) {
            if (mProduct.getDefault_freight_price() != null) {
                mHeader.tvCpDetailsFreight.setText(String.format("%skg内运费%s元，每增加%skg，增加%s元",
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getBasic_weight()),
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getBasic_freight_price()),
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getUnit_weight()),
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getUnit_freight_price())
                ));
            }
        } else {
            mHeader.tvCpDetailsFreight.setCompoundDrawables(null, null, null, null);
            mHeader.tvCpDetailsFreight.setText(String.format("运费：¥%s 满%s包邮",
                    NumberUtils.saveTwo(mProduct.getFreight_price()),
                    NumberUtils.saveTwo(mProduct.getFree_freight_price())));
        }

        // Each spec adds ";规格:name,售价:price,库存:stock", e.g. two specs A and B give
        // ";规格:A,…;规格:B,…", and substring(1) drops the leading ';'. A null or empty list leaves
        // the text unchanged.
        if (mProduct.getSpecifications_list() != null && mProduct.getSpecifications_list().size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            for (SpecificationsBean bean : mProduct.getSpecifications_list()) {
                stringBuffer.append(";规格:");
                stringBuffer.append(DefaultUtil.getString(bean.getName()));
                stringBuffer.append(",售价:");
                stringBuffer.append(NumberUtils.saveTwo(bean.getOut_price()));
                stringBuffer.append(",库存:");
                stringBuffer.append(NumberUtils.saveInt(bean.getStocks()));
            }
            mHeader.tvCpDetailsSpc.setText(stringBuffer.substring(1));
        }
        // With no brand info the merchant text keeps its previous value.
        if (mProduct.getBrand_info() != null) {
            mHeader.tvCpDetailsMerchant.setText(String.format("品牌商：%s", mProduct.getBrand_info().getName()));
        }
        mHeader.tvCpDetailsCategory.setText(String.format("分类：%s", mProduct.getCategory_name()));
        // Clearing first makes a refetch replace the images instead of appending; a null list
        // leaves no image rows.
        mImages.clear();
        if (mProduct.getP_list() != null) {
            mImages.addAll(mProduct.getP_list());
        }
        // Full refresh, since the whole list may have changed.
        mAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.ll_ppd_call, R.id.ll_ppd_cart, R.id.title_left, R.id.ll_ppd_into, R.id.tv_ppd_add, R.id.tv_ppd_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ppd_call:
                showCallDialog();
                break;
            case R.id.ll_ppd_cart:
                toCart();
                break;
            // No break: after clearing the flag this falls through to the ll_ppd_into case, so
            // only ll_ppd_into can open the brand page.
            case R.id.title_left:
                isFromOtherModule = false;
            case R.id.ll_ppd_into:
                finishIsModify();
                break;
            case R.id.tv_ppd_add:
                if (mProduct == null) {
                    return;
                }
                mIsCartDialog = true;
                PurchaseProductDialog.newInstance(mProduct)
                        .setDismissListener(this)
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_ppd_buy:
                if (mProduct == null) {
                    return;
                }
                // Buy mode: confirming specs creates an order instead of changing the cart.
                mIsCartDialog = false;
                PurchaseProductDialog.newInstance(mProduct)
                        .setDismissListener(this)
                        .show(getSupportFragmentManager(), "");
                break;
        }
    }

    private void showCallDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否拨打品牌商客服电话？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The phone number is checked only after the user confirms, in callBrand.
                        callBrand();
                    }
                })
                .show();
    }

    private void callBrand() {
        // A missing product or empty phone shows a message instead of dialing.
        if (mProduct == null || TextUtils.isEmpty(mProduct.getPhone())) {
            showMsg("该品牌商暂未设置联系电话");
            return;
        }
        ActivityJump.callPhone(this, mProduct.getPhone());
    }

    private void toCart() {
        Intent intent = new Intent(this, PurchaseCartActivity.class);
        intent.putExtra("brand_id", mBrandId);
        // Cart result is handled in onActivityResult via REQ_CART.
        startActivityForResult(intent, REQ_CART);
    }

    @Override
    public void confirmClick(ProductBean product) {
        // Marked modified as soon as the user confirms, before the request's outcome is known.
        mIsModify = true;
        if (mIsCartDialog) {
            editCartCount(product);
        } else {
            initPurchaseOrderFromProduct(product);
        }
    }

    private void editCartCount(ProductBean product) {
        NetApi.getInstance()
                .moduleOne()
                .editPurchaseCartCount(mBrandId, product.getId(), product.getSpecifications_list(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseCartBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseCartBean> purchaseCartBeanBaseEntity) {
                        super.onNextWithCatchError(purchaseCartBeanBaseEntity);
                        if (purchaseCartBeanBaseEntity.isError()) {
                            return;
                        }

                        // On success only a message is shown; the product is not reloaded here.
                        showMsg("购物车已更新");
                    }
                });
    }

    private void initPurchaseOrderFromProduct(ProductBean product) {
        NetApi.getInstance()
                .moduleOne()
                .initPurchaseOrderFromProduct(mBrandId, product.getId(), product.getSpecifications_list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseOrderBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseOrderBean> orderBeanBaseEntity) {
                        super.onNextWithCatchError(orderBeanBaseEntity);
                        if (orderBeanBaseEntity.isError()) {
                            return;
                        }
                        // Any non-error response goes to order confirmation with its data.
                        toOrder(orderBeanBaseEntity.getData());
                    }
                });
    }

    private void toOrder(PurchaseOrderBean data) {
        Intent intent = new Intent(this, PurchaseOrderConfirmActivity.class);
        intent.putExtra("order", data);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the cart screen marks the page modified and reloads the product,
        // so shown prices and stock reflect cart changes.
        if (resultCode == RESULT_OK && requestCode == REQ_CART) {
            mIsModify = true;
            getProduct();
        }
    }

    static class ViewHolder {
        @BindView(R.id.banner_cp_details)
        BGABanner bannerCpDetails;
        @BindView(R.id.tv_cp_details_name)
        TextView tvCpDetailsName;
        @BindView(R.id.tv_cp_details_price)
        TextView tvCpDetailsPrice;
        @BindView(R.id.tv_cp_details_min_price)
        TextView tvCpDetailsMinPrice;
        @BindView(R.id.tv_cp_details_min_freight)
        TextView tvCpDetailsFreight;
        @BindView(R.id.tv_cp_details_desc)
        TextView tvCpDetailsDesc;
        @BindView(R.id.tv_cp_details_merchant)
        TextView tvCpDetailsMerchant;
        @BindView(R.id.tv_cp_details_category)
        TextView tvCpDetailsCategory;
        @BindView(R.id.tv_cp_details_spc)
        TextView tvCpDetailsSpc;

        /**
         * ButterKnife.bind fills the fields below from the header layout through the holder's
         * generated binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: the flag is cleared so this always finishes, reporting RESULT_OK
        // if anything changed; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFromOtherModule = false;
            finishIsModify();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void finishIsModify() {
        // Only when launched with the flag and left through ll_ppd_into: the brand's purchase page
        // is opened and this activity stays open.
        if (isFromOtherModule) {
            Intent intent = new Intent(this, BrandProductPurchaseActivity.class);
            intent.putExtra("brand_id", mBrandId);
            startActivity(intent);
        } else {
            // Without a change no result is set, so the caller gets the default canceled result.
            if (mIsModify) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        }
    }
}
