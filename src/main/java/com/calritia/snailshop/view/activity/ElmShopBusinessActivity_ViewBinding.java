/*
 * Connects ElmShopBusinessActivity to its layout. The constructor looks up the title, the two
 * radio buttons, their radio group and the save text view inside a root view, and assigns them to
 * the activity's fields. It then routes clicks on the save view and on the title's left view to
 * the activity's onViewClicked. unbind reverses that work by nulling the fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopBusinessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private ElmShopBusinessActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the title's left view has no matching
     * field in the activity.
     */
    private View saveView;
    private View titleLeftView;

    public ElmShopBusinessActivity_ViewBinding(ElmShopBusinessActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ElmShopBusinessActivity_ViewBinding(ElmShopBusinessActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rbElmShopBusinessOpen = Utils.findRequiredViewAsType(source, R.id.rb_elm_shop_business_open, "field 'rbElmShopBusinessOpen'", RadioButton.class);
        target.rbElmShopBusinessPause = Utils.findRequiredViewAsType(source, R.id.rb_elm_shop_business_pause, "field 'rbElmShopBusinessPause'", RadioButton.class);
        target.rgElmShopBusinessStatus = Utils.findRequiredViewAsType(source, R.id.rg_elm_shop_business_status, "field 'rgElmShopBusinessStatus'", RadioGroup.class);
        View view;
        // Looked up once as a plain View so the same object can both fill the field and receive
        // the listener; findRequiredView throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_elm_shop_business_save, "field 'tvElmShopBusinessSave' and method 'onViewClicked'");
        target.tvElmShopBusinessSave = Utils.castView(view, R.id.tv_elm_shop_business_save, "field 'tvElmShopBusinessSave'", TextView.class);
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
        ElmShopBusinessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rbElmShopBusinessOpen = null;
        target.rbElmShopBusinessPause = null;
        target.rgElmShopBusinessStatus = null;
        target.tvElmShopBusinessSave = null;

        saveView.setOnClickListener(null);
        saveView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
