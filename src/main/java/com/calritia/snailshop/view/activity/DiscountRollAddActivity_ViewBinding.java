/*
 * Connects DiscountRollAddActivity's fields and click handling to the views in its layout, then
 * releases them in unbind. Eight views are both stored in a field and given a click listener; each
 * is found once with findRequiredView and then cast to its type. The title, limit row, three text
 * inputs and the toggle are fields only, and the back button is a click target only. All nine
 * listeners forward to onViewClicked, which must tell the views apart by id.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class DiscountRollAddActivity_ViewBinding implements Unbinder {
    private DiscountRollAddActivity target;

    /**
     * Each click target is kept here only so unbind can detach its listener. Views bound only as
     * fields need no entry.
     */
    private View viewDrAddType;
    private View viewDrAddStart;
    private View viewDrAddEnd;
    private View viewDrAddProduct;
    private View viewDrAddDiscountMembers;
    private View viewDrAddDiscountPlatform;
    private View viewDrActivityDetailsAuto;
    private View viewDrAddPreview;
    private View viewLlBack;

    /**
     * Uses the decor view as the search root, so the activity's content must be set before this
     * runs.
     */
    public DiscountRollAddActivity_ViewBinding(DiscountRollAddActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public DiscountRollAddActivity_ViewBinding(final DiscountRollAddActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time rather than leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names both the field and the method, so an error for this id reports
        // both uses.
        view = Utils.findRequiredView(source, R.id.tv_dr_add_type, "field 'tvDrAddType' and method 'onViewClicked'");
        // castView checks the found view against TextView and fails with the given description if
        // the layout uses a different class.
        target.tvDrAddType = Utils.castView(view, R.id.tv_dr_add_type, "field 'tvDrAddType'", TextView.class);
        viewDrAddType = view;
        // Debounced: after one click, further clicks on debounced views are ignored until a
        // re-enable step posted to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The limit row, the three text inputs and the toggle get no click listener here, so any
        // reaction to them lies in the activity itself.
        target.llDrAddLimit = Utils.findRequiredViewAsType(source, R.id.ll_dr_add_limit, "field 'llDrAddLimit'", LinearLayout.class);
        target.edDrAddLimit = Utils.findRequiredViewAsType(source, R.id.ed_dr_add_limit, "field 'edDrAddLimit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_dr_add_start, "field 'tvDrAddStart' and method 'onViewClicked'");
        target.tvDrAddStart = Utils.castView(view, R.id.tv_dr_add_start, "field 'tvDrAddStart'", TextView.class);
        viewDrAddStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dr_add_end, "field 'tvDrAddEnd' and method 'onViewClicked'");
        target.tvDrAddEnd = Utils.castView(view, R.id.tv_dr_add_end, "field 'tvDrAddEnd'", TextView.class);
        viewDrAddEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dr_add_product, "field 'tvDrAddProduct' and method 'onViewClicked'");
        target.tvDrAddProduct = Utils.castView(view, R.id.tv_dr_add_product, "field 'tvDrAddProduct'", TextView.class);
        viewDrAddProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edDrAddDiscount = Utils.findRequiredViewAsType(source, R.id.ed_dr_add_discount, "field 'edDrAddDiscount'", EditText.class);
        target.edDrAddActivityDetail = Utils.findRequiredViewAsType(source, R.id.ed_dr_add_activity_detail, "field 'edDrAddActivityDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_dr_add_discount_members, "field 'tvDrAddDiscountMembers' and method 'onViewClicked'");
        target.tvDrAddDiscountMembers = Utils.castView(view, R.id.tv_dr_add_discount_members, "field 'tvDrAddDiscountMembers'", TextView.class);
        viewDrAddDiscountMembers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dr_add_discount_platform, "field 'tvDrAddDiscountPlatform' and method 'onViewClicked'");
        target.tvDrAddDiscountPlatform = Utils.castView(view, R.id.tv_dr_add_discount_platform, "field 'tvDrAddDiscountPlatform'", TextView.class);
        viewDrAddDiscountPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dr_activity_details_auto, "field 'tvDrActivityDetailsAuto' and method 'onViewClicked'");
        target.tvDrActivityDetailsAuto = Utils.castView(view, R.id.tv_dr_activity_details_auto, "field 'tvDrActivityDetailsAuto'", TextView.class);
        viewDrActivityDetailsAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dr_add_preview, "field 'tvDrAddPreview' and method 'onViewClicked'");
        target.tvDrAddPreview = Utils.castView(view, R.id.tv_dr_add_preview, "field 'tvDrAddPreview'", TextView.class);
        viewDrAddPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'tbSwitch'", ToggleButton.class);
        // The back button has no field. It is looked up only to attach the listener and is held in
        // viewLlBack so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so a repeated unbind throws instead of running
        // the clean-up twice.
        DiscountRollAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all fourteen fields the constructor wrote, which drops the activity's references
        // to those views.
        target.tvTitle = null;
        target.tvDrAddType = null;
        target.llDrAddLimit = null;
        target.edDrAddLimit = null;
        target.tvDrAddStart = null;
        target.tvDrAddEnd = null;
        target.tvDrAddProduct = null;
        target.edDrAddDiscount = null;
        target.edDrAddActivityDetail = null;
        target.tvDrAddDiscountMembers = null;
        target.tvDrAddDiscountPlatform = null;
        target.tvDrActivityDetailsAuto = null;
        target.tvDrAddPreview = null;
        target.tbSwitch = null;

        // Each of the nine listeners captures the activity, so every one is removed before its
        // view reference is dropped.
        viewDrAddType.setOnClickListener(null);
        viewDrAddType = null;
        viewDrAddStart.setOnClickListener(null);
        viewDrAddStart = null;
        viewDrAddEnd.setOnClickListener(null);
        viewDrAddEnd = null;
        viewDrAddProduct.setOnClickListener(null);
        viewDrAddProduct = null;
        viewDrAddDiscountMembers.setOnClickListener(null);
        viewDrAddDiscountMembers = null;
        viewDrAddDiscountPlatform.setOnClickListener(null);
        viewDrAddDiscountPlatform = null;
        viewDrActivityDetailsAuto.setOnClickListener(null);
        viewDrActivityDetailsAuto = null;
        viewDrAddPreview.setOnClickListener(null);
        viewDrAddPreview = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
