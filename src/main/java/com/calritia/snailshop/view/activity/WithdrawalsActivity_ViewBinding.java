/*
 * Binds WithdrawalsActivity's annotated fields to views in its layout and sends clicks from five
 * of them to onViewClicked. The constructor finds each id under the source view and casts it to
 * the field's type. It keeps the clickable views in view1 to view5 and gives each a click
 * listener; unbind later clears the fields and those listeners. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set.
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

public class WithdrawalsActivity_ViewBinding implements Unbinder {
    private WithdrawalsActivity target;

    /**
     * Kept only so unbind can remove the listeners: view5 is back, view4 record, view3 get-code,
     * view2 submit, view1 countdown.
     */
    private View view5;
    private View view4;
    private View view3;
    private View view2;
    private View view1;

    public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an error naming this field and method when the id is missing
        // from the layout, so a bad id shows up at bind time rather than as a null later.
        view = Utils.findRequiredView(source, R.id.ll_withdrawals_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_withdrawals_back, "field 'llBack'", LinearLayout.class);
        view5 = view;
        // Each listener passes the clicked view itself, so onViewClicked tells the five sources
        // apart only by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdrawals_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(view, R.id.tv_withdrawals_record, "field 'tvRecord'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_bank, "field 'tvBank'", TextView.class);
        target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_withdrawals_money, "field 'edMoney'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_withdrawals_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_withdrawals_code, "field 'edCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_withdrawals_getCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_withdrawals_getCode, "field 'tvGetCode'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_fee, "field 'tvFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdrawals, "field 'tvWithdrawals' and method 'onViewClicked'");
        target.tvWithdrawals = Utils.castView(view, R.id.tv_withdrawals, "field 'tvWithdrawals'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawals_codeTime, "field 'tvCodeTime' and method 'onViewClicked'");
        target.tvCodeTime = Utils.castView(view, R.id.tv_withdrawals_codeTime, "field 'tvCodeTime'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvRecord = null;
        target.tvBank = null;
        target.edMoney = null;
        target.edPhone = null;
        target.edCode = null;
        target.tvGetCode = null;
        target.tvFee = null;
        target.tvWithdrawals = null;
        target.tvCodeTime = null;

        // Removing the listeners drops their references to the activity, whose view fields are
        // already set to null above.
        view5.setOnClickListener(null);
        view5 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view1.setOnClickListener(null);
        view1 = null;
    }
}
