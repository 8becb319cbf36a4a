/*
 * Connects the detail activity's fields and click handling to its layout: the constructor looks up
 * each view by id and assigns it to the activity, and unbind clears those fields and the click
 * listeners again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class FosterCareDetailNewActivity_ViewBinding
        implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null so that a second unbind can be detected.
     */
    private FosterCareDetailNewActivity target;

    /**
     * Clickable views are kept only so unbind can detach their listeners.
     */
    private View titleRightView;

    private View titleRightSecondView;

    private View titleLeftView;

    public FosterCareDetailNewActivity_ViewBinding(FosterCareDetailNewActivity target) {
        // Without an explicit source view, lookups run against the window's decor view, which
        // holds the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public FosterCareDetailNewActivity_ViewBinding(final FosterCareDetailNewActivity target,
            View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the view is absent or
        // has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field \'titleName\'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_right, "field \'titleRight\' and method \'onViewClicked\'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field \'titleRight\'", TextView.class);
        titleRightView = view;
        // All three clickable views route to the same onViewClicked, which tells them apart by
        // view id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_second, "field \'titleRightSecond\' and method \'onViewClicked\'");
        target.titleRightSecond = Utils.castView(view, R.id.title_right_second, "field \'titleRightSecond\'", TextView.class);
        titleRightSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tblFcnDetail = Utils.findRequiredViewAsType(source, R.id.tbl_fcn_detail, "field \'tblFcnDetail\'", TabLayout.class);
        target.vpFcnDetail = Utils.findRequiredViewAsType(source, R.id.vp_fcn_detail, "field \'vpFcnDetail\'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method \'onViewClicked\'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FosterCareDetailNewActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.titleRightSecond = null;
        target.tblFcnDetail = null;
        target.vpFcnDetail = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleRightSecondView.setOnClickListener(null);
        titleRightSecondView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
