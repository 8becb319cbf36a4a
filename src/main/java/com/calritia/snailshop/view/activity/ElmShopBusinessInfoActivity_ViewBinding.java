/*
 * Connects ElmShopBusinessInfoActivity to its layout. The constructor finds the title, the invoice
 * radio buttons and group, the packaging fee field, the time list, and the add and save text views
 * inside a root view, then fills the matching activity fields. Clicks on add, save and the title's
 * left view are sent to onViewClicked. unbind clears those fields and the three listeners, and a
 * second call fails.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopBusinessInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse running twice.
     */
    private ElmShopBusinessInfoActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners; the title's left
     * view is kept only here, as the activity has no field for it.
     */
    private View addTimeView;
    private View saveView;
    private View titleLeftView;

    public ElmShopBusinessInfoActivity_ViewBinding(ElmShopBusinessInfoActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ElmShopBusinessInfoActivity_ViewBinding(ElmShopBusinessInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rbElmShopBusinessInfoYes = Utils.findRequiredViewAsType(source, R.id.rb_elm_shop_business_info_yes, "field 'rbElmShopBusinessInfoYes'", RadioButton.class);
        target.rbElmShopBusinessInfoNo = Utils.findRequiredViewAsType(source, R.id.rb_elm_shop_business_info_no, "field 'rbElmShopBusinessInfoNo'", RadioButton.class);
        target.rgElmShopBusinessInfoInvoice = Utils.findRequiredViewAsType(source, R.id.rg_elm_shop_business_info_invoice, "field 'rgElmShopBusinessInfoInvoice'", RadioGroup.class);
        target.edElmShopBusinessInfoPackagingFee = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_business_info_packaging_fee, "field 'edElmShopBusinessInfoPackagingFee'", AppCompatEditText.class);
        target.rvElmShopBusinessInfoTime = Utils.findRequiredViewAsType(source, R.id.rv_elm_shop_business_info_time, "field 'rvElmShopBusinessInfoTime'", RecyclerView.class);
        View view;
        // Add and save are each found once as plain views, so the same object fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_elm_shop_business_info_add_time, "field 'tvElmShopBusinessInfoAddTime' and method 'onViewClicked'");
        target.tvElmShopBusinessInfoAddTime = Utils.castView(view, R.id.tv_elm_shop_business_info_add_time, "field 'tvElmShopBusinessInfoAddTime'", TextView.class);
        addTimeView = view;
        // Debounced listeners drop a click that arrives before an earlier debounced click has
        // finished being handled, so a quick double tap is not delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_elm_shop_business_info_save, "field 'tvElmShopBusinessInfoSave' and method 'onViewClicked'");
        target.tvElmShopBusinessInfoSave = Utils.castView(view, R.id.tv_elm_shop_business_info_save, "field 'tvElmShopBusinessInfoSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ElmShopBusinessInfoActivity target = this.target;
        // Calling unbind a second time throws rather than touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rbElmShopBusinessInfoYes = null;
        target.rbElmShopBusinessInfoNo = null;
        target.rgElmShopBusinessInfoInvoice = null;
        target.edElmShopBusinessInfoPackagingFee = null;
        target.rvElmShopBusinessInfoTime = null;
        target.tvElmShopBusinessInfoAddTime = null;
        target.tvElmShopBusinessInfoSave = null;

        // Listeners are removed so the views no longer reach the activity after unbinding.
        addTimeView.setOnClickListener(null);
        addTimeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
