/*
 * Supplies the base fragment with layout id 0 and an empty attachView.
 */
package com.calritia.snailshop.view.fragment;

import com.calritia.snailshop.view.base.BaseFragment;

public class ReportPayFragment extends BaseFragment {
    @Override
    protected int setLayoutResourceId() {
        return 0;
    }

    @Override
    public void attachView() {

    }

}
