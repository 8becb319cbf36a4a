package com.calritia.snailshop.view.fragment;

import com.calritia.snailshop.view.base.BaseFragment;

public class SMSReviewFragment extends BaseFragment {

    public static SMSReviewFragment newInstance() {
        return new SMSReviewFragment();
    }
}
