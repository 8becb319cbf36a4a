/*
 * Shows the outcome of a quick-cash payment from a status code and an amount passed as extras, and
 * lets the user close the screen. init reads status, quick_cash_price and is_repay, and initView
 * chooses the title, icon, texts and button colour from the status. The button calls confirm,
 * which returns RESULT_OK only for a failed status with is_repay set, so a waiting caller can
 * retry. start never sets is_repay, so screens opened through it always keep the back button and
 * never return RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

/**
 * 极速收款|二维码收款结果界面
 */
public class QuickCashResultActivity extends BaseNewActivity {
    /**
     * Values other than these three, including the -1 default, match no case. For them initView
     * changes only the back button's visibility, and the result button does nothing.
     */
    public final static int STATUS_FAILED = 0;
    public final static int STATUS_SUCCESS = 1;
    public final static int STATUS_WAITING_PAY = 3;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_qc_result_status)
    ImageView ivQcResultStatus;
    @BindView(R.id.tv_qc_result_1)
    TextView tvQcResult1;
    @BindView(R.id.tv_qc_result_2)
    TextView tvQcResult2;
    @BindView(R.id.btn_qc_result)
    Button btnQcResult;

    private int mStatus = -1;
    private String mQuickCashPrice;
    /**
     * When true, the back button is hidden and a failed status labels the button for paying again.
     */
    private boolean isNeedRepay = false;

    public static void start(Activity activity, int status, String quickCashPrice) {
        Intent intent = new Intent(activity, QuickCashResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("quick_cash_price", quickCashPrice);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_quick_cash_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStatus = bundle.getInt("status", -1);
            mQuickCashPrice = bundle.getString("quick_cash_price", "");
            isNeedRepay = bundle.getBoolean("is_repay", false);
        }
        initView();
    }

    private void initView() {
        titleLeft.setVisibility(isNeedRepay ? View.GONE : View.VISIBLE);
        switch (mStatus) {
            case STATUS_FAILED:
                titleName.setText("收款失败");
                ivQcResultStatus.setImageResource(R.drawable.failed);
                tvQcResult1.setText("收款失败");
                btnQcResult.setBackgroundColor(ContextCompat.getColor(this, R.color.color_33));
                if (isNeedRepay)
                    btnQcResult.setText("重新支付");
                else
                    btnQcResult.setText(R.string.confirm);

                break;
            case STATUS_SUCCESS:
                titleName.setText("收款成功");
                ivQcResultStatus.setImageResource(R.drawable.success);
                // The amount is shown exactly as passed, with no formatting, after the currency
                // tag.
                tvQcResult1.setText(getString(R.string.rmb_tag) + mQuickCashPrice);
                tvQcResult2.setText("收款成功");
                btnQcResult.setBackgroundColor(ContextCompat.getColor(this, R.color.color_theme));
                btnQcResult.setText(R.string.complete);
                break;
            case STATUS_WAITING_PAY:
                titleName.setText("待用户付款");
                ivQcResultStatus.setImageResource(R.drawable.failed);
                tvQcResult1.setText("待用户付款。付款成功后将通过app内消息通知您。");
                btnQcResult.setBackgroundColor(ContextCompat.getColor(this, R.color.color_33));
                btnQcResult.setText(R.string.confirm);
                break;
        }
    }

    private void confirm() {
        switch (mStatus) {
            case STATUS_FAILED:
                if (isNeedRepay) {
                    // RESULT_OK is set only for a repayable failure; every other path finishes
                    // with the default cancelled result.
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case STATUS_SUCCESS:
                finish();
                break;
            case STATUS_WAITING_PAY:
                finish();
                break;
        }
    }


    /**
     * title_left closes the screen; btn_qc_result runs the status-specific confirm.
     */
    @OnClick({R.id.title_left, R.id.btn_qc_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_qc_result:
                confirm();
                break;
        }
    }
}
