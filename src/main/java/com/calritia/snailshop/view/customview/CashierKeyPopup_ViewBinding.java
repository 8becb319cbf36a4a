/*
 * Connects CashierKeyPopup to its inflated layout. The constructor looks up the title, the input
 * row and the keyboard views, assigns them to the popup's fields, and routes clicks on the outside
 * view and the title's left button to onViewClicked. unbind reverses this and may run only once.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CashierKeyPopup_ViewBinding implements Unbinder {
    private CashierKeyPopup target;

    private View vOutside;
    private View titleLeft;

    public CashierKeyPopup_ViewBinding(CashierKeyPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of another type, naming the field
        // in the message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.llCashierKeyInput = Utils.findRequiredViewAsType(source, R.id.ll_cashier_key_input, "field 'llCashierKeyInput'", LinearLayout.class);
        target.ckvCashierKeyKeyboard = Utils.findRequiredViewAsType(source, R.id.ckv_cashier_key_keyboard, "field 'ckvCashierKeyKeyboard'", CashierKeyboardView.class);
        vOutside = Utils.findRequiredView(source, R.id.v_cashier_key_outside, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // dismisses only once.
        vOutside.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        titleLeft = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CashierKeyPopup target = this.target;
        // A second unbind throws rather than running twice.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.llCashierKeyInput = null;
        target.ckvCashierKeyKeyboard = null;

        // The listeners are removed so the views no longer call into the popup.
        vOutside.setOnClickListener(null);
        vOutside = null;
        titleLeft.setOnClickListener(null);
        titleLeft = null;
    }
}
