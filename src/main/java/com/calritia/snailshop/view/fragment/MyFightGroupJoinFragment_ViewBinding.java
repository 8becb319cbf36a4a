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

public class MyFightGroupJoinFragment_ViewBinding implements Unbinder {
    private MyFightGroupJoinFragment target;

    public MyFightGroupJoinFragment_ViewBinding(MyFightGroupJoinFragment target, View source) {
        this.target = target;

        target.tlMfgjTabs = Utils.findRequiredViewAsType(source, R.id.tl_mfgj_tabs, "field 'tlMfgjTabs'", TabLayout.class);
        target.vpMfgjGroups = Utils.findRequiredViewAsType(source, R.id.vp_mfgj_groups, "field 'vpMfgjGroups'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyFightGroupJoinFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMfgjTabs = null;
        target.vpMfgjGroups = null;
    }
}
