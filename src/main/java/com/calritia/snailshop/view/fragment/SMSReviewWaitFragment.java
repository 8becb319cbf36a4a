/*
 * Read-only page for a signature that has already been sent. It shows the text and review state
 * from the SmsSignBean in the arguments and closes the host on confirm.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SmsSignBean;
import com.calritia.snailshop.view.activity.SMSReviewActivity;
import com.calritia.snailshop.view.base.BaseFragment;

/**
 * Shows a sign that is under review (status 1) or already reviewed (status 2).
 */
public class SMSReviewWaitFragment extends BaseFragment {

    public static SMSReviewWaitFragment newInstance(SmsSignBean sign) {
        SMSReviewWaitFragment fragment = new SMSReviewWaitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sign", sign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_sms_review_wait;
    }

    @Override
    protected void init(Bundle arguments) {
        super.init(arguments);
        TextView tvSign = mRootView.findViewById(R.id.tv_sms_review_wait_sign);
        TextView tvStatus = mRootView.findViewById(R.id.tv_sms_review_wait_status);
        TextView tvConfirm = mRootView.findViewById(R.id.tv_sms_review_wait_confirm);
        // Without arguments or a sign, both text views keep the text the layout gives them.
        SmsSignBean sign = arguments == null ? null : (SmsSignBean) arguments.getSerializable("sign");
        if (sign != null) {
            tvSign.setText(sign.getSign());
            // Only status 1 reads 审核中. Every other value, not just 2, is shown as 审核通过.
            tvStatus.setText(sign.getStatus() == 1 ? "审核中" : "审核通过");
        }
        // Closes the same way as the submit page: finishFromMessage in SMSReviewActivity, finish
        // in any other host.
        tvConfirm.setOnClickListener(v -> {
            if (_mActivity instanceof SMSReviewActivity) {
                ((SMSReviewActivity) _mActivity).finishFromMessage();
            } else {
                _mActivity.finish();
            }
        });
    }
}
