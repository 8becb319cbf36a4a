/*
 * Shows one market-square product and lets the user chat with its store, add it to the cart or
 * start an order. On start it builds a list whose header shows the banner, prices, freight, ladder
 * prices, store card and attributes, then loads the product for the id in the intent extra "id".
 * The response is kept in mProduct, and initProduct fills the header and refills mImages, the list
 * the adapter was built with, with the detail images. The freight, store and chat actions read
 * mProduct and do nothing until it has loaded, while the cart and buy actions send only
 * mProductId. Buying asks for a quantity, requests an order initialisation and opens the
 * confirm-order screen with the returned data.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductLadderBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareProductDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.ImSupportBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketSquareProductDetailActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_mspd_chat)
    TextView tvMspdChat;
    @BindView(R.id.tv_mspd_cart)
    TextView tvMspdCart;
    @BindView(R.id.tv_mspd_buy)
    TextView tvMspdBuy;
    /**
     * Product list: the header row plus one row for each detail image in mImages.
     */
    @BindView(R.id.rv_mspd_list)
    RecyclerView rvMspdList;


    /**
     * Header views, bound once in addHeader to the inflated header layout and filled by
     * initProduct after the product loads.
     */
    static class ViewHolder {
        @BindView(R.id.banner_mp)
        BGABanner bannerMp;
        @BindView(R.id.tv_mp_check_counter)
        TextView tvMpCheckCounter;
        @BindView(R.id.tv_mp_name)
        TextView tvMpName;
        @BindView(R.id.tv_mp_price)
        TextView tvMpPrice;
        @BindView(R.id.tv_mp_min_price)
        TextView tvMpMinPrice;
        @BindView(R.id.tv_mp_freight)
        TextView tvMpFreight;
        @BindView(R.id.tv_mp_discount)
        TextView tvMpDiscount;
        @BindView(R.id.cl_mp_store)
        ConstraintLayout clMpStore;
        @BindView(R.id.iv_mp_store_avatar)
        ImageView ivMpStoreAvatar;
        @BindView(R.id.tv_mp_store_name)
        TextView tvMpStoreName;
        @BindView(R.id.tv_mp_store_auth)
        TextView tvMpStoreAuth;
        @BindView(R.id.tv_mp_store_settled)
        TextView tvMpStoreSettled;
        @BindView(R.id.tv_mp_store_release)
        TextView tvMpStoreRelease;
        @BindView(R.id.tv_mp_store_sale)
        TextView tvMpStoreSale;
        @BindView(R.id.tv_mp_desc)
        TextView tvMpDesc;
        @BindView(R.id.tv_mp_merchant)
        TextView tvMpMerchant;
        @BindView(R.id.tv_mp_category)
        TextView tvMpCategory;
        @BindView(R.id.tv_mp_stock)
        TextView tvMpStock;
        @BindView(R.id.tv_mp_weight)
        TextView tvMpWeight;
        @BindView(R.id.tv_mp_bar_code)
        TextView tvMpBarCode;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
    private MarketSquareProductDetailAdapter mAdapter;
    private ViewHolder mHeader;

    /**
     * Same list instance handed to the adapter in initRecycler. initProduct clears and refills it
     * in place rather than replacing it, then notifies the adapter.
     */
    private List<ProductBean.ImagesBean> mImages;
    /**
     * Null until getProduct gets a non-error response with data. The freight, store and chat
     * handlers return early while it is null.
     */
    private ProductBean mProduct;
    /**
     * Read from the intent extra "id", and 0 when that extra is absent. It is sent as is to the
     * detail, cart and order requests.
     */
    private int mProductId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters. initRecycler creates mHeader, which initEvent needs for its listeners.
        // initData starts the load whose result is written into that header, so the header must
        // exist before the load begins.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("商品详情");
        // Loading dialog that addCart shows while the cart request runs and closes on a response
        // or on failure.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mImages = new ArrayList<>();
        mAdapter = new MarketSquareProductDetailAdapter(mImages);
        rvMspdList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvMspdList);
        // Stops the item animator from running change animations on updated rows. The cast assumes
        // the animator is a DefaultItemAnimator.
        if (rvMspdList.getItemAnimator() != null) {
            ((DefaultItemAnimator) rvMspdList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        addHeader();
    }

    private void addHeader() {
        // Inflated with no parent because the adapter attaches it as a header view.
        View header = LayoutInflater.from(this).inflate(R.layout.header_market_product, null);
        mHeader = new ViewHolder(header);
        mAdapter.addHeaderView(header);
        // Must follow the ViewHolder creation above, since the banner adapter is set on
        // mHeader.bannerMp.
        initBanner();

    }

    private void initBanner() {
        mHeader.bannerMp.setAdapter(new BGABanner.Adapter<ImageView, ProductBean.ImagesBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, ProductBean.ImagesBean model, int position) {
                // A null model leaves the item view untouched. Otherwise the image loads
                // center-cropped, with goods_default shown while loading and on error.
                if (model == null) {
                    return;
                }
                GlideApp.with(mContext).load(DefaultUtil.getString(model.getImage_url(), ""))
                                                   .placeholder(R.drawable.goods_default)
                                                   .error(R.drawable.goods_default).dontAnimate().centerCrop()
                                                   .into(itemView);
            }
        });
    }

    private void initEvent() {
        mHeader.tvMpFreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored before the product loads and when the freight type is 0. For any other
                // type, the whole product is passed to the freight rule screen.
                if (mProduct == null || mProduct.getFreight_price_type() == 0) {
                    return;
                }
                Intent intent = new Intent(mContext, PurchaseFreightRuleActivity.class);
                intent.putExtra("product", mProduct);
                startActivity(intent);
            }
        });
        mHeader.clMpStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toStore does nothing until mProduct is set, since the store id comes from it.
                toStore();
            }
        });
    }

    private void initData() {
        // Read once here; every later request in this screen uses this value.
        mProductId = getIntent().getIntExtra("id", 0);
        getProduct();
    }

    private void toStore() {
        if (mProduct == null) {
            return;
        }
        Intent intent = new Intent(this, MarketStoreHomeActivity.class);
        intent.putExtra("store_id", mProduct.getStore_id());
        startActivity(intent);
    }

    /**
     * 获取商品详情
     */
    private void getProduct() {
        // Results are delivered on the main thread because the callback writes into views. An
        // error response or missing data returns early, leaving mProduct null and the header as
        // inflated.
        NetApi.getInstance().moduleOne().getMarketProductDetail(mProductId, 1)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(RxLifecycleUtils.bindLifecycle(this))
              .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(mContext) {
                  @Override
                  public void onNextWithCatchError(BaseEntity<ProductBean> productBeanBaseEntity) {
                      super.onNextWithCatchError(productBeanBaseEntity);
                      if (productBeanBaseEntity.isError() || productBeanBaseEntity.getData() == null) {
                          return;
                      }
                      mProduct = productBeanBaseEntity.getData();
                      initProduct();
                  }
              });
    }

    private void initProduct() {
        // Returns early as a guard, since it is called only after mProduct is assigned from a
        // response with data.
        if (mProduct == null) {
            return;
        }
        // The banner gets data and starts auto-play only when there is at least one logo image. A
        // null or empty list leaves it unset.
        if (mProduct.getLogo_images() != null && mProduct.getLogo_images().size() > 0) {
            mHeader.bannerMp.setData(mProduct.getLogo_images(), null);
            mHeader.bannerMp.startAutoPlay();
        }
        // The look count fills "%s人浏览", so a count of 35 reads "35人浏览".
        mHeader.tvMpCheckCounter.setText(String.format("%s人浏览", mProduct.getLook_count()));
        // Name and specifications are joined by a single space.
        mHeader.tvMpName.setText(String.format("%s %s", mProduct.getName(), mProduct.getSpecifications()));
        mHeader.tvMpPrice.setText(DefaultUtil.getString(mProduct.getPrice_range()));
        mHeader.tvMpDesc.setText(DefaultUtil.getString(mProduct.getDetail(), "暂无介绍"));
        // Lowest order amount passed through NumberUtils.saveTwo, shown as the minimum wholesale
        // order amount.
        mHeader.tvMpMinPrice.setText(String.format("订单金额%s起批", NumberUtils.saveTwo(mProduct.getLowest_price())));

        // 处理运费
        if (mProduct.getFreight_price_type() == 1) {
            // Weight-based freight. With basic weight 1, basic price 8, unit weight 0.5 and unit
            // price 2, the text reads "1kg内运费8元，每增加0.5kg，增加2元", each number as NumberUtils.saveTwo
            // returns it. Without a default freight price, the view keeps its layout text.
            if (mProduct.getDefault_freight_price() != null) {
                mHeader.tvMpFreight.setText(String.format("%skg内运费%s元，每增加%skg，增加%s元",
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getBasic_weight()),
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getBasic_freight_price()),
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getUnit_weight()),
                        NumberUtils.saveTwo(mProduct.getDefault_freight_price().getUnit_freight_price())));
            }
        } else {
            // Every type other than 1 shows a flat fee and a free-shipping threshold. Any compound
            // drawables the layout placed around the text are removed first.
            mHeader.tvMpFreight.setCompoundDrawables(null, null, null, null);
            mHeader.tvMpFreight.setText(String.format("运费：¥%s 满%s包邮",
                    NumberUtils.saveTwo(mProduct.getFreight_price()),
                    NumberUtils.saveTwo(mProduct.getFree_freight_price())));
        }

        // 处理阶梯价
        if (mProduct.getProduct_ladder() != null && mProduct.getProduct_ladder().size() > 0) {
            // Lists one clause per ladder entry in the given order. Entries of 10 items at 5 and
            // 50 items at 4.5 give "单笔订单中，买10件，每件5元；买50件，每件4.5元；", with prices as
            // NumberUtils.saveTwo formats them.
            StringBuilder str = new StringBuilder();
            str.append("单笔订单中，");
            for (ProductLadderBean bean : mProduct.getProduct_ladder()) {
                str.append("买").append(bean.getNumber()).append("件，每件")
                   .append(NumberUtils.saveTwo(bean.getOut_price())).append("元；");
            }
            mHeader.tvMpDiscount.setText(str.toString());
        } else {
            // A null or empty ladder list shows the "no discount" text.
            mHeader.tvMpDiscount.setText("暂无优惠");
        }

        //处理门店信息
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(mProduct.getStore_logo(), ""))
                .dontAnimate()
                .circleCrop()
                .placeholder(R.drawable.default_icon_cir)
                .error(R.drawable.default_icon_cir)
                .override(DensityUtil.dip2px(mContext, 40.0F), DensityUtil.dip2px(mContext, 40.0F))
                .into(mHeader.ivMpStoreAvatar);
        mHeader.tvMpStoreName.setText(String.format("%s >", mProduct.getStore_name()));
        // Grade, settled days, listed count and sold count are written only when market_shop is
        // present. Otherwise those four views keep whatever text they had.
        if (mProduct.getMarket_shop() != null) {
            mHeader.tvMpStoreAuth.setText(String.format("%s级", mProduct.getMarket_shop().getGrade()));
            mHeader.tvMpStoreSettled.setText(String.format("入驻：%s天", mProduct.getMarket_shop().getSettled_in_days()));
            mHeader.tvMpStoreRelease.setText(String.format("发布：%s件", mProduct.getMarket_shop().getUp_product_number()));
            mHeader.tvMpStoreSale.setText(String.format("卖出：%s件", mProduct.getMarket_shop().getSell_product_number()));
        }
        mHeader.tvMpMerchant.setText(String.format("品牌商：%s", mProduct.getBrand_name()));
        mHeader.tvMpCategory.setText(String.format("分类：%s", mProduct.getCategory_name()));
        // Stock is shown as a level from getStocksTip, not as the raw count.
        mHeader.tvMpStock.setText(String.format("库存：%s", getStocksTip(mProduct.getStocks())));
        mHeader.tvMpWeight.setText(String.format("重量：%skg", NumberUtils.saveTwo(mProduct.getWeight())));
        mHeader.tvMpBarCode.setText(String.format("条码：%s", mProduct.getBar_code()));

        // Cleared first so a reload cannot duplicate images. A null detail list leaves the list
        // showing only the header.
        mImages.clear();
        if (mProduct.getDetail_images() != null) {
            mImages.addAll(mProduct.getDetail_images());
        }
        mAdapter.notifyDataSetChanged();
    }

    private String getStocksTip(int stocks) {
        // 0 gives "sold out", 1 to 9 give "stock is tight" and 10 or more give "plenty in stock".
        // Negative counts also fall into the below-10 branch and read as tight.
        if (stocks == 0) {
            return "告罄";
        } else if (stocks < 10) {
            return "库存紧张";
        } else {
            return "库存充足";
        }
    }
    @OnClick({R.id.title_left, R.id.tv_mspd_chat, R.id.tv_mspd_cart, R.id.tv_mspd_buy})
    public void onViewClicked(View view) {
        // title_left closes the screen. The other three ids lead to chat, add to cart and the buy
        // dialog.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_mspd_chat:
                toChat();
                break;
            case R.id.tv_mspd_cart:
                addCart();
                break;
            case R.id.tv_mspd_buy:
                showBuyCountDialog();
                break;
        }
    }
    private void toChat() {
        getIMStaff();
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        // Records the cart-button click with the analytics module before the request is sent.
        AnalysisModule.getInstance().statisticsOfNumber("集市广场_商品详情", "购物车", "点击", "购物车");
        // The button stays disabled while the request runs, which blocks repeat taps. It is
        // re-enabled in onNext whether the result is an error or a success, and when the request fails.
        tvMspdCart.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().editMarketSquareCartNumber(mProductId, 1, 1)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnError(throwable -> {
                  tvMspdCart.setEnabled(true);
                  mLoadingDialog.dismissLoadingSoon("");
              })
              .compose(RxLifecycleUtils.bindLifecycle(this))
              .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>() {
                  @Override
                  public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> marketSquareCartBeanBaseEntity) {
                      super.onNextWithCatchError(marketSquareCartBeanBaseEntity);
                      tvMspdCart.setEnabled(true);
                      mLoadingDialog.dismissLoadingSoon("");
                      // The button and dialog are restored before this check, so an error response
                      // also unlocks them. Only a non-error response shows the added-to-cart
                      // message.
                      if (marketSquareCartBeanBaseEntity.isError()) {
                          return;
                      }
                      showMsg("已加入购物车");
                  }
              });
    }

    /**
     * 弹出框选购数量
     */
    private void showBuyCountDialog() {
        // Records the buy-button click with the analytics module before the quantity dialog opens.
        AnalysisModule.getInstance().statisticsOfNumber("集市广场_商品详情", "立即购买", "点击", "立即购买");
        new MaterialDialog.Builder(this).title("购买数量").inputType(InputType.TYPE_CLASS_NUMBER)
                                        .input("请输入购买数量", "", new MaterialDialog.InputCallback() {
                                            @Override
                                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                                // Empty input and any parsed value below 1 both show
                                                // the same "quantity must be greater than 0" message
                                                // and start no order request.
                                                if (TextUtils.isEmpty(input)) {
                                                    showMsg("购买数量必须大于0");
                                                    return;
                                                }
                                                int number = NumberUtils.stringToInt(input.toString());
                                                if (number < 1) {
                                                    showMsg("购买数量必须大于0");
                                                    return;
                                                }
                                                initOrder(number);
                                            }
                                        }).show();
    }
    private void initOrder(int number) {
        // Disabled until a response or a failure arrives, so the order is not initialised twice.
        // No loading dialog is shown for this request.
        tvMspdBuy.setEnabled(false);
        NetApi.getInstance().moduleOne().initMarketSquareOrder(1, mProductId, number)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnError(throwable -> tvMspdBuy.setEnabled(true))
              .compose(RxLifecycleUtils.bindLifecycle(this))
              .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>() {
                  @Override
                  public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> marketSquareCartBeanBaseEntity) {
                      super.onNextWithCatchError(marketSquareCartBeanBaseEntity);
                      tvMspdBuy.setEnabled(true);
                      // The button is re-enabled even on an error response. Only a non-error
                      // response passes its data on, unchanged, to the confirm-order screen.
                      if (marketSquareCartBeanBaseEntity.isError()) {
                          return;
                      }
                      submitOrder(marketSquareCartBeanBaseEntity.getData());
                  }
              });
    }

    private void submitOrder(MarketSquareCartBean bean) {
        Intent intent = new Intent(this, MarketSquareConfirmOrderActivity.class);
        // Uses tvMspdBuy as a shared element under the transition name "order". The animation only
        // pairs it with a view given that same name on the next screen.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this, tvMspdBuy, "order");
        Bundle bundle = activityOptionsCompat.toBundle();
        intent.putExtra("kind", 1);
        intent.putExtra("data", bean);
        startActivity(intent, bundle);
    }
    private void getIMStaff() {
        // Returns until the product has loaded, because the request needs its shop and store ids.
        if (mProduct == null) {
            return;
        }
        NetApi.getInstance().moduleTwo().getChatSupportConfig(mProduct.getShop_id(), mProduct.getStore_id(), 2)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(RxLifecycleUtils.bindLifecycle(this))
              .doOnSubscribe(disposable -> showProgress())
              .doFinally(this::disProgress)
              .subscribe(new BaseSubscriber<BaseEntity<ImSupportBean>>(mContext) {
                  @Override
                  public void onNextWithCatchError(BaseEntity<ImSupportBean> bean) {
                      super.onNextWithCatchError(bean);
                      // Continues only on a success response that carries data. Any other result
                      // ends once the progress is hidden.
                      if (bean.isSuccess() && bean.data != null) {
                          postChatSource(bean.data);
                      }
                  }
              });
    }

    private void postChatSource(ImSupportBean data) {
    }
}
