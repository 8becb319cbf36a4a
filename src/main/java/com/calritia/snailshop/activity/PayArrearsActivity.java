/*
 * Pays one outstanding bill whose amount, id, member and order arrive as intent extras. The
 * payment way is picked in a PayWayView. For a member, the balance is loaded asynchronously and
 * the balance left after paying is shown. On submit, payArrears does one of three things: it
 * offers a top-up when the balance way would go negative, it hands scan ways to a scan-pay screen,
 * or it posts the payment directly. State shared across these steps lives in payWay, mBalance,
 * mAfterBalance and mTradeNo. A successful post returns RESULT_OK with success=1 and closes the
 * screen.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.view.activity.BalanceActivity;
import com.calritia.snailshop.view.activity.CashScanPayActivity;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 支付欠款
 */
public class PayArrearsActivity extends BaseNewActivity implements PayWayView.Listener {
    /**
     * These view fields are filled and cleared by PayArrearsActivity_ViewBinding.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_payArrears_member)
    LinearLayout llPayArrearsMember;
    @BindView(R.id.tv_payArrears_name)
    TextView tvPayArrearsName;
    @BindView(R.id.tv_payArrears_balance)
    TextView tvPayArrearsBalance;
    @BindView(R.id.tv_payArrears_surplusBalance)
    TextView tvPayArrearsSurplusBalance;
    @BindView(R.id.tv_payArrears_money)
    TextView tvPayArrearsMoney;
    @BindView(R.id.tv_payArrears_submit)
    TextView tvPayArrearsSubmit;
    @BindView(R.id.pv_payArrears)
    PayWayView pvPayArrears;


    /**
     * 账单id
     */
    private int mId;
    /**
     * 欠款金额
     */
    private double mPrice;
    private int mMemberId;
    /**
     * Only passed to the pay-way view's mode; the bill id mId is what gets posted.
     */
    private int mOrderId;


    /**
     * The currently chosen way code. It is set by initData and resetSelect, and overwritten from
     * the scan result just before a scan-paid submission.
     */
    private int payWay;
    /**
     * Assigned only in scanResult; for ways posted directly it keeps its default when
     * submitArrears sends it.
     */
    private String mTradeNo;


    private MemberBean mMemberBean;
    /**
     * The member balance from the last successful getVipMsg reply. It stays 0 until that reply
     * arrives, so an earlier checkBalance computes from 0.
     */
    private double mBalance;
    /**
     * 操作后余额
     */
    private double mAfterBalance;


    /**
     * The two request codes tell onActivityResult which child screen has returned.
     */
    private final int REQ_BALANCE = 0;
    private final int REQ_SCAN = 1;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before initData, because initData branches on mMemberId, which
        // initView reads from the intent.
        initView();
        initEvent();
        initData();
    }


    /**
     * 初始化View
     */
    public void initView() {
        titleName.setText("支付欠款");
        //订单数据
        mPrice = getIntent().getDoubleExtra("price", 0);
        mId = getIntent().getIntExtra("id", 0);
        // Missing extras default to 0. A member_id of 0 takes the non-member path in initData and
        // blocks the balance way in resetSelect.
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mOrderId = getIntent().getIntExtra("order_id", 0);

        tvPayArrearsMoney.setText(NumberUtils.saveTwo(mPrice));//结算金额
        // Created here so that submitArrears can show and dismiss it.
        mLoadingDialog = new LoadingDialog(this);
    }


    private void initEvent() {
        pvPayArrears.setListener(this);
    }

    /**
     * 初始化默认支付方式
     */
    private void initData() {
        // A member starts on the balance way, and the balance fields fill in only when the async
        // member reply arrives.
        if (mMemberId == 0) {
            // Non-members get the fixed way code 3 and no member lookup.
            payWay = 3;
        } else {
            //联动会员支付
            payWay = PayWayView.PAY_WAY_BALANCE;
            getVipMsg();
            llPayArrearsMember.setVisibility(View.VISIBLE);
        }
        pvPayArrears.setMode(PayWayView.PayScene.ARREARS, mOrderId);
        pvPayArrears.setDefaultPayWay(payWay);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_arrears;
    }


    @Override
    public void defaultPayWay(CashPayWayInfo bean) {

    }


    @Override
    public void scanClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the view's scan list, and resetSelect marks that same bean as
        // selected.
        resetSelect(pvPayArrears.mScanList.get(position));
    }


    @Override
    public void otherClick(BaseQuickAdapter adapter, View view, int position) {
        resetSelect(pvPayArrears.mOtherList.get(position));
    }


    @Override
    public void refundClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Rejects ways that are not open, and the balance way for non-members. Re-tapping the selected
     * item does nothing, so one item stays selected.
     */
    private void resetSelect(CashPayWayInfo bean) {
        //收钱吧支付需已开通
        if (bean.getPayWay() == PayWayView.PAY_WAY_SQB && Constant.SQB_STATE != 2) {
            showMsg("暂未开通收钱吧");
            return;
        }
        if (bean.getPayWay() == PayWayView.PAY_WAY_YQB && !Constant.YQB_STATE_OPEN) {
            showMsg("暂未开通平安付");
            return;
        }
        if (bean.getPayWay() == PayWayView.PAY_WAY_BALANCE && mMemberId == 0) {
            showMsg("非会员不能选择");
            return;
        }
        if (bean.isSelected()) {
            return;
        }
        // Clearing both lists before marking the new bean leaves a single selected item across
        // scan and other ways.
        for (CashPayWayInfo info : pvPayArrears.mScanList) {
            info.setSelected(false);
        }
        for (CashPayWayInfo info : pvPayArrears.mOtherList) {
            info.setSelected(false);
        }
        payWay = bean.getPayWay();
        bean.setSelected(true);
        pvPayArrears.mScanAdapter.notifyDataSetChanged();
        pvPayArrears.mOtherAdapter.notifyDataSetChanged();
        // The balance left after paying depends on payWay, so it is recomputed on every change.
        checkBalance();
        // Scan ways lead to a second screen, so the button reads "next step" instead of "done".
        tvPayArrearsSubmit.setText(PayWayView.isScanPayWay(payWay) ? "下一步" : "完成");
    }


    private void getVipMsg() {
        // The reply is observed on the main thread because it updates views and fields used by the
        // UI.
        NetApi.getInstance().getMemberById(NumberUtils.stringToInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseCallModel) {
                        super.onNextWithCatchError(baseCallModel);
                        // A non-zero code leaves the previous member data and balance untouched.
                        if (baseCallModel.getCode() == 0) {
                            Gson gson = new Gson();
                            // Converts getData() to MemberBean by serializing it to JSON and
                            // parsing it back.
                            String json = gson.toJson(baseCallModel.getData());
                            mMemberBean = gson.fromJson(json, MemberBean.class);
                            showMemberMsg();
                        }
                    }
                });
    }


    /**
     * 显示用户信息
     */
    private void showMemberMsg() {
        // Returns early when the reply held no member data to parse.
        if (mMemberBean == null) {
            return;
        }
        mBalance = mMemberBean.getBalance();
        tvPayArrearsName.setText(DefaultUtil.getString(mMemberBean.getName()));
        tvPayArrearsBalance.setText(String.format("当前会员余额：%s", NumberUtils.saveTwo(mBalance)));
        checkBalance();
    }


    /**
     * 更新后余额
     */
    private void checkBalance() {
        // Only the balance way deducts. Example: balance 50.00 and arrears 80.00 give -30.00, which
        // makes payArrears offer a top-up. Other ways show the balance unchanged.
        if (payWay == PayWayView.PAY_WAY_BALANCE) {
            //扣款之后的余额
            mAfterBalance = mBalance - mPrice;
        } else {
            mAfterBalance = mBalance;
        }
        String beforeBalance = "结算后余额：" +
                StringUtils.changeColor(NumberUtils.saveTwo(mAfterBalance));
        // changeColor wraps the amount in markup, so the text is rendered through Html.fromHtml.
        tvPayArrearsSurplusBalance.setText(Html.fromHtml(beforeBalance));
    }


    @OnClick({R.id.title_left, R.id.tv_payArrears_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_payArrears_submit:
                payArrears();
                break;
        }
    }


    /**
     * 支付欠款
     */
    public void payArrears() {
        //会员支付
        if (payWay == PayWayView.PAY_WAY_BALANCE && mAfterBalance < 0) {
            showBalanceDialog();
            return;
        }
        //扫码支付
        if (PayWayView.isScanPayWay(payWay)) {
            scanCodeRecharge();
            return;
        }
        submitArrears();
    }


    private void showBalanceDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("当前会员的结算后余额为%s，是否立即进行充值？",
                        NumberUtils.saveTwo(mAfterBalance)))
                .negativeText("取消")
                .positiveText("立即充值")
                .onPositive((dialog, which) -> toBalance())
                .show();
    }

    //去充值
    private void toBalance() {
        // After a successful top-up, onActivityResult calls getVipMsg again so the balance and the
        // after-balance refresh.
        Intent intent = new Intent(this, BalanceActivity.class);
        intent.putExtra("member_id", mMemberId);
        intent.putExtra("cash", true);
        startActivityForResult(intent, REQ_BALANCE);
    }


    /**
     * 扫码支付
     */
    private void scanCodeRecharge() {
        ArrayList<CashPayWayInfo> list = new ArrayList<>();
        // A single entry carrying the chosen way and the full arrears amount.
        list.add(new CashPayWayInfo(payWay, mPrice));
        Intent intent = new Intent(this, CashScanPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNormal", true);
        bundle.putParcelableArrayList("payways", list);
        bundle.putInt("cash_kind", 2);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SCAN);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves every field as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Reloading the member also recomputes mAfterBalance, so a later submit sees the
            // topped-up balance.
            case REQ_BALANCE: {
                //从会员充值回来
                getVipMsg();
            }
            break;
            case REQ_SCAN: {
                //从扫码支付回来
                scanResult(data);
            }
            break;
        }
    }


    /**
     * 扫码支付成功
     */
    private void scanResult(Intent data) {
        if (data == null) {
            return;
        }
        // The scan screen reports the way it actually used; that way and its trade number replace
        // the local selection before posting.
        payWay = NumberUtils.saveInt(data.getStringExtra("payWay"));
        mTradeNo = data.getStringExtra("trade_no");
        submitArrears();
    }


    /**
     * 提交
     */
    private void submitArrears() {
        // The button stays disabled until a reply or an error arrives, which blocks a second post
        // while the request runs.
        tvPayArrearsSubmit.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().payArrears(mId, payWay, mTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvPayArrearsSubmit.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }


                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        tvPayArrearsSubmit.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an unsuccessful reply the button is already re-enabled and the screen
                        // stays open, so the user can try again.
                        if (entity.isSuccess()) {
                            showMsg("还款成功");
                            Intent intent = new Intent();
                            intent.putExtra("success", 1);
                            // Reports success=1 with RESULT_OK to the screen that started this
                            // one.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }


}
