/*
 * Shows a screen whose whole content is a HomeBrandFragment placed in the fl_sell_point_root
 * container, with a white status bar and no view model of its own.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.ActivitySellingPointBinding;
import com.calritia.snailshop.view.fragment.HomeBrandFragment;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;

public class SellingPointActivity extends AppActivity<NullViewModel, ActivitySellingPointBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_selling_point;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A new fragment instance is created on each call to init, including when
        // savedInstanceState is not null.
        loadRootFragment(
                R.id.fl_sell_point_root,
                HomeBrandFragment.newInstance()
        );
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }
}
