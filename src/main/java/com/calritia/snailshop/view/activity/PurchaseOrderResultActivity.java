/*
 * Shows the outcome of paying for a purchase order and lets the user leave or pay again. start
 * passes the order id, price and a success flag as extras; initView reads them, and resetPayStatus
 * draws the success or failure state. On failure the right button opens a method picker. The funds
 * account pays with one server call, while alipay and wechat first fetch PayInfo from the server
 * and then hand it to PayUtil. Results come back through Rx subscribers or, for WeChat, an
 * EventBus WXPayResultEvent, and any success sets mIsSuccess and redraws the screen. Every exit
 * path runs clearTopActivitys to close the purchase-flow screens.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PayUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseOrderResultActivity extends BaseNewActivity {

    @BindView(R.id.tv_por_title)
    TextView           tvPorTitle;
    @BindView(R.id.iv_por_icon)
    ImageView          ivPorIcon;
    @BindView(R.id.tv_por_price)
    TextView           tvPorPrice;
    @BindView(R.id.tv_por_status)
    TextView           tvPorStatus;
    @BindView(R.id.tv_por_left_btn)
    TextView           tvPorLeftBtn;
    @BindView(R.id.tv_por_right_btn)
    TextView           tvPorRightBtn;

    /**
     * Starts from the extra and becomes true after any successful retry; what each button does
     * depends on it.
     */
    private boolean       mIsSuccess;
    private double        mPrice;
    /**
     * Is 0 when the extra is missing; showPayDialog treats 0 as no order and does nothing.
     */
    private int           mOrderId;

    /**
     * The extra keys here must match those read in initView; price travels as a double.
     */
    public static void start(Activity aty, int orderId, double price, boolean isSuccess) {
        Intent intent = new Intent(aty, PurchaseOrderResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("isSuccess", isSuccess);
        aty.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_order_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so WXPayResult can receive WeChat results
        // while this screen exists.
        EventBus.getDefault().register(this);
        // Created before any payment starts, because every pay path shows and dismisses this
        // inherited loading dialog.
        mLoadingDialog = new LoadingDialog(this);

        mPrice = getIntent().getDoubleExtra("price", 0d);
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mIsSuccess = getIntent().getBooleanExtra("isSuccess", false);
        resetPayStatus();
    }

    /**
     * Rewrites every text and the icon on each call, so paySuccess can call it again to switch the
     * screen from the failure layout to the success layout.
     */
    private void resetPayStatus() {
        if (mIsSuccess) {
            tvPorTitle.setText("支付成功");
            tvPorPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mPrice)));
            tvPorStatus.setText("订单支付成功");
            tvPorLeftBtn.setText("我的订单");
            tvPorRightBtn.setText("返回商城");
            ivPorIcon.setImageResource(R.drawable.icon_purchase_success);
        } else {
            tvPorTitle.setText("支付失败");
            tvPorPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mPrice)));
            tvPorStatus.setText("订单支付失败");
            tvPorLeftBtn.setText("返回商城");
            tvPorRightBtn.setText("重新支付");
            ivPorIcon.setImageResource(R.drawable.icon_purchase_failure);
        }
    }

    @OnClick({R.id.tv_por_left_btn, R.id.tv_por_right_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_por_left_btn:
                // On success, this button closes the purchase flow and posts a
                // SnailMarketOrderJump with argument 2 plus a PurchaseOrderListRefresh for their
                // subscribers; on failure it only closes the flow.
                if (mIsSuccess) {
                    clearTopActivitys();
                    EventBus.getDefault().post(new EventTags.SnailMarketOrderJump(2));
                    EventBus.getDefault().post(new EventTags.PurchaseOrderListRefresh());
                } else {
                    clearTopActivitys();
                }
                break;

            case R.id.tv_por_right_btn:
                // On success, this button only closes the flow; on failure, it offers another
                // payment attempt.
                if (mIsSuccess) {
                    clearTopActivitys();
                } else {
                    showPayDialog();
                }
                break;

            default:
                break;
        }
    }

    private void showPayDialog() {
        // Without an order id there is nothing to pay, so no dialog is shown.
        if (mOrderId == 0) {
            return;
        }
        new MaterialDialog.Builder(this)
                .items("资金账户", "支付宝", "微信")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions follow the items list order: 0 is the funds account, 1 is
                        // alipay and 2 is wechat, so reordering the items must also change these
                        // branches. The loading dialog is shown first, and each payment path is
                        // responsible for dismissing it.
                        mLoadingDialog.showLoading("请稍等～");
                        if (position == 0) {
                            payFromFunds(mOrderId);
                        } else if (position == 1) {
                            payFromOther(mOrderId, "alipay");
                        } else if (position == 2) {
                            payFromOther(mOrderId, "wechat");
                        }
                    }
                })
                .show();
    }

    private void payFromFunds(int orderId) {
        // Funds payment completes in this single call, so a non-error response with data counts as
        // paid; the loading dialog is dismissed on every outcome.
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
                    public void onNextWithCatchError(BaseEntity bean) {
                        super.onNextWithCatchError(bean);
                        if (!bean.isError() && bean.getData() != null) {
                            paySuccess();
                        }
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                });
    }

    private void payFromOther(int orderId, String type) {
        // This call only fetches payment parameters. On success the loading dialog stays up,
        // because startPay or WXPayResult dismisses it later; on an error or empty data it is
        // dismissed here.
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
                    public void onNextWithCatchError(BaseEntity<PayInfo> bean) {
                        super.onNextWithCatchError(bean);
                        if (!bean.isError() && bean.getData() != null) {
                            startPay(type, bean.getData());
                        } else {
                            mLoadingDialog.dismissLoadingSoon("");
                        }
                    }
                });
    }

    /**
     * Alipay's result is a Boolean delivered to the subscriber here; any other type goes to
     * PayUtil.payFromWx, whose result arrives later through WXPayResult.
     */
    private void startPay(String type, PayInfo bean) {
        if ("alipay".equals(type)) {
            PayUtil.payFromAlipay(this, bean).subscribe(new BaseSubscriber<Boolean>(mContext) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mLoadingDialog.dismissLoadingSoon("");
                }

                @Override
                public void onNextWithCatchError(Boolean bean) {
                    super.onNextWithCatchError(bean);
                    // true means paid; false shows the failure message and leaves the screen in
                    // its failure state.
                    if (bean) {
                        paySuccess();
                    } else {
                        payError();
                    }
                    mLoadingDialog.dismissLoadingSoon("");
                }
            });
        } else {
            PayUtil.payFromWx(this, bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent event) {
        if (event.code == 0) {
            paySuccess();
        } else {
            payError();
        }
        mLoadingDialog.dismissLoadingSoon("");
    }

    private void payError() {
        // Only shows a message; mIsSuccess stays false, so the right button still offers a retry.
        showMsg("支付失败");
    }

    private void paySuccess() {
        showMsg("支付成功");
        // The flag is set before redrawing, so the buttons switch to the success actions.
        mIsSuccess = true;
        resetPayStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                clearTopActivitys();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void clearTopActivitys() {
        // Finishes every open instance of each purchase-flow screen through ActivityManager, then
        // finishes this one, so the user lands on whatever screen lies below the flow.
        ActivityManager.getInstance().finishAllSameActivity(PurchaseHomeActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(PurchaseCartActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(BrandProductPurchaseActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(PurchaseProductDetailActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(PurchaseOrderManagerActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(PurchaseOrderConfirmActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(PurchaseOrderDetailActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; after it, WeChat results are no longer
        // delivered here.
        EventBus.getDefault().unregister(this);
    }
}
