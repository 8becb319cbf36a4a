/*
 * Shows the outcome of paying for market-square orders and lets the user retry a failed payment.
 * start packs the order ids, price and success flag into the Intent, initView reads them back, and
 * resetPayStatus fills the page from mIsSuccess. On a failed result the right button offers Alipay
 * or WeChat; payFromOther asks the server for payment info for the same order ids, and startPay
 * hands that info to PayUtil. Alipay reports back through an Rx stream and WeChat through a
 * WXPayResultEvent on EventBus, and both success paths flip mIsSuccess and redraw the page.
 * Leaving by either button or Back runs clearTopActivitys first.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集市广场支付结果页面
 *
 */
public class MarketOrderResultActivity extends BaseNewActivity {
    @BindView(R.id.tv_por_title)
    TextView tvPorTitle;
    @BindView(R.id.iv_por_icon)
    ImageView ivPorIcon;
    @BindView(R.id.tv_por_price)
    TextView tvPorPrice;
    @BindView(R.id.tv_por_status)
    TextView tvPorStatus;
    @BindView(R.id.tv_por_left_btn)
    TextView tvPorLeftBtn;
    @BindView(R.id.tv_por_right_btn)
    TextView tvPorRightBtn;
    /**
     * Read from the Intent once and sent unchanged with every retried payment request.
     */
    private List<Integer> mOrderIds;
    /**
     * Shown with a ¥ prefix through NumberUtils.saveTwo; it becomes 0.0 if the extra is missing.
     */
    private double mPrice;
    /**
     * Drives both the labels in resetPayStatus and what each button does in onViewClicked;
     * paySuccess sets it to true after a retry succeeds.
     */
    private boolean mIsSuccess;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_order_result;
    }

    /**
     * 支付结果界面入口
     *
     * @param activity
     */
    public static void start(Activity activity, List<Integer> orderIds, double price, boolean isSuccess) {
        Intent intent = new Intent(activity, MarketOrderResultActivity.class);
        // The caller must pass an ArrayList at runtime, because the list is cast to fit
        // putIntegerArrayListExtra.
        intent.putIntegerArrayListExtra("order_ids", (ArrayList<Integer>) orderIds);
        // The keys "order_ids", "price" and "isSuccess" must match the keys read in initView.
        intent.putExtra("price", price);
        intent.putExtra("isSuccess", isSuccess);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        // Registration is needed so WXPayResult receives the WeChat outcome; it pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // It is created before any payment starts, because showPayDialog and every result handler
        // show or dismiss it.
        mLoadingDialog = new LoadingDialog(this);
        mPrice = getIntent().getDoubleExtra("price", 0.0);
        mOrderIds = getIntent().getIntegerArrayListExtra("order_ids");
        mIsSuccess = getIntent().getBooleanExtra("isSuccess", false);
        resetPayStatus();
    }

    /**
     * Rewrites every text and the icon from mIsSuccess, so the same page can turn from failure to
     * success after a retry without being restarted.
     */
    private void resetPayStatus() {
        if (mIsSuccess) {
            tvPorTitle.setText("支付成功");
            tvPorPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mPrice)));
            tvPorStatus.setText("订单支付成功");
            tvPorLeftBtn.setText("我的订单");
            tvPorRightBtn.setText("返回商城");
            ivPorIcon.setImageResource(R.drawable.icon_snail_market_success);
        } else {
            tvPorTitle.setText("支付失败");
            tvPorPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mPrice)));
            tvPorStatus.setText("订单支付失败");
            tvPorLeftBtn.setText("返回商城");
            tvPorRightBtn.setText("重新支付");
            ivPorIcon.setImageResource(R.drawable.icon_snail_market_failure);
        }
    }

    /**
     * The buttons swap roles with mIsSuccess: on success, left opens the orders and right returns
     * to the mall; on failure, left returns to the mall and right retries.
     */
    @OnClick({R.id.tv_por_left_btn, R.id.tv_por_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_por_left_btn:
                if (mIsSuccess) {
                    clearTopActivitys();
                    //跳转到全部订单
                    EventBus.getDefault().post(new EventTags.SnailMarketOrderJump(0));
                    // The list-refresh event is posted only on the success path, together with the
                    // jump to the orders page.
                    EventBus.getDefault().post(new EventTags.MarketSquareListRefresh());
                } else {
                    clearTopActivitys();
                }
                break;
            case R.id.tv_por_right_btn:
                if (mIsSuccess) {
                    clearTopActivitys();
                } else {
                    showPayDialog();
                }
                break;
        }
    }

    private void showPayDialog() {
        new MaterialDialog.Builder(this)
                .items("支付宝", "微信")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The loading dialog stays up until a handler ends the flow: a request
                        // error, an empty or error response, the Alipay result, or WXPayResult.
                        mLoadingDialog.showLoading("请稍等～");
                        if (position == 0) {
                            // The string must match the check in startPay, because any other value
                            // goes down the WeChat path.
                            payFromOther("alipay");
                        } else if (position == 1) {
                            payFromOther("wechat");
                        }
                    }
                })
                .show();
    }

    private void payFromOther(String pay_way) {
        NetApi.getInstance().moduleOne().payMarketSquareOrder(mOrderIds, pay_way)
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
                    public void onNextWithCatchError(BaseEntity<PayInfo> entity) {
                        super.onNextWithCatchError(entity);
                        // An error flag or missing data stops the flow before any payment SDK is
                        // called, and the page stays in its failure state.
                        if (entity.isError() || entity.getData() == null) {
                            mLoadingDialog.dismissLoadingSoon("");
                            return;
                        }
                        // pay_way is passed along so startPay uses the channel the user picked in
                        // the dialog.
                        startPay(pay_way, entity.getData());
                    }
                });
    }

    private void startPay(String payWay, PayInfo data) {
        // Only "alipay" takes the Rx path; every other value is treated as WeChat.
        if ("alipay".equals(payWay)) {
            PayUtil.payFromAlipay(this, data)
                    .subscribe(new BaseSubscriber<Boolean>(mContext) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mLoadingDialog.dismissLoadingSoon("");
                        }

                        @Override
                        public void onNextWithCatchError(Boolean success) {
                            super.onNextWithCatchError(success);
                            // A true result redraws the page as a success; a false one leaves it
                            // in the failure state so the user can retry.
                            if (success) {
                                paySuccess();
                            } else {
                                showMsg("支付失败");
                                payError();
                            }
                            mLoadingDialog.dismissLoadingSoon("");
                        }
                    });

        } else {
            // Nothing comes back here; the outcome arrives later as a WXPayResultEvent in
            // WXPayResult, which also closes the loading dialog.
            PayUtil.payFromWx(this, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent event) {
        // Code 0 counts as success, and any other code counts as failure.
        if (event.code == 0) {
            paySuccess();
        } else {
            showMsg("支付失败");
            payError();
        }
        mLoadingDialog.dismissLoadingSoon("");
    }


    private void payError() {
        showMsg("支付失败");
    }

    /**
     * Flipping mIsSuccess also changes the buttons: after a successful retry, the left button
     * opens the orders instead of returning to the mall.
     */
    private void paySuccess() {
        showMsg("支付成功");
        mIsSuccess = true;
        resetPayStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the return buttons, and returning true stops the default back handling
        // from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearTopActivitys();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks ActivityManager to finish each listed market screen class, then finishes this activity,
     * so the purchase flow screens do not stay behind the result page.
     */
    private void clearTopActivitys() {
        //清空顶部Activity
        ActivityManager.getInstance().finishAllSameActivity(MarketSquareCartActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(MarketSquareConfirmOrderActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(MarketSquareOrderDetailActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(MarketBuyReleaseActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(MarketBuyRecommendActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(MarketBuyDetailActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(MarketSquareProductDetailActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, EventBus would keep a reference to the destroyed activity and
        // could still deliver WeChat results to it.
        EventBus.getDefault().unregister(this);
    }
}
