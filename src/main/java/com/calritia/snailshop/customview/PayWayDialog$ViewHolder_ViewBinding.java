/*
 * Binds the four views of PayWayDialog.ViewHolder from an inflated layout and can release them
 * again. The constructor looks up each view by id in source and stores it in the matching holder
 * field. unbind nulls those fields and the target reference.
 */
package com.calritia.snailshop.customview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PayWayDialog$ViewHolder_ViewBinding implements Unbinder {
    private PayWayDialog.ViewHolder target;

    public PayWayDialog$ViewHolder_ViewBinding(PayWayDialog.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and names the field in its message.
        target.tvPopupPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_popupPay_title, "field 'tvPopupPayTitle'", TextView.class);
        target.recyclerPayWay = Utils.findRequiredViewAsType(source, R.id.recycler_payWay, "field 'recyclerPayWay'", RecyclerView.class);
        target.tvPopupPayCancel = Utils.findRequiredViewAsType(source, R.id.tv_popupPay_cancel, "field 'tvPopupPayCancel'", TextView.class);
        target.tvPopupPayConfirm = Utils.findRequiredViewAsType(source, R.id.tv_popupPay_confirm, "field 'tvPopupPayConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        PayWayDialog.ViewHolder target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPopupPayTitle = null;
        target.recyclerPayWay = null;
        target.tvPopupPayCancel = null;
        target.tvPopupPayConfirm = null;
    }
}
