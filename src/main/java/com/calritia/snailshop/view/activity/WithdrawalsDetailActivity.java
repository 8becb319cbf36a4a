/*
 * Shows one withdrawal request: the amount, an under-review row with the apply time, a second row
 * with the outcome, the fee and the amount left after the fee. init picks the data source. A
 * nonzero withdrawal_id extra starts a server query whose result goes through initWithdrawals;
 * otherwise amount, status and times come straight from the intent. Both paths set mAmount and
 * call setStatus before getWithdrawalsFee, whose response subtracts the fee from mAmount. The back
 * button and the back key both leave through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.WithdrawalsBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 提现申请记录界面
 */
public class WithdrawalsDetailActivity extends BaseNewActivity {


    @BindView(R.id.ll_withdrawalsDetail_back)
    LinearLayout llBack;
    @BindView(R.id.tv_withdrawalsDetail_title)
    TextView tvTitle;
    @BindView(R.id.tv_withdrawalsDetail_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdrawalsDetail_des)
    TextView tvDes;
    @BindView(R.id.tv_withdrawalsDetail_status1)
    TextView tvStatus1;
    @BindView(R.id.view_withdrawalsDetail_line)
    View viewLine;
    @BindView(R.id.ll_withdrawalsDetail_status2)
    LinearLayout llStatus2;
    @BindView(R.id.iv_withdrawalsDetail_status2)
    ImageView ivStatus2;
    @BindView(R.id.tv_withdrawalsDetail_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_withdrawalsDetail_arrival)
    TextView tvArrival;
    /**
     * Amount with two decimals; it must be set before the fee response arrives, because the
     * arrival amount is based on it.
     */
    private double mAmount;
    /**
     * 0 means the caller supplied the details itself, as WithdrawalsActivity.applySuccess does.
     */
    private int mWithdrawalId;

    @Override
    protected void initInject() {
        // No presenter is injected here; network calls go straight through NetApi.
        super.initInject();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawals_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            mWithdrawalId = b.getInt("withdrawal_id", 0);
        }
        if (mWithdrawalId != 0) {
            getWithdrawalsDetail();
        } else {
            // reply_time is missing when this screen opens right after an application, so it comes
            // back null, but status 1 hides the row it would fill.
            mAmount = intent.getDoubleExtra("amount", 0);
            setStatus(intent.getIntExtra("status", 0), intent.getStringExtra("apply_time"), intent.getStringExtra("reply_time"), "");
            tvMoney.setText(String.valueOf(mAmount));
            getWithdrawalsFee();
        }
    }

    /**
     * 在申请信息不完整的情况下，就调用接口，查询一个详情
     */
    private void getWithdrawalsDetail() {
        // The query runs on an io thread and its result is delivered on the main thread.
        NetApi.getInstance()
                .getWithdrawalsDetail(mWithdrawalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))//与activity 的生命周期保持一致
                .subscribe(new BaseSubscriber<BaseEntity<WithdrawalsBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WithdrawalsBean> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error the amount and fee texts stay as the layout set them,
                        // because initWithdrawals never runs.
                        if (entity.isError()) {
                            return;
                        }
                        initWithdrawals(entity.getData());
                    }

                });
    }

    private void initWithdrawals(WithdrawalsBean data) {
        // The server amount is divided by 100.0 and rounded to two places, so 1235 becomes 12.35.
        // Times arrive as stamps and are formatted like the apply time from WithdrawalsActivity.
        mAmount = NumberUtils.roundTwo(data.getAmount() / 100.0);
        setStatus(data.getStatus(), DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", data.getApply_time()), DataUtils.stampToDate("yyyy-MM-dd HH:mm:ss", data.getReply_time()), data.getReason());
        tvMoney.setText(String.valueOf(mAmount));
        getWithdrawalsFee();
    }

    /**
     * 设置状态显示
     */
    private void setStatus(int status, String apply_time, String reply_time, String reason) {
        String status2 = "";
        // 1 hides the outcome row. 2 shows it with R.drawable.hook. -1 shows it with
        // R.drawable.delete_img and the reason in brackets. Any other value leaves visibility as
        // it was and an empty outcome text.
        switch (status) {
            case 1://审核中
                viewLine.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                status2 = "提现审核中";

                break;
            case 2:
                viewLine.setVisibility(View.VISIBLE);
                llStatus2.setVisibility(View.VISIBLE);
                ivStatus2.setImageResource(R.drawable.hook);
                status2 = "提现审核通过";
                break;
            case -1://审核失败
                status2 = String.format("提现审核失败(%s)", reason);
                viewLine.setVisibility(View.VISIBLE);
                llStatus2.setVisibility(View.VISIBLE);
                ivStatus2.setImageResource(R.drawable.delete_img);
                break;
        }

        // The first row always says under review, whatever the status, with the apply time under
        // it.
        tvStatus1.setText(String.format("提现审核中\n%s", apply_time));

        tvStatus2.setText(String.format("%s\n%s", status2, reply_time));
    }

    private void getWithdrawalsFee() {
        NetApi.getInstance()
                .getWithdrawalsFee()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))//与activity 的生命周期保持一致
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Only code 0 updates the texts. Gson turns the data back into JSON and
                        // reads it as a list of strings; the first two entries are the normal and
                        // plus fees.
                        int code = baseBean.getCode();
                        if (code == 0) {
                            Gson gson = new Gson();
                            List<String> fee = gson.fromJson(gson.toJson(baseBean.getData()), new TypeToken<List<String>>() {
                            }.getType());
                            double normalFee = Double.parseDouble(fee.get(0));
                            double plusFee = Double.parseDouble(fee.get(1));
                            double fee_tmp;
                            // The fee shown depends on the plus-version flag, not on the
                            // withdrawal record. For example, mAmount 100.0 with a normal fee of
                            // "200" gives a fee of 2.0 and an arrival amount of 98.0.
                            if (Constant.isPlusVersion()) {
                                fee_tmp = Arith.div(plusFee, 100);
                            } else {
                                fee_tmp = Arith.div(normalFee, 100);
                            }
                            tvDes.setText(String.format("手续费：%s", fee_tmp));
                            tvArrival.setText(String.format("到账金额：%s", Arith.sub(mAmount, fee_tmp)));
                        }
                    }

                });
    }

    @OnClick(R.id.ll_withdrawalsDetail_back)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning true consumes the key, so the default back handling does not also close
            // the screen.
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
