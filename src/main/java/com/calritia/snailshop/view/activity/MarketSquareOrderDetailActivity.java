/*
 * Shows one market order, fetched by the id in the launching intent, and offers the actions that
 * fit its status. `init` runs the setup in order: it registers with EventBus, builds the product
 * list, wires item clicks and requests the order detail. The response goes into `mOrderBean` and
 * fills the views through `initOrder`. The two bottom buttons are labelled per status, and
 * `onViewClicked` hands their current label to `clickBtn`, which picks a dialog that calls the
 * cancel, complete or pay endpoint. An Alipay result comes back through a `PayUtil` observable,
 * while a WeChat result arrives later as an EventBus event that is accepted only while
 * `mWxPayPending` is set.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketOrderDetailBean;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PayUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareOrderProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *集市订单详情
 */

public class MarketSquareOrderDetailActivity extends BaseNewActivity {
    @BindView(R.id.tv_order_detail_store)
    TextView tvOrderDetailStore;
    @BindView(R.id.cl_order_detail_price)
    ConstraintLayout clOrderDetailPrice;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_order_detail_address)
    ImageView ivOrderDetailAddress;
    @BindView(R.id.tv_order_detail_name)
    TextView tvOrderDetailName;
    @BindView(R.id.tv_order_detail_phone)
    TextView tvOrderDetailPhone;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.rv_order_detail_products)
    RecyclerView rvOrderDetailProducts;
    @BindView(R.id.cl_order_detail_freight)
    ConstraintLayout clOrderDetailFreight;
    @BindView(R.id.tv_order_detail_product_price_tip)
    TextView tvOrderDetailProductPriceTip;
    @BindView(R.id.tv_order_detail_product_price)
    TextView tvOrderDetailProductPrice;
    @BindView(R.id.tv_order_detail_product_weight)
    TextView tvOrderDetailProductWeight;
    @BindView(R.id.tv_order_detail_product_freight)
    TextView tvOrderDetailProductFreight;
    @BindView(R.id.tv_order_detail_product_number)
    TextView tvOrderDetailProductNumber;
    @BindView(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber;
    @BindView(R.id.tv_order_detail_order_time)
    TextView tvOrderDetailOrderTime;
    @BindView(R.id.tv_order_detail_order_mark)
    TextView tvOrderDetailOrderMark;
    @BindView(R.id.cl_order_detail_order)
    ConstraintLayout clOrderDetailOrder;
    @BindView(R.id.tv_order_detail_payway)
    TextView tvOrderDetailPayway;
    @BindView(R.id.cl_order_detail_payway)
    ConstraintLayout clOrderDetailPayway;
    @BindView(R.id.cl_order_detail_pay)
    ConstraintLayout clOrderDetailPay;
    @BindView(R.id.iv_order_detail_bottom)
    ImageView ivOrderDetailBottom;
    @BindView(R.id.tv_order_detail_tip)
    TextView tvOrderDetaiTip;
    @BindView(R.id.tv_order_detail_orange)
    TextView tvOrderDetailOrange;
    @BindView(R.id.tv_order_detail_yellow)
    TextView tvOrderDetailYellow;
    @BindView(R.id.tv_order_detail_pay)
    TextView tvOrderDetailPay;
    @BindView(R.id.cl_order_detail_refund)
    ConstraintLayout clOrderDetailRefund;
    @BindView(R.id.tv_order_detail_refund_time)
    TextView tvOrderDetailRefundTime;
    @BindView(R.id.tv_order_detail_refund_price)
    TextView tvOrderDetailRefundPrice;
    @BindView(R.id.tv_order_detail_refund_type)
    TextView tvOrderDetailRefundType;
    @BindView(R.id.tv_order_detail_pay_tip)
    TextView tvOrderDetailPayTip;
    @BindView(R.id.iv_order_detail_type)
    ImageView ivOrderDetailType;
    @BindView(R.id.tv_order_detail_type_tip)
    TextView tvOrderDetailTypeTip;
    @BindView(R.id.ll_order_detail_type)
    LinearLayout llOrderDetailType;
    @BindView(R.id.tv_order_detail_freight_tip)
    TextView tvOrderDetailFreightTip;
    @BindView(R.id.tv_order_detail_freight_type)
    TextView tvOrderDetailFreightType;
    @BindView(R.id.tv_order_detail_freight_number)
    TextView tvOrderDetailFreightNumber;
    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @BindView(R.id.ll_order_detail_store)
    LinearLayout llOrderDetailStore;
    @BindView(R.id.tv_order_detail_type)
    TextView tvOrderDetailType;
    /**
     * Product rows shown by `mAdapter`. The adapter holds this same list instance, so `initOrder`
     * clears and refills it in place rather than assigning a new list.
     */
    private List<ProductBean> mProducts;
    private MarketSquareOrderProductAdapter mAdapter;
    /**
     * Order id read from the intent extra "order_id", 0 when the extra is absent. It is sent to
     * the detail, cancel, complete and pay requests, and `paySuccess`/`payError` open the result
     * page only when it is non-zero.
     */
    private int mOrderId;
    /**
     * Null until a detail response with data reaches `initOrder`. Product rows exist only after
     * that point, so the item click handler can read `getAction()` without a null check.
     */
    private MarketOrderDetailBean mOrderBean;
    /**
     * Set just before WeChat payment is launched and cleared by the first `WXPayResult` event that
     * follows, so that only one event is handled per launch.
     */
    private boolean mWxPayPending;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The order matters: `initView` creates `mLoadingDialog` before `getOrderDetail` shows it,
        // and `initRecycler` creates `mAdapter` before `initEvent` attaches the click listener to
        // it.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // This registration is needed for `WXPayResult` to receive WeChat payment results; it is
        // paired with the unregister in `onDestroy`.
        EventBus.getDefault().register(this);
        titleName.setText("订单详情");
        // Assigned here so that every request below can show and dismiss the same dialog.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new MarketSquareOrderProductAdapter(mProducts);
        rvOrderDetailProducts.setLayoutManager(new LinearLayoutManager(this));
        // Attaches the adapter to the RecyclerView, which displays `mProducts`.
        mAdapter.bindToRecyclerView(rvOrderDetailProducts);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Action 2 is the order type that `initOrder` labels as a request-to-buy order.
                // Its rows open the request detail page, and every other action opens the product
                // detail page, both keyed by `product_id`.
                if (mOrderBean.getAction() == 2) {
                    toRequestBuy(mProducts.get(position));
                } else {
                    toProduct(mProducts.get(position));
                }
            }
        });
    }

    private void initData() {
        mOrderId = getIntent().getIntExtra("order_id", 0);
        getOrderDetail();
    }

    private void toRequestBuy(ProductBean bean) {
        Intent intent = new Intent(this, MarketBuyDetailActivity.class);
        intent.putExtra("id", bean.getProduct_id());
        startActivity(intent);
    }

    private void toProduct(ProductBean bean) {
        // A null row is ignored here. `toRequestBuy` has no such check.
        if (bean == null){
            return;
        }
        Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", bean.getProduct_id());
        startActivity(intent);
    }

    private void getOrderDetail() {
        // Every outcome of this request dismisses the dialog: `onError` does, and so does
        // `onNextWithCatchError` before it checks the result.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .moduleOne()
                .getMarketOrderDetail(mOrderId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketOrderDetailBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketOrderDetailBean> entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");

                        // On an error flag or missing data the page keeps its layout defaults and
                        // `mOrderBean` stays null, so the buttons that need it do nothing.
                        if (entity.isError() || entity.getData() == null) {
                            return;
                        }
                        initOrder(entity.getData());
                    }
                });
    }

    private void initOrder(MarketOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Stored before any view is filled, because the click handlers, dialogs and payment
        // callbacks all read this field later.
        mOrderBean = bean;
        setAddress(mOrderBean.getOrder_address());
        // Clear, then add, then notify. Because the list is filled in place, a second call
        // replaces the rows instead of appending to them.
        mProducts.clear();
        if (mOrderBean.getProducts() != null) {
            mProducts.addAll(mOrderBean.getProducts());
        }
        mAdapter.notifyDataSetChanged();
        // Money and weight values go through `NumberUtils.saveTwo` before the currency sign or
        // unit is added. The freight line carries a leading "+".
        tvOrderDetailProductPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mOrderBean.getPrice())));
        tvOrderDetailProductWeight.setText(String.format("%sKG", NumberUtils.saveTwo(mOrderBean.getTotal_weight())));
        tvOrderDetailProductFreight.setText(String.format("+ ¥%s", NumberUtils.saveTwo(mOrderBean.getFreight_price())));
        tvOrderDetailProductNumber.setText(String.format("共%s件商品 合计：", mOrderBean.getProduct_number()));
        tvOrderDetailOrderNumber.setText(String.format("订单编号：%s", mOrderBean.getOrder_id()));
        // The order time is a timestamp formatted as date and time by `DataUtils.stampToDate`.
        tvOrderDetailOrderTime.setText(String.format("下单时间：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", mOrderBean.getOrder_time())));
        tvOrderDetailOrderMark.setText(String.format("订单备注：%s", mOrderBean.getMark()));
        tvOrderDetailPayway.setText(String.format("支付方式：%s", mOrderBean.getPay_way_name()));
        tvOrderDetailPay.setText(String.format("¥%s", NumberUtils.saveTwo(mOrderBean.getActual_price())));
        // The courier name and tracking number are filled only when distribution data exists.
        // Otherwise these views keep their layout text.
        if (mOrderBean.getOrder_distribution() != null) {
            tvOrderDetailFreightType.setText(String.format("快递公司：%s", mOrderBean.getOrder_distribution().getExp_name()));
            tvOrderDetailFreightNumber.setText(String.format("快递单号：%s", mOrderBean.getOrder_distribution().getNo()));
        }
        // Action 2 shows the "view request detail" link and labels the store as the accepting
        // store. Any other action hides the link and labels the store as the selling store.
        if (mOrderBean.getAction() == 2) {
            tvOrderDetailTypeTip.setVisibility(View.VISIBLE);
            ivOrderDetailType.setVisibility(View.VISIBLE);
            tvOrderDetailTypeTip.setText("查看求购详情");
            tvOrderDetailStore.setText(String.format("接单店铺：%s", mOrderBean.getStore_name()));
            tvOrderDetailType.setText(String.format("订单类型：%s", "求购单"));
        } else {
            tvOrderDetailTypeTip.setVisibility(View.GONE);
            ivOrderDetailType.setVisibility(View.GONE);
            tvOrderDetailStore.setText(String.format("购买店铺：%s", mOrderBean.getStore_name()));
            tvOrderDetailType.setText(String.format("订单类型：%s", "集市订单"));
        }

        // The status label from `GetActualValues.getPurchaseOrderStatus` is wrapped in a font tag
        // and rendered by `Html.fromHtml`, so only the status value is coloured.
        tvOrderDetailStatus.setText(Html.fromHtml(String.format("订单状态：%s", "<font color=\"#D72251\">"+GetActualValues.getPurchaseOrderStatus(mOrderBean.getStatus()))+"</font>"));
        // Each case only makes views visible and sets text. Statuses not listed here (for example
        // 5 or 6) leave every view as the layout defines it. The button texts set here also act as
        // the keys that `clickBtn` matches, so changing a label means changing `clickBtn` too.
        switch (mOrderBean.getStatus()) {
            // Status 1 (unpaid): shows the expiry notice and hides the payment-method row. The
            // yellow button reads "cancel order" and the orange one "pay".
            case 1: {
                tvOrderDetaiTip.setVisibility(View.VISIBLE);
                clOrderDetailPayway.setVisibility(View.GONE);
                tvOrderDetailYellow.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);

                tvOrderDetaiTip.setText(DefaultUtil.getString(mOrderBean.getExpire_notice()));
                tvOrderDetailPayTip.setText("需付款");
                tvOrderDetailYellow.setText("取消订单");
                tvOrderDetailOrange.setText("去付款");
                break;
            }
            // Status 2: only the orange button is shown, labelled as a refund request.
            case 2: {
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setText("申请退款");
                break;
            }
            // Status 3: shows the freight block and expiry notice. The yellow button requests a
            // return and the orange one confirms receipt.
            case 3: {
                tvOrderDetaiTip.setVisibility(View.VISIBLE);
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetaiTip.setText(DefaultUtil.getString(mOrderBean.getExpire_notice()));
                tvOrderDetailYellow.setText("申请退货");
                tvOrderDetailOrange.setText("确认收货");
                break;
            }
            // Status 4: freight block plus a single return-request button.
            case 4: {
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setText("申请退货");
                break;
            }
            // Statuses 7 and 8 both show the refund block: refund time, the amount as sent by the
            // server, and the order's payment method as the refund method.
            case 7:
            case 8: {
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                clOrderDetailRefund.setVisibility(View.VISIBLE);
                tvOrderDetailRefundTime.setText(String.format("退款时间：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", mOrderBean.getRefund_time())));
                tvOrderDetailRefundPrice.setText(String.format("退款金额：%s", mOrderBean.getRefund_price()));
                tvOrderDetailRefundType.setText(String.format("退款方式：%s", mOrderBean.getPay_way_name()));
                break;
            }
        }
        // This runs after the switch so that it overrides the freight block made visible by
        // statuses 3, 4, 7 and 8 whenever there is no shipping data.
        if(mOrderBean.getOrder_distribution() == null){
            clOrderDetailFreight.setVisibility(View.GONE);
        }
    }

    private void setAddress(ShopAddressBean userAddress) {
        // A null address leaves the name, phone and address views as they were.
        if (userAddress == null) {
            return;
        }
        tvOrderDetailName.setText(DefaultUtil.getString(userAddress.getName()));
        tvOrderDetailPhone.setText(DefaultUtil.getString(userAddress.getPhone()));
        // The four address parts are joined with no separator, each defaulting to "" on its own.
        tvOrderDetailAddress.setText(DefaultUtil.getString(userAddress.getProvince()) + DefaultUtil.getString(userAddress.getCity()) + DefaultUtil.getString(userAddress.getDistrict()) + DefaultUtil.getString(userAddress.getAddress()));
    }

    @OnClick({R.id.title_left, R.id.cl_order_detail_freight, R.id.tv_order_detail_orange, R.id.tv_order_detail_yellow, R.id.ll_order_detail_type, R.id.ll_order_detail_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left: {
                // Same exit path as the hardware back key in `onKeyDown`.
                finishIsOpenHome();
                break;
            }
            case R.id.cl_order_detail_freight: {
                toFreight();
                break;
            }
            case R.id.ll_order_detail_store: {
                toStore();
                break;
            }
            case R.id.ll_order_detail_type: {
                // This link does something only for action-2 orders. It opens the request detail
                // of the first product, because the whole order belongs to one request.
                if (mOrderBean != null && mOrderBean.getAction() == 2){
                    if (mProducts != null && mProducts.size() > 0) {
                        toRequestBuy(mProducts.get(0));
                    }
                }
                break;
            }
            case R.id.tv_order_detail_orange: {
                // The button's current text decides the action. For status 1, for example, the
                // orange button reads "去付款", so `clickBtn` opens the pay dialog.
                clickBtn(tvOrderDetailOrange.getText().toString());
                break;
            }
            case R.id.tv_order_detail_yellow: {
                clickBtn(tvOrderDetailYellow.getText().toString());
                break;
            }
        }
    }
    /**
     * 查看物流详情
     */
    private void toFreight() {
        // Nothing happens without shipping data; this also covers a click before the detail has
        // loaded.
        if (mOrderBean == null || mOrderBean.getOrder_distribution() == null) {
            return;
        }
        String url = "";
        // The first product's head image, if present, is passed as a thumbnail. Otherwise an empty
        // URL is sent.
        if (mOrderBean.getProducts() != null && mOrderBean.getProducts().size() > 0 && mOrderBean.getProducts().get(0).getHead_image() != null) {
            url = mOrderBean.getProducts().get(0).getHead_image().getImage_url();
        }
        // The courier code and tracking number come from the order's distribution record.
        FgFreightActivity.start(this, mOrderBean.getOrder_distribution().getExp_code(), mOrderBean.getOrder_distribution().getNo(), url);
    }

    private void toStore() {
        if (mOrderBean == null){
            return;
        }
        Intent intent = new Intent(this,MarketStoreHomeActivity.class);
        // Opens the seller's store by `sell_store_id`. A tap before the detail loads is ignored by
        // the null check above.
        intent.putExtra("store_id",mOrderBean.getSell_store_id());
        startActivity(intent);
    }

    private void clickBtn(String data) {
        // Labels must match the strings set in `initOrder` exactly, and a label with no case here
        // does nothing. Refund and return share one dialog and differ only in the word placed into
        // its text.
        switch (data) {
            case "取消订单": {
                showCancelDialog();
                break;
            }
            case "申请退款": {
                showRefundDialog("退款");
                break;
            }
            case "申请退货": {
                showRefundDialog("退货");
                break;
            }
            case "确认收货": {
                showReceivingGoodsDialog();
                break;
            }
            case "去付款": {
                showPayDialog();
                break;
            }
        }
    }

    /**
     * 取消订单
     */
    private void showCancelDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("温馨提示");
              // For action-2 orders the prompt warns about the daily and monthly cancellation
              // limits shown in its text. All other orders get a plain confirmation.
              if (mOrderBean != null && mOrderBean.getAction() == 2){
                  builder.content("求购单每日仅可取消2次，每月最多取消30次，是否确认取消求购？");
              }else {
                  builder.content("是否确认取消订单？");
              }
        builder.negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancels by `mOrderId` from the intent, not by the id inside
                        // `mOrderBean`.
                        cancelOrder(mOrderId);
                    }
                })
                .show();
    }

    private void cancelOrder(int orderId) {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne()
                .cancelMarketOrder(orderId, 0,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError()) {
                            return;
                        }
                        // On success both market list screens are told to refresh before this page
                        // reports `RESULT_OK` and closes. On an error flag the page stays open.
                        EventBus.getDefault().post(new EventTags.MarketSquareListRefresh());
                        EventBus.getDefault().post(new EventTags.MarketBuyListRefresh());
                        showMsg("取消订单成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**退款
     * @param type 退款、退货
     */
    private void showRefundDialog(String type) {
        // Refunds and returns are not submitted from here. Confirming only starts a phone call to
        // the seller through `callBrand`.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("%s需要您先联系卖家沟通说明情况 ，是否现在联系卖家？",type))
                .negativeText("不，谢谢")
                .positiveText("是的，联系")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        callBrand();
                    }
                }).show();
    }

    /**联系品牌商*/
    private void callBrand() {
        // A missing order or an empty store phone shows a notice instead of dialling.
        if(mOrderBean == null || TextUtils.isEmpty(mOrderBean.getStore_phone())){
            showMsg("该品牌商暂未设置联系电话");
            return;
        }
        // Hands the store phone number to `ActivityJump.callPhone`.
        ActivityJump.callPhone(this, mOrderBean.getStore_phone());
    }
    /**确认收货*/
    private void showReceivingGoodsDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认收货？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Confirms receipt for `mOrderId`.
                        receivingGoods(mOrderId);
                    }
                }).show();
    }
    /**
     * 确认收货
     *
     * @param orderId 订单id
     */
    private void receivingGoods(int orderId) {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne()
                .completeMarketOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError()) {
                            return;
                        }
                        // Same success sequence as cancellation: refresh both lists, set
                        // `RESULT_OK`, close.
                        EventBus.getDefault().post(new EventTags.MarketSquareListRefresh());
                        EventBus.getDefault().post(new EventTags.MarketBuyListRefresh());
                        showMsg("收货成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
    /**
     * 支付
     */
    private void showPayDialog() {
        new MaterialDialog.Builder(this)
                .items("支付宝", "微信")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The loading dialog opens here, before the pay request. On WeChat's
                        // success path it stays open until `WXPayResult` dismisses it.
                        mLoadingDialog.showLoading("请稍等～");
                        // Item 0 is Alipay and item 1 is WeChat, in the order the items are listed
                        // above.
                        if (which == 0) {
                            payFromOther("alipay");
                        } else if (which == 1) {
                            payFromOther("wechat");
                        }
                    }
                })
                .show();
    }
    /**
     * 支付订单（支付宝、微信）
     */
    private void payFromOther(String payType) {
        NetApi.getInstance().moduleOne()
                .payMarketSquareOrder(Collections.singletonList(mOrderId), payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PayInfo>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PayInfo> wxPayInfo) {
                        super.onNextWithCatchError(wxPayInfo);
                        // Only this failure path dismisses the loading dialog here. On success it
                        // stays open while `startPay` runs the payment.
                        if (wxPayInfo.isError() || wxPayInfo.getData() == null) {
                            mLoadingDialog.dismissLoadingSoon("");
                            return;
                        }
                        startPay(payType, wxPayInfo.getData());
                    }
                });
    }
    /**
     * 调起支付
     *
     * @param payType 支付方式（alipay、wechat）
     * @param wxPayInfo 支付信息
     */
    private void startPay(String payType, PayInfo wxPayInfo) {
        // Alipay reports its result through the observable returned by `PayUtil`: true leads to
        // `paySuccess`, false to a failure message and `payError`.
        if ("alipay".equals(payType)) {//支付宝
            PayUtil.payFromAlipay(this, wxPayInfo)
                    .subscribe(new BaseSubscriber<Boolean>(mContext) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mLoadingDialog.dismissLoadingSoon("");
                        }

                        @Override
                        public void onNextWithCatchError(Boolean orderAliPay) {
                            super.onNextWithCatchError(orderAliPay);
                            if (orderAliPay) {
                                paySuccess();
                            } else {
                                showMsg("支付失败");
                                payError();
                            }
                            mLoadingDialog.dismissLoadingSoon("");
                        }
                    });
        } else {//微信
            // The flag is set before launching, because the result comes back later as an event
            // and `WXPayResult` ignores events while the flag is clear.
            mWxPayPending = true;
            PayUtil.payFromWx(this, wxPayInfo);
        }
    }
    /**
     * 微信本地回调
     *
     * @param event 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent event) {
        // Only results for a WeChat payment started from this page are handled here.
        if (!mWxPayPending) {
            return;
        }
        mWxPayPending = false;
        // A code of 0 counts as success; any other value is handled as a failure.
        if (event.code == 0) {
            paySuccess();
        } else {
            showMsg("支付失败");
            payError();
        }
        mLoadingDialog.dismissLoadingSoon("");
    }
    /**
     * 支付失败
     */
    private void payError() {
        // Opens the result page marked as failed with the order's actual price, then closes this
        // page. This path is reachable only from the status-1 pay button, so `mOrderBean` is
        // already loaded.
        if (mOrderId != 0) {
            MarketOrderResultActivity.start(this, new ArrayList<>(Collections.singletonList(mOrderId)), mOrderBean.getActual_price(), false);
            finish();
        }
    }
    /**
     * 支付成功
     */
    private void paySuccess() {
        // Same as `payError` but marks the result page as successful. The success message is shown
        // even when `mOrderId` is 0 and no page is opened.
        showMsg("支付成功");
        if (mOrderId != 0) {
            MarketOrderResultActivity.start(this, new ArrayList<>(Collections.singletonList(mOrderId)), mOrderBean.getActual_price(), true);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key routes it through `finishIsOpenHome`, matching the title bar's
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in `initView`, so no further payment events are
        // delivered to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
