/*
 * Shows one payment record passed in by the caller. init reads an OrderFundsBean from the "order"
 * extra, and showOrderDetail fills the bound views from it, choosing the channel label, icon and
 * source text by getForX. At the same time init requests the base domains, and that response
 * stores the two web URLs that checkOrder later needs. Tapping the order row sends checkOrder
 * through the same getForX codes to a matching detail screen or web page, so mBean is the state
 * both display and navigation read. Network results are observed on the main thread, so views and
 * fields are updated there.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BasicDomainBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.OrderFundsBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述 支付详情
 */
public class PayDetailActivity extends BaseNewActivity {

    @BindView(R.id.ll_payDetail_back)
    LinearLayout llBack;
    @BindView(R.id.tv_payDetail_order)
    TextView tvOrder;
    @BindView(R.id.ll_payDetail_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_payDetail_receivedMoney)
    TextView tvReceivedMoney;
    @BindView(R.id.tv_payDetail_serviceMoney)
    TextView tvServiceMoney;
    @BindView(R.id.tv_payDetail_title)
    TextView tvTitle;
    @BindView(R.id.tv_payDetail_time)
    TextView tvTime;
    @BindView(R.id.tv_payDetail_money)
    TextView tvMoney;
    @BindView(R.id.tv_payDetail_reMoney)
    TextView tvReMoney;
    @BindView(R.id.tv_payDetail_service)
    TextView tvService;
    @BindView(R.id.tv_payDetail_payWay)
    TextView tvPayWay;
    @BindView(R.id.tv_payDetail_type)
    TextView tvType;
    @BindView(R.id.tv_payDetail_payId)
    TextView tvPayId;
    @BindView(R.id.tv_payDetail_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_payDetail_form)
    TextView tvForm;
    @BindView(R.id.tv_payDetail_body)
    TextView tvBody;
    @BindView(R.id.tv_payDetail_status)
    TextView tvStatus;
    @BindView(R.id.tv_payDetail_tradeId)
    TextView tvTradeId;
    @BindView(R.id.iv_payDetail_payWay)
    ImageView ivPayWay;
    /**
     * Null until the intent carries an "order" parcelable; checkOrder checks for null, while
     * showOrderDetail assumes it is set. getTradeDetail replaces it with a freshly parsed copy.
     */
    private OrderFundsBean mBean;
    /**
     * Base for the points-mall page opened by checkOrder case 3, taken from the h5 value of the
     * domain response.
     */
    private String mUrl;
    /**
     * Sale page opened for case 5 through ActivityJump.jumpUrl, taken from the tm value of the
     * domain response; while it is null or empty the tap is ignored.
     */
    private String mSaleUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The domain request is asynchronous and independent of the record, so the display below
        // does not wait for it.
        getBasicDomain();
        Bundle bundle = this.getIntent().getExtras();
        // Without extras or without an "order" parcelable, mBean stays null and the views keep
        // their layout defaults; checkOrder then does nothing.
        if (bundle != null) {
            mBean = bundle.getParcelable("order");
            if (mBean != null) {
                showOrderDetail();
            }
        }
    }

    /**
     * Fetches the record again by the current shop id and mBean's trade number, then redraws it.
     * CustomApp.shopId must parse as an int or Integer.parseInt throws before any request is made,
     * and mBean must already be set.
     */
    private void getTradeDetail() {
        NetApi.getInstance()
                .getOrderFundsDetail(Integer.parseInt(CustomApp.shopId), mBean.getTrade_no())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(PayDetailActivity.this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            // data arrives untyped, so it is serialized back to JSON and parsed as
                            // OrderFundsBean; a non-zero code leaves mBean and the views
                            // unchanged.
                            Gson gson = new Gson();
                            String s = gson.toJson(baseBean.getData());
                            mBean = gson.fromJson(s, OrderFundsBean.class);
                            showOrderDetail();
                        }


                    }
                });
    }

    private void showOrderDetail() {
        tvTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mBean.getCreated()));
        // An order id of 0 means no linked order: the id view is hidden and the row shows the
        // no-order text. Codes 3, 4 and 5 below overwrite this outcome, so the switch has to run
        // after it.
        if (mBean.getOrder_id() == 0) {
            tvOrder.setText("暂未关联订单");
            tvOrderId.setVisibility(View.GONE);
        } else {
            tvOrderId.setVisibility(View.VISIBLE);
            tvOrderId.setText(mBean.getOrder_id() + "");
        }
        String platform = mBean.getPlatform();
        // getForX selects the channel: label in tvPayWay, icon in ivPayWay, source text in tvForm.
        // Unknown codes hit default and leave those three views as the layout set them.
        switch (mBean.getForX()) {
            case 1:
                // For codes 1 and 10 the label depends on platform: a null platform leaves the
                // label (and for code 1 the icon) unset, and any value other than "wechat" shows
                // the Alipay text.
                if (platform != null) {
                    tvPayWay.setText(platform.equals("wechat") ? "微信收款" : "支付宝收款");
                    ivPayWay.setImageResource(platform.endsWith("wechat") ? R.drawable.trade_wx : R.drawable.trade_ali);
                }
                tvForm.setText("扫码收银");
                break;
            case 2:
                tvPayWay.setText("手机橱窗");
                ivPayWay.setImageResource(R.drawable.trade_sw);
                tvForm.setText("手机橱窗");
                break;

            // Codes 3 and 5 turn the order row into a link to a web page, so the row text changes
            // and the id is hidden even when order_id is non-zero.
            case 3:
                tvPayWay.setText("积分商城");
                ivPayWay.setImageResource(R.drawable.trade_integral);
                tvForm.setText("积分商城");
                tvOrder.setText("前往积分商城");
                tvOrderId.setVisibility(View.GONE);
                break;
            // Code 4 always shows the no-order text, and checkOrder has no case for it, so tapping
            // the row does nothing.
            case 4:
                tvPayWay.setText("会员余额");
                ivPayWay.setImageResource(R.drawable.trade_balance);
                tvForm.setText("扫码充值");
                tvOrder.setText("暂未关联订单");
                tvOrderId.setVisibility(View.GONE);
                break;
            case 5:
                tvPayWay.setText("蜗牛特卖");
                ivPayWay.setImageResource(R.drawable.trade_integral);
                tvForm.setText("蜗牛特卖");
                tvOrder.setText("进入蜗牛特卖");
                tvOrderId.setVisibility(View.GONE);
                break;
            case 6:
                tvPayWay.setText("拼团奖励");
                ivPayWay.setImageResource(R.drawable.trade_fight_group);
                tvForm.setText("拼团奖励");
                break;
            case 7:
                tvPayWay.setText("自建拼团收益");
                ivPayWay.setImageResource(R.drawable.trade_fight_group);
                tvForm.setText("自建拼团收益");
                break;
            case 8:
                tvPayWay.setText("采购商城进货");
                ivPayWay.setImageResource(R.drawable.icon_purchase);
                tvForm.setText("采购商城进货");
                break;
            case 9:
                tvPayWay.setText("微信在线支付");
                ivPayWay.setImageResource(R.drawable.icon_small_code_recharge);
                tvForm.setText("微信在线支付");
                break;
            case 10:
                if (platform != null) {
                    tvPayWay.setText(platform.equals("wechat") ? "微信支付" : "支付宝支付");
                }
                tvForm.setText("蜗牛集市");
                ivPayWay.setImageResource(R.drawable.icon_market);
                break;
            case 11:
                tvPayWay.setText("橱窗微信");
                ivPayWay.setImageResource(R.drawable.icon_apm_deposit);
                tvForm.setText("预约押金");
                break;
            default:
                break;
        }
        int status = mBean.getStatus();
        // The numeric status is turned into display text by GetActualValues.getPayStatus.
        tvStatus.setText(GetActualValues.getPayStatus(status));
        tvBody.setText(mBean.getBody());
        tvPayId.setText(mBean.getTrade_no());
        tvTradeId.setText(mBean.getTransaction_id());
        // amounts are stored in cents
        double shouldMoney = NumberUtils.roundTwo(Arith.div(mBean.getAmount(), 100.0));
        tvReceivedMoney.setText(NumberUtils.saveTwo(shouldMoney));
        double serviceMoney = NumberUtils.roundTwo(Arith.div(mBean.getFee(), 100.0));
        tvServiceMoney.setText(NumberUtils.saveTwo(serviceMoney));
        // Net is taken from the two rounded doubles, not from the cent integers: with the numbers
        // above, 123.45 minus 0.6 yields the double nearest 122.85, which saveTwo formats for
        // display.
        tvMoney.setText(NumberUtils.saveTwo(shouldMoney - serviceMoney));

    }

    /**
     * Bound to the back row; simply closes this screen.
     */
    @OnClick(R.id.ll_payDetail_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Navigates from the order row by the same getForX code used for display. Order-based codes
     * (1, 2 and 6 to 11) return without action when order_id is 0; codes 3 and 5 open web pages
     * and ignore the tap until their URL is known; code 4 and unknown codes fall to default.
     */
    @OnClick(R.id.ll_payDetail_order)
    public void checkOrder() {
        if (mBean != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (mBean.getForX()) {
                case 1:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    // MemberOrderNewActivity.start takes the order id as a string, so the int is
                    // concatenated with an empty string.
                    MemberOrderNewActivity.start(this, mBean.getOrder_id() + "");
                    break;
                case 2:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    intent.setClass(PayDetailActivity.this, SWOrderDetailActivity.class);
                    // The shop-window order screen receives both the order id and the payment
                    // status as int bundle entries.
                    bundle.putInt("order_id", mBean.getOrder_id());
                    bundle.putInt("status", mBean.getStatus());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    if (TextUtils.isEmpty(mUrl)) {
                        break;
                    }
                    intent.setClass(PayDetailActivity.this, SignWebActivity.class);
                    // mUrl is set only once the getBasicDomain response arrives; until then the
                    // tap does nothing. The path is appended with no separator, so the base is
                    // expected to end with one.
                    bundle.putString("url", mUrl + "integral_mall/index/?token=" + CustomApp.token + "&shop_id=" + CustomApp.shopId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 5:
                    if (TextUtils.isEmpty(mSaleUrl)) {
                        break;
                    }
                    ActivityJump.jumpUrl(this, mSaleUrl, false);
                    break;
                case 6:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    intent.setClass(PayDetailActivity.this, FgMyOrderDetailActivity.class);
                    bundle.putInt("order_id", mBean.getOrder_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 7:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    intent.setClass(PayDetailActivity.this, FgOrderDetailActivity.class);
                    bundle.putInt("order_id", mBean.getOrder_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 8:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    intent.setClass(PayDetailActivity.this, PurchaseOrderDetailActivity.class);
                    // Codes 8 and 10 put order_id directly on the intent rather than in a separate
                    // bundle; either way it lands in the intent's extras under the same key.
                    intent.putExtra("order_id", mBean.getOrder_id());
                    startActivity(intent);
                    break;
                case 9:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    // Codes 9 and 11 go through the target screens' static start helpers with
                    // mContext and the int id.
                    MemberBalanceDetailsActivity.start(mContext, mBean.getOrder_id());
                    break;
                case 10:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    intent.setClass(PayDetailActivity.this, MarketManagerOrderDetailActivity.class);
                    intent.putExtra("order_id", mBean.getOrder_id());
                    startActivity(intent);
                    break;
                case 11:
                    if (mBean.getOrder_id() == 0) {
                        return;
                    }
                    AppointmentDetailsActivity.start(mContext, mBean.getOrder_id());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the base domains once per init; when data is present both URLs are overwritten,
     * otherwise they stay null and checkOrder cases 3 and 5 ignore taps.
     */
    private void getBasicDomain() {
        NetApi.getInstance().getBasicDomain().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<BasicDomainBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BasicDomainBean> basicDomainBeanBaseEntity) {
                        super.onNextWithCatchError(basicDomainBeanBaseEntity);
                        if (basicDomainBeanBaseEntity.getData() != null) {
                            mUrl = basicDomainBeanBaseEntity.getData().getH5();
                            mSaleUrl =  basicDomainBeanBaseEntity.getData().getTm();
                        }
                    }
                });
    }
}
