package com.calritia.snailshop.view.fragment;

import android.os.Bundle;

import com.calritia.snailshop.bean.SmsSignBean;
import com.calritia.snailshop.view.base.BaseFragment;

public class SMSReviewWaitFragment extends BaseFragment {

    public static SMSReviewWaitFragment newInstance(SmsSignBean sign) {
        SMSReviewWaitFragment fragment = new SMSReviewWaitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sign", sign);
        fragment.setArguments(bundle);
        return fragment;
    }
}
