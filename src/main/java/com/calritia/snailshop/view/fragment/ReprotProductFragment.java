/*
 * Shows the fragment_report_product layout and exposes its RecyclerView as mRecycler through a
 * BindView annotation; its init hooks add nothing beyond calling the BaseFragment versions.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseFragment;

public class ReprotProductFragment extends BaseFragment {

    @BindView(R.id.recycler_report_product)
    RecyclerView mRecycler;

    @Override
    protected void initInject() {
        super.initInject();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_report_product;
    }
}
