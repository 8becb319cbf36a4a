/*
 * Lets the user request a withdrawal. The most that may be withdrawn arrives as the "amount"
 * extra, and the user enters a sum, a phone number and an SMS code. init sets up the text watchers
 * and asks the injected presenter for the bank card and the fee list, which come back through
 * showBankCard and showWithdrawalsFee. Asking for a code checks the phone number and calls the
 * presenter; getCodeSuccess then starts a one-second countdown thread that calls setPress on the
 * UI thread. Submitting checks the form, sends the amount times 100, and applySuccess opens
 * WithdrawalsDetailActivity and closes this screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.contract.WithdrawalsContract;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.WithdrawalsPresenterImpl;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * 提现申请界面
 */
public class WithdrawalsActivity extends BaseNewActivity implements WithdrawalsContract.WithdrawalsView {


    @BindView(R.id.ll_withdrawals_back)
    LinearLayout llBack;
    @BindView(R.id.tv_withdrawals_title)
    TextView tvTitle;
    @BindView(R.id.tv_withdrawals_record)
    TextView tvRecord;
    @BindView(R.id.tv_withdrawals_bank)
    TextView tvBank;
    @BindView(R.id.ed_withdrawals_money)
    EditText edMoney;
    @BindView(R.id.ed_withdrawals_phone)
    EditText edPhone;
    @BindView(R.id.ed_withdrawals_code)
    EditText edCode;
    @BindView(R.id.tv_withdrawals_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_withdrawals_fee)
    TextView tvFee;
    @BindView(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @BindView(R.id.tv_withdrawals_codeTime)
    TextView tvCodeTime;

    /**
     * Set by initInject through the Dagger component; attachView there connects it back, so the
     * presenter's results reach the WithdrawalsView methods below.
     */
    @Inject
    WithdrawalsPresenterImpl mPresenter;
    /**
     * Upper limit for a request, read once from the launching intent; it is 0 when the extra is
     * missing, and then every positive amount fails the range check.
     */
    private double mWithdrawalsAmount;
    /**
     * Countdown thread from the latest successful code request, kept so onDestroy can interrupt
     * it.
     */
    private Thread mCodeThread;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initInject() {
        super.initInject();
        //注入项目
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //获取可以提现的金额
        Intent intent = getIntent();
        mWithdrawalsAmount = intent.getDoubleExtra("amount", 0);
        // Starts unclickable; the watchers make it clickable once money, code and phone all hold
        // text.
        tvWithdrawals.setClickable(false);
        // Underlines the get-code text so it looks like a link.
        tvGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        edMoney.setHint("可提现金额：" + mWithdrawalsAmount);

        // There is one watcher per field, but each watcher reads all three fields, so any edit
        // re-checks the submit button.
        edMoney.addTextChangedListener(new textListener());
        edCode.addTextChangedListener(new textListener());
        edPhone.addTextChangedListener(new textListener());

        //查询银行卡信息
        mPresenter.queryBankCards();
        //获取提现费用
        mPresenter.getWithdrawalsFee();

    }

    @OnClick({R.id.ll_withdrawals_back, R.id.tv_withdrawals, R.id.tv_withdrawals_record, R.id
            .tv_withdrawals_getCode, R.id.tv_withdrawals_codeTime})
    public void onViewClicked(View view) {
        // Both get-code views lead to the same getCode call, so a retry after the countdown works
        // like the first request.
        switch (view.getId()) {
            case R.id.ll_withdrawals_back:
                finish();
                break;
            case R.id.tv_withdrawals_record://点击查看记录
                Intent intent = new Intent(this, CapitalAccountActivity.class);
                intent.putExtra("activity_kind", 18);
                startActivity(intent);
                break;
            case R.id.tv_withdrawals_getCode://点击获取验证码
            case R.id.tv_withdrawals_codeTime://点击重新获取验证码
                getCode();
                break;
            case R.id.tv_withdrawals://点击提现
                withdrawalsApply();
                break;
            default:
                break;
        }
    }

    /**
     * 提现操作
     */
    private void withdrawalsApply() {
        // Checks run in this order: money format, money range, phone. The first failure shows a
        // message and stops. The code field is not checked here because the submit button stays
        // unclickable while it is empty.
        String code = edCode.getText().toString();
        String phone = edPhone.getText().toString();
        String money = edMoney.getText().toString();
        if (!StringUtils.isStringIsDouble(money)) {
            showMsg("金额输入错误");
            edMoney.setFocusable(true);
            return;
        }
        double wMoney = Double.parseDouble(money);
        // Zero, negative amounts and anything above mAmount are refused; with 50.0 available, 50
        // passes and 50.01 fails.
        if (wMoney <= 0 || wMoney > mWithdrawalsAmount) {
            showMsg("可提现金额为：" + mWithdrawalsAmount);
            edMoney.setFocusable(true);
            return;
        }
        // After the phone check the amount goes to the presenter times 100, rounded: 0.29 * 100 is
        // 28.999999999999996 as a double, which rounds to 29, where a plain cast would give 28.
        if (!StringUtils.isMobileNO(phone)) {
            showMsg("请输入正确的电话号码");
            edPhone.setFocusable(true);
            return;
        }
        // 元转分，四舍五入避免浮点误差
        mPresenter.withdrawalsApply((int) Math.round(wMoney * 100), phone, code);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Only a valid mobile number reaches the presenter; the countdown starts later, in
        // getCodeSuccess, not here.
        String phone = edPhone.getText().toString();
        //判断手机号的合法性
        if (StringUtils.isMobileNO(phone)) {
            mPresenter.getCode(phone);
        } else {
            showMsg("请输入正确的手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt wakes the sleeping countdown thread so it returns instead of posting more
        // updates to a destroyed screen.
        if (mCodeThread != null) {
            mCodeThread.interrupt();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void getCodeSuccess() {
        showMsg("验证码发送成功");
        setGetCodeState();
    }

    /**
     * 开始验证码倒计时
     */
    private void setGetCodeState() {
        // The thread keeps its own counter: each loop sleeps one second, counts down by one, then
        // posts setPress to the UI thread. Starting from 60 it posts 59 down to 0, so the first
        // change on screen comes one second after success, and 0 turns the label into the retry
        // link.
        mCodeThread = new Thread() {
            int secondsLeft = 60;

            @Override
            public void run() {
                while (secondsLeft > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt from onDestroy ends the countdown without a final setPress.
                        return;
                    }
                    secondsLeft--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPress(secondsLeft);
                        }
                    });
                }
            }
        };
        mCodeThread.start();
    }

    /**
     * 设置按钮显示
     */
    public void setPress(int secondsLeft) {
        // A positive value hides the get-code link and shows the code field plus a gray,
        // unclickable timer. 0 turns the timer into a black, clickable retry link that leads back
        // to getCode.
        tvCodeTime.setText(secondsLeft + "s");
        if (secondsLeft > 0) {
            edCode.setVisibility(View.VISIBLE);
            tvCodeTime.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
            tvCodeTime.setClickable(false);
            tvCodeTime.setTextColor(getResources().getColor(R.color.light_gray));
        } else {
            tvCodeTime.setText("再次获取");
            tvCodeTime.setTextColor(Color.BLACK);
            tvCodeTime.setClickable(true);
        }
    }

    @Override
    public void getCodeFail() {
        // A failure restores the retry state at once, the same as the countdown reaching 0, so the
        // user can ask again.
        tvCodeTime.setTextColor(Color.BLACK);
        tvCodeTime.setClickable(true);
        tvCodeTime.setText("再次获取");
    }

    @Override
    public void applySuccess(int amount) {
        showMsg("申请成功！");
        Intent intent = new Intent(this, WithdrawalsDetailActivity.class);
        // The presenter returns the amount times 100; dividing by 100.0 turns 1235 back into
        // 12.35. Status 1 makes the detail screen show the under-review state without asking the
        // server.
        intent.putExtra("amount", NumberUtils.roundTwo(amount / 100.0));
        intent.putExtra("status", 1);
        // The apply time is the device's current time, in the same format the detail screen uses
        // for server timestamps.
        intent.putExtra("apply_time", DataUtils.getTime("yyyy-MM-dd HH:mm:ss"));
        startActivity(intent);
        finish();
    }

    @Override
    public void showBankCard(BankCardBean.DataBean bankCardInfo) {
        tvBank.setText(bankCardInfo.getBank_name() + ":" + bankCardInfo.getBank_number());
    }

    @Override
    public void showWithdrawalsFee(List<String> fee) {
        // The list needs at least three entries: entries 0 and 1 are fees divided by 100 for
        // display, and entry 2 is the daily limit shown as given. For example "200", "100",
        // "50000" shows a plus fee of 1 and a normal fee of 2. A parse failure is caught and
        // printed, leaving tvFee unchanged; shorter lists are ignored.
        if (fee != null && fee.size() > 2) {
            try {
                double normalFee = Double.parseDouble(fee.get(0));
                double plusFee = Double.parseDouble(fee.get(1));
                double dayLimit = Double.parseDouble(fee.get(2));
                String info = String.format("使用蜗牛扫码扫描微信或支付宝收款码，微信和支付宝收取千分之六提现费用，不限额度提现每笔手续费%s元（普通版%s元），支持花呗支付，每日%s额度。", NumberUtils.roundTwo(plusFee / 100), NumberUtils.roundTwo(normalFee / 100), NumberUtils.saveTwo(dayLimit));
                tvFee.setText(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文本变化监听类
     */
    private class textListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Reads all three fields rather than s, because one watcher class serves every field. Only
         * a zero-length field counts as empty, so spaces count as filled. The selected state and
         * text color follow the clickable state.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String money = edMoney.getText().toString();
            String code = edCode.getText().toString();
            String phone = edPhone.getText().toString();
            if (money.equals("") || code.equals("") || phone.equals("")) {
                tvWithdrawals.setClickable(false);
                tvWithdrawals.setSelected(false);
                tvWithdrawals.setTextColor(getResources().getColor(R.color.dark_gray));
            } else {
                tvWithdrawals.setClickable(true);
                tvWithdrawals.setTextColor(getResources().getColor(R.color.white));
                tvWithdrawals.setSelected(true);
            }
        }
    }
}
