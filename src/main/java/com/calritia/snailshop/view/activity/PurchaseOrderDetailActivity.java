/*
 * Shows one purchase order fetched by the id passed in the "order_id" intent extra, and offers the
 * actions its status allows. The flow runs init, then getOrderDetail, then initOrder, which fills
 * the views and chooses the visible buttons from the status code. Button clicks pass the button's
 * own label to clickBtn, which opens a dialog and then calls the cancel, receive, pay or
 * call-seller path. Payment uses the funds account, Alipay or a WeChat EventBus callback, and
 * every path ends in paySuccess or payError. The EventBus registration made in initView is
 * released in onDestroy, and mWxPayPending links startPay to WXPayResult.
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
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseOrderDetailBean;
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
import com.calritia.snailshop.view.adapter.PurchaseOrderDetailProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseOrderDetailActivity extends BaseNewActivity {
    @BindView(R.id.iv_order_detail_address)
    ImageView ivOrderDetailAddress;
    @BindView(R.id.tv_order_detail_name)
    TextView tvOrderDetailName;
    @BindView(R.id.tv_order_detail_phone)
    TextView tvOrderDetailPhone;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.cl_order_detail_order)
    ConstraintLayout clOrderDetailOrder;
    @BindView(R.id.rv_order_detail_products)
    RecyclerView rvOrderDetailProducts;
    @BindView(R.id.tv_order_detail_product_weight)
    TextView tvOrderDetailProductWeight;
    @BindView(R.id.tv_order_detail_product_price)
    TextView tvOrderDetailProductPrice;
    @BindView(R.id.tv_order_detail_product_freight)
    TextView tvOrderDetailProductFreight;
    @BindView(R.id.tv_order_detail_product_number)
    TextView tvOrderDetailProductNumber;
    @BindView(R.id.cl_order_detail_price)
    ConstraintLayout clOrderDetailPrice;
    @BindView(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber;
    @BindView(R.id.tv_order_detail_order_time)
    TextView tvOrderDetailOrderTime;
    @BindView(R.id.tv_order_detail_order_mark)
    TextView tvOrderDetailOrderMark;
    @BindView(R.id.tv_order_detail_payway)
    TextView tvOrderDetailPayway;
    @BindView(R.id.cl_order_detail_payway)
    ConstraintLayout clOrderDetailPayway;
    @BindView(R.id.tv_order_detail_pay)
    TextView tvOrderDetailPay;
    @BindView(R.id.cl_order_detail_pay)
    ConstraintLayout clOrderDetailPay;
    @BindView(R.id.tv_order_detail_product_price_tip)
    TextView tvOrderDetailProductPriceTip;
    @BindView(R.id.ll_order_detail_brand)
    LinearLayout llOrderDetailBrand;
    @BindView(R.id.iv_order_detail_bottom)
    ImageView ivOrderDetailBottom;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_order_detail_freight_type)
    TextView tvOrderDetailFreightType;
    @BindView(R.id.tv_order_detail_freight_number)
    TextView tvOrderDetailFreightNumber;
    @BindView(R.id.cl_order_detail_freight)
    ConstraintLayout clOrderDetailFreight;
    @BindView(R.id.cl_order_detail_refund)
    ConstraintLayout clOrderDetailRefund;
    @BindView(R.id.tv_order_detail_refund_price)
    TextView tvOrderDetailRefundPrice;
    @BindView(R.id.tv_order_detail_refund_time)
    TextView tvOrderDetailRefundTime;
    @BindView(R.id.tv_order_detail_brand)
    TextView tvOrderDetailBrand;
    @BindView(R.id.tv_order_detail_orange)
    TextView tvOrderDetailOrange;
    @BindView(R.id.tv_order_detail_yellow)
    TextView tvOrderDetailYellow;
    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @BindView(R.id.tv_order_detail_pay_tip)
    TextView tvOrderDetailPayTip;
    @BindView(R.id.tv_order_detail_refund_type)
    TextView tvOrderDetailRefundType;
    @BindView(R.id.tv_order_detail_freight_tip)
    TextView tvOrderDetailFreightTip;
    /**
     * Holds the last order loaded from the server and stays null until the first good detail
     * response. The brand, freight, pay-result and call-seller paths all check it for null.
     */
    private PurchaseOrderDetailBean mOrderBean;

    /**
     * Shared with mAdapter from initRecycler onward. initOrder clears and refills this same list
     * and never reassigns it.
     */
    private List<ProductBean> mProducts;
    private PurchaseOrderDetailProductAdapter mAdapter;
    /**
     * Read once from the intent in initData. A missing extra leaves it at 0, and showPayDialog
     * then refuses to open.
     */
    private int mOrderId;
    /**
     * Set only when a WeChat payment is launched and cleared on the first WXPayResult after that,
     * so a WeChat result event that arrives while nothing is pending has no effect here.
     */
    private boolean mWxPayPending;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_order_detail;
    }



    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The order matters: initView creates mLoadingDialog and initRecycler creates mProducts
        // and mAdapter, and the request started in initData needs both, so initData must stay
        // last.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Registered here so WXPayResult can receive events. onDestroy unregisters it to match.
        EventBus.getDefault().register(this);
        titleName.setText("订单详情");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        // The list handed to the adapter is created once here. initOrder changes its contents
        // instead of replacing it.
        mProducts = new ArrayList<>();
        mAdapter = new PurchaseOrderDetailProductAdapter(mProducts);
        rvOrderDetailProducts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvOrderDetailProducts);
    }


    private void initData() {
        // Uses 0 as the fallback value. The detail request is still sent with that id.
        mOrderId = getIntent().getIntExtra("order_id", 0);
        getOrderDetail();
    }

    private void getOrderDetail() {
        mLoadingDialog.showLoading("请稍等～");
        // Runs the request on the io scheduler and delivers results on the main thread. It is
        // bound to this activity's lifecycle, so callbacks stop with the page and the views can be
        // touched safely inside them.
        NetApi.getInstance().moduleOne().getPurchaseOrderDetail(mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseOrderDetailBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading dialog is dismissed on failure as well, so it never stays
                        // open after an error.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseOrderDetailBean> purchaseOrderDetailBeanBaseEntity) {
                        super.onNextWithCatchError(purchaseOrderDetailBeanBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error flag or a null payload leaves the page as it was and shows no
                        // order data.
                        if(purchaseOrderDetailBeanBaseEntity.isError() || purchaseOrderDetailBeanBaseEntity.getData() == null){
                            return;
                        }
                        initOrder(purchaseOrderDetailBeanBaseEntity.getData());
                    }
                });
    }

    /**
     * Fills every section from one detail bean and saves it in mOrderBean for the later click
     * handlers. The status switch at the end decides which buttons and sections appear.
     */
    private void initOrder(PurchaseOrderDetailBean purchaseOrderDetailBean) {
        if(purchaseOrderDetailBean == null){
            return;
        }
        mOrderBean = purchaseOrderDetailBean;
        setAddress(mOrderBean.getOrder_address());
        // Cleared before the addAll, so a reload replaces the product rows instead of adding to
        // them. A null product list leaves the recycler empty.
        mProducts.clear();
        if(mOrderBean.getProducts() != null){
            mProducts.addAll(mOrderBean.getProducts());
        }
        mAdapter.notifyDataSetChanged();
        // Price, weight, freight and amount paid all go through NumberUtils.saveTwo. The refund
        // amount set further down is inserted without it.
        tvOrderDetailProductPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mOrderBean.getPrice())));
        tvOrderDetailProductWeight.setText(String.format("%sKG", NumberUtils.saveTwo(mOrderBean.getTotal_weight())));
        tvOrderDetailProductFreight.setText(String.format("+ ¥%s", NumberUtils.saveTwo(mOrderBean.getFreight_price())));
        tvOrderDetailProductNumber.setText(String.format("共%s件商品 合计：", mOrderBean.getProduct_number()));
        tvOrderDetailOrderNumber.setText(String.format("订单编号：%s", mOrderBean.getOrder_id()));
        tvOrderDetailOrderTime.setText(String.format("下单时间：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", mOrderBean.getOrder_time())));
        tvOrderDetailOrderMark.setText(String.format("订单备注：%s", mOrderBean.getMark()));
        tvOrderDetailPayway.setText(String.format("支付方式：%s", mOrderBean.getPay_way_name()));
        tvOrderDetailPay.setText(String.format("¥%s", NumberUtils.saveTwo(mOrderBean.getActual_price())));
        // The courier name and tracking number are filled only when distribution data exists.
        // Whether that section is visible is decided separately by the status switch.
        if(mOrderBean.getOrder_distribution() != null){
            tvOrderDetailFreightType.setText(String.format("快递公司：%s", mOrderBean.getOrder_distribution().getExp_name()));
            tvOrderDetailFreightNumber.setText(String.format("快递单号：%s", mOrderBean.getOrder_distribution().getNo()));
        }
        tvOrderDetailBrand.setText(String.format("品牌商：%s", mOrderBean.getBrand_name()));
        // Html.fromHtml renders the font tag, so only the status text is shown in colour, with the
        // prefix in the normal text colour.
        tvOrderDetailStatus.setText(Html.fromHtml(String.format("订单状态：<font color=\"#D72251\">%s</font>", GetActualValues.getPurchaseOrderStatus(mOrderBean.getStatus()))));

        // Only statuses 1, 2, 3, 4 and 7 change which views are visible. Any other code leaves the
        // layout's default visibility and shows no action buttons.
        switch (mOrderBean.getStatus()){
            // Hides the payment method row and shows both buttons: the yellow one cancels and the
            // orange one pays.
            case 1:
                clOrderDetailPayway.setVisibility(View.GONE);
                tvOrderDetailYellow.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetailPayTip.setText("需付款");
                tvOrderDetailYellow.setText("取消订单");
                tvOrderDetailOrange.setText("去付款");
                break;
            // Only the orange button is shown, and it is labelled to cancel the order.
            case 2:
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setText("取消订单");
                break;
            // Shows the freight section together with two buttons, a yellow one to request a
            // return and an orange one to confirm receipt.
            case 3:
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setText("申请退货");
                tvOrderDetailOrange.setText("确认收货");
                break;
            // Shows the freight section and only the yellow return button.
            case 4:
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setText("申请退货");
                break;
            // Shows the freight and refund sections. The refund method text reuses the order's pay
            // method name.
            case 7:
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                clOrderDetailRefund.setVisibility(View.VISIBLE);
                tvOrderDetailRefundTime.setText(String.format("退款时间：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", mOrderBean.getRefund_time())));
                tvOrderDetailRefundPrice.setText(String.format("退款金额：%s", mOrderBean.getRefund_price()));
                tvOrderDetailRefundType.setText(String.format("退款方式：%s", mOrderBean.getPay_way_name()));
                break;
            default:
                break;
        }

    }

    /**
     * A null address skips the whole block, and the name, phone and address views keep the text
     * from the layout.
     */
    private void setAddress(ShopAddressBean address) {
        if(address == null){
            return;
        }
        tvOrderDetailName.setText(DefaultUtil.getString(address.getName()));
        tvOrderDetailPhone.setText(DefaultUtil.getString(address.getPhone()));
        // Each part goes through DefaultUtil on its own, so a missing part is left out rather than
        // shown as the text "null".
        tvOrderDetailAddress.setText(DefaultUtil.getString(address.getProvince()) + DefaultUtil.getString(address.getCity()) + DefaultUtil.getString(address.getDistrict()) + DefaultUtil.getString(address.getAddress()));
    }

    private void initEvent() {
    }

    /**
     * Both coloured buttons share one dispatch. What they do is chosen by their current label
     * text, not by their view id, because each status puts a different action on the same button.
     */
    @OnClick({R.id.title_left, R.id.cl_order_detail_freight, R.id.ll_order_detail_brand, R.id.tv_order_detail_yellow, R.id.tv_order_detail_orange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.cl_order_detail_freight:
                //查看物流
                if (mOrderBean != null && mOrderBean.getOrder_distribution() != null) {
                    // The logo falls back to an empty string when the first product or its logo
                    // list is missing or empty. For example, products [A with logos [x, y], B]
                    // gives x.
                    String logo = "";
                    if (mOrderBean.getProducts() != null && mOrderBean.getProducts().size() > 0 && mOrderBean.getProducts().get(0).getLogos() != null && mOrderBean.getProducts().get(0).getLogos().size() > 0) {
                        logo = mOrderBean.getProducts().get(0).getLogos().get(0);
                    }
                    // Opens the tracking page with the courier code and tracking number of the
                    // loaded order. The click does nothing until an order with distribution data
                    // has loaded.
                    FgFreightActivity.start(this, mOrderBean.getOrder_distribution().getExp_code(), mOrderBean.getOrder_distribution().getNo(), logo);
                }
                break;
            case R.id.tv_order_detail_orange:
                // The label set in initOrder is what clickBtn switches on, so any label text
                // changed there has to be changed in clickBtn too.
                clickBtn(tvOrderDetailOrange.getText().toString());
                break;
            case R.id.tv_order_detail_yellow:
                clickBtn(tvOrderDetailYellow.getText().toString());
                break;
            case R.id.ll_order_detail_brand:
                toBrand();
                break;
            default:
                break;
        }
    }

    /**
     * The brand id comes from the loaded order. The tap is ignored until an order has loaded.
     */
    private void toBrand() {
        if(mOrderBean == null){
            return;
        }
        Intent intent = new Intent(this, BrandProductPurchaseActivity.class);
        intent.putExtra("brand_id", mOrderBean.getBrand_id());
        startActivity(intent);
    }

    /**
     * Matches the exact label strings set in initOrder. A label that matches no case does nothing.
     */
    private void clickBtn(String tip) {
        switch (tip) {
            case "取消订单":
                showCancelDialog();
                break;
            case "确认收货":
                showReceivingGoodsDialog();
                break;
            case "去付款":
                showPayDialog();
                break;
            case "申请退货":
                showRefundDialog();
                break;
            default:
                break;
        }
    }

    private void showCancelDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认取消订单？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Uses mOrderId from the intent, not the id inside the loaded bean.
                        cancelOrder(mOrderId);
                    }
                })
                .show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int orderId) {
        // Shows the loading dialog before the request, and both callbacks dismiss it.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().cancelPurchaseOrder(orderId)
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
                        if(baseEntity.isError()){
                            return;
                        }
                        // On success it posts a refresh event for listeners of the purchase order
                        // list and then closes this page. An error response keeps the page open.
                        EventBus.getDefault().post(new EventTags.PurchaseOrderListRefresh());
                        showMsg("取消订单成功");
                        finish();
                    }
                });
    }

    /**
     * 退货
     */
    private void showRefundDialog() {
        // Confirming does not start a server request. It only goes on to the phone call through
        // callBrand.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("退货需要您先联系卖家沟通说明情况 ，卖家同意后可直接在软件上给您退回订单金额，是否现在联系卖家？")
                .negativeText("不，谢谢")
                .positiveText("是的，联系")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        callBrand();
                    }
                })
                .show();
    }

    private void callBrand() {
        // Shows a message and stops when no order has loaded or the brand phone is empty.
        // Otherwise the number is passed to ActivityJump.callPhone.
        if(mOrderBean == null || TextUtils.isEmpty(mOrderBean.getBrand_phone())){
            showMsg("该品牌商暂未设置联系电话");
            return;
        }
        ActivityJump.callPhone(this, mOrderBean.getBrand_phone());
    }

    /**
     * 收货
     */
    private void showReceivingGoodsDialog() {
        // Works the same way as the cancel dialog, but confirming calls receivingGoods.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认收货？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        receivingGoods(mOrderId);
                    }
                })
                .show();
    }

    /**
     * 收货
     */
    private void receivingGoods(int orderId) {
        // Follows the same steps as cancelOrder: on success it posts the list refresh event, shows
        // a message and finishes.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().receivingGoodsPurchaseOrder(orderId)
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
                        if(baseEntity.isError()){
                            return;
                        }
                        EventBus.getDefault().post(new EventTags.PurchaseOrderListRefresh());
                        showMsg("收货成功");
                        finish();
                    }
                });
    }

    /**
     * 付款
     */
    private void showPayDialog() {
        // Stops before any dialog when no order id came in with the intent.
        if(mOrderId == 0){
            return;
        }
        // The list position decides the payment route: 0 pays from the funds account, 1 is Alipay
        // and 2 is WeChat, sent as the type strings "alipay" and "wechat".
        new MaterialDialog.Builder(this)
                .items("资金账户", "支付宝", "微信")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The loading dialog is shown once here for all three routes, and each
                        // route's own callbacks are responsible for dismissing it.
                        mLoadingDialog.showLoading("请稍等～");
                        if(position == 0){
                            payFromFunds(mOrderId);
                        }else if(position == 1){
                            payFromOther(mOrderId, "alipay");
                        }else if(position == 2){
                            payFromOther(mOrderId, "wechat");
                        }
                    }
                })
                .show();

    }

    /**
     * Does not show the loading dialog itself, because the caller in showPayDialog already has.
     */
    private void payFromFunds(int orderId) {
        NetApi.getInstance().moduleOne().payPurchaseFromFunds(orderId)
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
                        // An error flag or a null payload counts as a failed payment and opens the
                        // failure result page.
                        if(baseEntity.isError() || baseEntity.getData() == null){
                            mLoadingDialog.dismissLoadingSoon("");
                            payError();
                            return;
                        }
                        // paySuccess starts the result page before the loading dialog is
                        // dismissed.
                        paySuccess();
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                });
    }

    /**
     * Asks the server for third-party payment parameters. An error or empty response only
     * dismisses the loading dialog, with no failure page.
     */
    private void payFromOther(int orderId, String type) {
        NetApi.getInstance().moduleOne().payPurchaseFromOther(orderId, type)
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
                    public void onNextWithCatchError(BaseEntity<PayInfo> payInfoBaseEntity) {
                        super.onNextWithCatchError(payInfoBaseEntity);
                        if(payInfoBaseEntity.isError() || payInfoBaseEntity.getData() == null){
                            mLoadingDialog.dismissLoadingSoon("");
                            return;
                        }
                        // Leaves the loading dialog showing. startPay or WXPayResult dismisses it
                        // when the payment result comes back.
                        startPay(type, payInfoBaseEntity.getData());
                    }
                });
    }

    /**
     * Any type other than "alipay" takes the WeChat branch.
     */
    private void startPay(String type, PayInfo payInfo) {
        if("alipay".equals(type)){
            PayUtil.payFromAlipay(this, payInfo)
                    .subscribe(new BaseSubscriber<Boolean>(mContext) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mLoadingDialog.dismissLoadingSoon("");
                        }

                        @Override
                        public void onNextWithCatchError(Boolean aBoolean) {
                            super.onNextWithCatchError(aBoolean);
                            // The Boolean emitted by PayUtil.payFromAlipay is the success flag.
                            // true opens the success page and false shows a message and then the
                            // failure page.
                            if(aBoolean){
                                paySuccess();
                            }else{
                                showMsg("支付失败");
                                payError();
                            }
                            mLoadingDialog.dismissLoadingSoon("");
                        }
                    });
        }else{
            // Set before the WeChat payment is launched, because its result comes back later
            // through an EventBus WXPayResultEvent and not as a return value.
            mWxPayPending = true;
            PayUtil.payFromWx(this, payInfo);
        }
    }

    /**
     * 微信回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent event) {
        // Only results for a WeChat payment started from this page are handled here.
        if (!mWxPayPending) {
            return;
        }
        // Cleared before handling, so a second event for the same payment is ignored.
        mWxPayPending = false;
        // A code of 0 means success.
        if (event.code == 0) {
            paySuccess();
        } else {
            showMsg("支付失败");
            payError();
        }
        // This dismisses the loading dialog that showPayDialog opened for the WeChat route.
        mLoadingDialog.dismissLoadingSoon("");
    }

    /**
     * Opens the result page with false. It does nothing when no order has loaded.
     */
    private void payError() {
        if(mOrderBean != null){
            PurchaseOrderResultActivity.start(this, mOrderBean.getOrder_id(), mOrderBean.getActual_price(), false);
        }
    }

    /**
     * The success message is shown even when no order has loaded, but the result page is opened
     * only when one has.
     */
    private void paySuccess() {
        showMsg("支付成功");
        if(mOrderBean != null){
            PurchaseOrderResultActivity.start(this, mOrderBean.getOrder_id(), mOrderBean.getActual_price(), true);
        }

    }

    /**
     * The hardware back key goes through the same finishIsOpenHome as the title bar's back view,
     * so both exits behave the same.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            // Returning true marks the key as handled, so the default back handling does not run
            // as well.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView.
        EventBus.getDefault().unregister(this);
    }
}
