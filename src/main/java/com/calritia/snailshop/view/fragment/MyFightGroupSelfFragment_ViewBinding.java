/*
 * Looks up the tab strip and the pager in the inflated view and stores them in the fragment's
 * fields. unbind nulls both fields, so code running after unbind must not use them.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class MyFightGroupSelfFragment_ViewBinding implements Unbinder {
    private MyFightGroupSelfFragment target;

    public MyFightGroupSelfFragment_ViewBinding(MyFightGroupSelfFragment target, View source) {
        this.target = target;

        target.tlMfgsTabs = Utils.findRequiredViewAsType(source, R.id.tl_mfgs_tabs, "field 'tlMfgsTabs'", TabLayout.class);
        target.vpMfgsGroups = Utils.findRequiredViewAsType(source, R.id.vp_mfgs_groups, "field 'vpMfgsGroups'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyFightGroupSelfFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMfgsTabs = null;
        target.vpMfgsGroups = null;
    }
}
