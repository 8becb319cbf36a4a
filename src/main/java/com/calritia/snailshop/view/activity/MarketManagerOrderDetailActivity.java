/*
 * Shows one market order to the seller who manages it and lets them cancel, refund or ship it. The
 * order id comes from the launching Intent and is fetched from NetApi, then initOrder fills the
 * views and the shared product list that backs the adapter. The order's status decides which
 * action buttons appear and what text they carry. A click on a button sends that text to clickBtn,
 * which opens a confirmation dialog or the delivery picker. Each successful action posts
 * MarketManagerListRefresh on EventBus and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareOrderProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ButterKnife binds the fields below from the layout that getContentViewId returns, so they are
 * set before init runs.
 */
public class MarketManagerOrderDetailActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @BindView(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber;
    @BindView(R.id.cl_order_detail_order)
    ConstraintLayout clOrderDetailOrder;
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
    @BindView(R.id.tv_order_detail_product_price)
    TextView tvOrderDetailProductPrice;
    @BindView(R.id.tv_order_detail_tip)
    TextView tvOrderDetaiTip;
    @BindView(R.id.tv_order_detail_product_weight)
    TextView tvOrderDetailProductWeight;
    @BindView(R.id.tv_order_detail_product_price_tip)
    TextView tvOrderDetailProductPriceTip;
    @BindView(R.id.tv_order_detail_product_freight)
    TextView tvOrderDetailProductFreight;
    @BindView(R.id.tv_order_detail_product_number)
    TextView tvOrderDetailProductNumber;
    @BindView(R.id.ll_order_detail_type)
    LinearLayout llOrderDetailType;
    @BindView(R.id.iv_order_detail_bottom)
    ImageView ivOrderDetailBottom;
    @BindView(R.id.tv_order_detail_order_time)
    TextView tvOrderDetailOrderTime;
    @BindView(R.id.tv_order_detail_order_mark)
    TextView tvOrderDetailOrderMark;
    @BindView(R.id.tv_order_detail_payway)
    TextView tvOrderDetailPayway;
    @BindView(R.id.cl_order_detail_payway)
    ConstraintLayout clOrderDetailPayway;
    @BindView(R.id.tv_order_detail_pay_tip)
    TextView tvOrderDetailPayTip;
    @BindView(R.id.tv_order_detail_pay)
    TextView tvOrderDetailPay;
    @BindView(R.id.cl_order_detail_pay)
    ConstraintLayout clOrderDetailPay;
    @BindView(R.id.tv_order_detail_freight_type)
    TextView tvOrderDetailFreightType;
    @BindView(R.id.tv_order_detail_freight_number)
    TextView tvOrderDetailFreightNumber;
    @BindView(R.id.tv_order_detail_freight_tip)
    TextView tvOrderDetailFreightTip;
    @BindView(R.id.cl_order_detail_freight)
    ConstraintLayout clOrderDetailFreight;
    @BindView(R.id.tv_order_detail_refund_time)
    TextView tvOrderDetailRefundTime;
    @BindView(R.id.tv_order_detail_refund_price)
    TextView tvOrderDetailRefundPrice;
    @BindView(R.id.tv_order_detail_refund_type)
    TextView tvOrderDetailRefundType;
    @BindView(R.id.cl_order_detail_refund)
    ConstraintLayout clOrderDetailRefund;
    @BindView(R.id.tv_order_detail_type)
    TextView tvOrderDetailType;
    @BindView(R.id.iv_order_detail_type)
    ImageView ivOrderDetailType;
    @BindView(R.id.tv_order_detail_type_tip)
    TextView tvOrderDetailTypeTip;
    @BindView(R.id.cl_order_detail_price)
    ConstraintLayout clOrderDetailPrice;
    @BindView(R.id.tv_order_detail_yellow)
    TextView tvOrderDetailYellow;
    @BindView(R.id.tv_order_detail_orange)
    TextView tvOrderDetailOrange;

    /**
     * Stays null until the first successful detail load. Click handlers that read it must check
     * for null, or only be reachable once it is set.
     */
    private MarketOrderDetailBean mOrderBean;
    /**
     * The same list instance is handed to the adapter in initRecycler. Refill it in place with
     * clear and addAll, then notify; assigning a new list would leave the adapter showing stale
     * rows.
     */
    private List<ProductBean> mProducts;

    private MarketSquareOrderProductAdapter mAdapter;
    /**
     * Read from the "order_id" extra and defaults to 0 when it is absent. Every network call here
     * uses it.
     */
    private int mOrderId;
    /**
     * Request code for the delivery picker. onActivityResult compares against it to tell that
     * result apart from others.
     */
    private final int REQ_DELIVER = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_manager_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("订单详情");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        // The adapter holds the same mProducts reference, so initOrder refreshes the rows by
        // mutating this list.
        mAdapter = new MarketSquareOrderProductAdapter(mProducts);
        rvOrderDetailProducts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvOrderDetailProducts);
    }

    private void initEvent() {
        // Rows only exist after initOrder has set mOrderBean, so reading it inside this listener
        // cannot find it null.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Orders with action 2 are labelled as request-to-buy orders in initOrder and open
                // the request detail screen. Every other order opens the square product detail for
                // the tapped product.
                if (mOrderBean.getAction() == 2) {
                    toRequestBuy(mProducts.get(position));
                } else {
                    toProduct(mProducts.get(position));
                }
            }
        });
    }


    private void initData() {
        // Falls back to 0 when the extra is missing, so the request still goes out with that id.
        mOrderId = getIntent().getIntExtra("order_id", 0);
        getOrderDetail();
    }

    private void toRequestBuy(ProductBean productBean) {
        Intent intent = new Intent(this, MarketBuyDetailActivity.class);
        intent.putExtra("id", productBean.getProduct_id());
        startActivity(intent);
    }


    private void toProduct(ProductBean product) {
        // Guards against a null product, unlike toRequestBuy, which reads the product id directly.
        if (product == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", product.getProduct_id());
        startActivity(intent);
    }

    private void getOrderDetail() {
        // The loading dialog is dismissed in both callbacks before any other check, so it also
        // closes when the server reports an error or returns no data.
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // can touch views. The lifecycle binding ties the subscription to this activity.
        NetApi.getInstance().moduleOne().getMarketOrderDetail(mOrderId, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity<MarketOrderDetailBean>>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity<MarketOrderDetailBean> bean) {
                super.onNextWithCatchError(bean);
                mLoadingDialog.dismissLoadingSoon("");
                // An error entity or empty data leaves the screen as it is, with mOrderBean still
                // null.
                if (bean.isError()) { return; }
                if (bean.getData() == null) { return; }
                initOrder(bean.getData());
            }
        });
    }

    /**
     * Writes every field straight from the bean. Views are only ever made visible here, never
     * hidden again, except the freight block at the end, so the layout's initial state decides
     * what stays hidden for statuses that are not listed.
     */
    private void initOrder(MarketOrderDetailBean bean) {
        if (bean == null) { return; }
        mOrderBean = bean;
        // setAddress returns early on a null address, so the address views keep whatever they held
        // before.
        setAddress(mOrderBean.getOrder_address());
        // Clearing first keeps the rows from doubling if this method runs again. A null product
        // list leaves the table empty.
        mProducts.clear();
        if (mOrderBean.getProducts() != null) {
            mProducts.addAll(mOrderBean.getProducts());
        }
        mAdapter.notifyDataSetChanged();
        tvOrderDetailProductPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mOrderBean.getPrice())));
        tvOrderDetailProductWeight.setText(String.format("%sKG", NumberUtils.saveTwo(mOrderBean.getTotal_weight())));
        tvOrderDetailProductFreight.setText(String.format("+ ¥%s", NumberUtils.saveTwo(mOrderBean.getFreight_price())));
        tvOrderDetailProductNumber.setText(String.format("共%s件商品 合计：", mOrderBean.getProduct_number()));
        tvOrderDetailOrderNumber.setText(String.format("订单编号：%s", mOrderBean.getOrder_id()));
        // The order time is a timestamp that DataUtils turns into a date string with this pattern.
        tvOrderDetailOrderTime.setText(String.format("下单时间：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", mOrderBean.getOrder_time())));
        tvOrderDetailOrderMark.setText(String.format("订单备注：%s", mOrderBean.getMark()));
        tvOrderDetailPayway.setText(String.format("支付方式：%s", mOrderBean.getPay_way_name()));
        tvOrderDetailPay.setText(String.format("¥%s", NumberUtils.saveTwo(mOrderBean.getActual_price())));

        // When there is no distribution record, the courier name and number lines are left unset.
        if (mOrderBean.getOrder_distribution() != null) {
            tvOrderDetailFreightType.setText(String.format("快递公司：%s", mOrderBean.getOrder_distribution().getExp_name()));
            tvOrderDetailFreightNumber.setText(String.format("快递单号：%s", mOrderBean.getOrder_distribution().getNo()));
        }


        if (mOrderBean.getAction() == 2) {
            tvOrderDetailTypeTip.setVisibility(View.VISIBLE);
            ivOrderDetailType.setVisibility(View.VISIBLE);
            tvOrderDetailTypeTip.setText("查看求购详情");
            tvOrderDetailType.setText(String.format("订单类型：%s", "求购单"));
        } else {
            tvOrderDetailTypeTip.setVisibility(View.GONE);
            ivOrderDetailType.setVisibility(View.GONE);
            tvOrderDetailType.setText(String.format("订单类型：%s", "集市订单"));
        }

        // The status label comes from GetActualValues and is wrapped in a coloured font tag.
        // Html.fromHtml turns it into styled text.
        tvOrderDetailStatus.setText(Html.fromHtml(String.format("订单状态：<font color=\"#D72251\">%s</font>", GetActualValues.getPurchaseOrderStatus(mOrderBean.getStatus()))));
        // The status picks which buttons appear. Status 1 shows orange "取消订单" (cancel order) and
        // hides the payment method. Status 2 shows yellow "发货" (ship) and orange "退款" (refund).
        // Statuses 3 and 4 show the freight block and orange "退款", and status 3 also shows the
        // expiry notice. Statuses 7 and 8 show the freight and refund blocks. Any other status
        // adds no buttons.
        switch (mOrderBean.getStatus()) {
            case 1:
                clOrderDetailPayway.setVisibility(View.GONE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetailPayTip.setText("需付款");
                tvOrderDetailOrange.setText("取消订单");
                break;
            case 2:
                tvOrderDetailYellow.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetailYellow.setText("发货");
                tvOrderDetailOrange.setText("退款");
                break;
            case 3:
                // The field name really is spelled tvOrderDetaiTip, bound to tv_order_detail_tip,
                // and the expiry notice is shown only for status 3.
                tvOrderDetaiTip.setVisibility(View.VISIBLE);
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetaiTip.setText(DefaultUtil.getString(mOrderBean.getExpire_notice()));
                tvOrderDetailOrange.setText("退款");
                break;
            case 4:
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setVisibility(View.VISIBLE);
                tvOrderDetailOrange.setText("退款");
                break;
            case 7:
            case 8:
                clOrderDetailFreight.setVisibility(View.VISIBLE);
                clOrderDetailRefund.setVisibility(View.VISIBLE);
                tvOrderDetailRefundTime.setText(String.format("退款时间：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", mOrderBean.getRefund_time())));
                tvOrderDetailRefundPrice.setText(String.format("退款金额：%s", mOrderBean.getRefund_price()));
                // The refund method line reuses the order's pay-way name.
                tvOrderDetailRefundType.setText(String.format("退款方式：%s", mOrderBean.getPay_way_name()));
                break;
            default:
                break;
        }

        // This runs after the switch on purpose. It hides the freight block that statuses 3, 4, 7
        // and 8 made visible whenever no distribution record exists, so toFreight is not offered
        // with nothing to show.
        if (mOrderBean.getOrder_distribution() == null) {
            clOrderDetailFreight.setVisibility(View.GONE);
        }


    }

    private void setAddress(ShopAddressBean address) {
        if (address == null) { return; }
        tvOrderDetailName.setText(DefaultUtil.getString(address.getName()));
        tvOrderDetailPhone.setText(DefaultUtil.getString(address.getPhone()));
        // Province, city, district and street are joined directly with no separator between them.
        tvOrderDetailAddress.setText(DefaultUtil.getString(address.getProvince()) + DefaultUtil.getString(address.getCity()) + DefaultUtil.getString(address.getDistrict()) + DefaultUtil.getString(address.getAddress()));
    }


    /**
     * The two coloured buttons change role with the status, so they are told apart by their
     * current text, not by their view id.
     */
    @OnClick({R.id.title_left, R.id.tv_order_detail_yellow, R.id.tv_order_detail_orange, R.id.ll_order_detail_type, R.id.cl_order_detail_freight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The title back button and the hardware back key in onKeyDown both end in
                // finishIsOpenHome.
                finishIsOpenHome();
                break;
            case R.id.tv_order_detail_orange:
                clickBtn(tvOrderDetailOrange.getText().toString());
                break;
            case R.id.tv_order_detail_yellow:
                clickBtn(tvOrderDetailYellow.getText().toString());
                break;
            case R.id.ll_order_detail_type:
                // Both checks are needed because this row can be tapped before the detail has
                // loaded. Only the first product is used for the request link.
                if (mOrderBean != null && mOrderBean.getAction() == 2) {
                    if (mProducts != null && mProducts.size() > 0) {
                        toRequestBuy(mProducts.get(0));
                    }
                }
                break;

            case R.id.cl_order_detail_freight:
                toFreight();

                break;
        }
    }

    private void toFreight() {
        //快递号
        if (mOrderBean == null || mOrderBean.getOrder_distribution() == null) {
            return;
        }
        // The first product's head image is passed along for display. It stays an empty string
        // when there are no products or no head image.
        String image_url = "";
        if (mOrderBean.getProducts() != null && mOrderBean.getProducts().size() > 0) {
            if (mOrderBean.getProducts().get(0).getHead_image() != null) {
                image_url = mOrderBean.getProducts().get(0).getHead_image().getImage_url();
            }
        }
        // Only the courier code and tracking number from the distribution record go to the
        // tracking screen.
        FgFreightActivity.start(MarketManagerOrderDetailActivity.this,mOrderBean.getOrder_distribution().getExp_code(),mOrderBean.getOrder_distribution().getNo(),image_url);

    }

    /**
     * The text must match exactly what initOrder wrote. For example, with status 2 the yellow
     * button reads "发货" and opens the delivery picker, while the orange one reads "退款" and opens
     * the refund dialog. Text that matches no case does nothing.
     */
    private void clickBtn(String text) {
        switch (text) {
            case "取消订单":
                showCancelDialog();
                break;
            case "发货":
                toChooseDeliver();
                break;
            case "退款":
                showRefundDialog();
                break;
        }
    }

    private void showCancelDialog() {
        // For action 2 orders the dialog warns that request-to-buy cancellations are limited per
        // day and per month. Other orders get a plain confirmation.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(mOrderBean != null && mOrderBean.getAction() == 2 ? "求购单每日仅可取消2次，每月最多取消30次，是否确认取消求购？" : "是否确认取消订单？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        // The dialog callback uses the mOrderId field rather than anything read
                        // from mOrderBean.
                        cancelOrder(mOrderId);
                    }
                })
                .show();
    }

    private void cancelOrder(int order_id) {
        mLoadingDialog.showLoading("请稍等～");
        // Cancel and refund both call cancelMarketOrder, and here the second argument is 0.
        // refundOrder passes 1 instead.
        NetApi.getInstance().moduleOne().cancelMarketOrder(order_id, 0, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity bean) {
                super.onNextWithCatchError(bean);
                mLoadingDialog.dismissLoadingSoon("");
                if (bean.isError()) { return; }
                // Posting MarketManagerListRefresh before finishing lets any subscriber know the
                // order changed.
                EventBus.getDefault().post(new EventTags.MarketManagerListRefresh());
                showMsg("取消订单成功");
                finish();
            }
        });
    }


    private void showRefundDialog() {
        // The refund is sent only after the seller confirms the positive button. Dismissing the
        // dialog sends nothing.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("退款后订单所有金额将按买家原支付路径全款退回，已完成订单手续费需要您承担，若已发货则不退运费，请确认您已收到退货，并且商品完好，是否确认退货操作？")
                .negativeText("不，谢谢")
                .positiveText("是的")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                        refundOrder(mOrderId);
                    }
                })
                .show();
    }

    private void refundOrder(int order_id) {
        mLoadingDialog.showLoading("请稍等～");
        // Same request as cancelOrder except that the second argument is 1, with the same success
        // handling apart from the message shown.
        NetApi.getInstance().moduleOne().cancelMarketOrder(order_id, 1, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity bean) {
                super.onNextWithCatchError(bean);
                mLoadingDialog.dismissLoadingSoon("");
                if (bean.isError()) { return; }
                EventBus.getDefault().post(new EventTags.MarketManagerListRefresh());
                showMsg("退款成功");
                finish();
            }
        });
    }

    private void toChooseDeliver() {
        // Opens the delivery picker with the order id and the value 1. The chosen courier and
        // tracking number come back through onActivityResult under REQ_DELIVER.
        DeliverGoodsActivity.startForResult(this, mOrderId, 1, REQ_DELIVER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result for another request code, is ignored.
        if (requestCode == REQ_DELIVER && resultCode == Activity.RESULT_OK) {
            if (data == null) { return; }
            // The courier id defaults to 0 and the tracking number may be null if the extras are
            // missing. Both are passed to sendGoods unchecked.
            int express_company_id = data.getIntExtra("express_company_id", 0);
            String no = data.getStringExtra("no");
            sendGoods(mOrderId, express_company_id, no);
        }
    }

    /**
     * The parameter named mOrderId shadows the field, but the only caller passes the field's
     * value, so the two are the same.
     */
    private void sendGoods(int mOrderId, int express_company_id, String express_no) {
        //卖家发货
        mLoadingDialog.showLoading("请稍等～");
        // Sends the order id, courier id and tracking number. On success it refreshes listeners
        // and closes the screen like the other actions.
        NetApi.getInstance().moduleOne().sendMarketOrder(mOrderId, express_company_id, express_no).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity bean) {
                super.onNextWithCatchError(bean);
                mLoadingDialog.dismissLoadingSoon("");
                if (bean.isError()) { return; }
                EventBus.getDefault().post(new EventTags.MarketManagerListRefresh());
                showMsg("发货成功");
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to finishIsOpenHome, so it behaves like the title
        // back button and never reaches the default back handling. Other keys fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
