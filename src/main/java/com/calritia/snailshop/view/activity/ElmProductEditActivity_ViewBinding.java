/*
 * Connects ElmProductEditActivity to its layout. The constructor looks up each view by id and
 * assigns it to the matching activity field with a type check. It attaches click listeners that
 * all forward to onViewClicked. The five clickable views are kept so unbind can detach their
 * listeners, and unbind also nulls every view field of the activity; it may run only once per
 * instance.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmProductEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks this binding as already released.
     */
    private ElmProductEditActivity target;

    /**
     * These five references exist only so unbind can remove the click listeners it attached.
     */
    private View viewTitleRight;
    private View viewEditBtn;
    private View viewTitleLeft;
    private View viewEditBasic;
    private View viewPrice;

    public ElmProductEditActivity_ViewBinding(ElmProductEditActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ElmProductEditActivity_ViewBinding(final ElmProductEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, when the id is missing or the view has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // title_right is both a field and a click target, so it is found once, cast for the field,
        // and kept for its listener.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        viewTitleRight = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivElmProductEditAvatar = Utils.findRequiredViewAsType(source, R.id.iv_elm_product_edit_avatar, "field 'ivElmProductEditAvatar'", ImageView.class);
        target.tvElmProductEditName = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_name_, "field 'tvElmProductEditName'", TextView.class);
        target.tvElmProductEditBarCode = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_bar_code_, "field 'tvElmProductEditBarCode'", TextView.class);
        target.tvElmProductEditCategory = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_category_, "field 'tvElmProductEditCategory'", TextView.class);
        target.llElmProductEditBrand = Utils.findRequiredViewAsType(source, R.id.ll_elm_product_edit_brand_, "field 'llElmProductEditBrand'", LinearLayout.class);
        target.tvElmProductEditBrand = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_brand_, "field 'tvElmProductEditBrand'", TextView.class);
        target.tvElmProductEditSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_specifications_, "field 'tvElmProductEditSpecifications'", TextView.class);
        target.tvElmProductEditType = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_type_, "field 'tvElmProductEditType'", TextView.class);
        target.llElmProductEditWeight = Utils.findRequiredViewAsType(source, R.id.ll_elm_product_edit_weight_, "field 'llElmProductEditWeight'", LinearLayout.class);
        target.tvElmProductEditWeight = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_weight_, "field 'tvElmProductEditWeight'", TextView.class);
        target.tvElmProductEditPrice = Utils.findRequiredViewAsType(source, R.id.tv_elm_product_edit_price, "field 'tvElmProductEditPrice'", TextView.class);
        // The bottom button is bound the same way as title_right, because onViewClicked and the
        // activity both use it.
        view = Utils.findRequiredView(source, R.id.tv_elm_product_edit_btn, "field 'tvElmProductEditBtn' and method 'onViewClicked'");
        target.tvElmProductEditBtn = Utils.castView(view, R.id.tv_elm_product_edit_btn, "field 'tvElmProductEditBtn'", TextView.class);
        viewEditBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // title_left, the edit area and the price row have no activity field; they are looked up
        // only to receive the listener.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_elm_product_edit_edit_, "method 'onViewClicked'");
        viewEditBasic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_elm_product_edit_price, "method 'onViewClicked'");
        viewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElmProductEditActivity target = this.target;
        // A second unbind call throws here instead of failing later on null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.titleName = null;
        target.titleRight = null;
        target.ivElmProductEditAvatar = null;
        target.tvElmProductEditName = null;
        target.tvElmProductEditBarCode = null;
        target.tvElmProductEditCategory = null;
        target.llElmProductEditBrand = null;
        target.tvElmProductEditBrand = null;
        target.tvElmProductEditSpecifications = null;
        target.tvElmProductEditType = null;
        target.llElmProductEditWeight = null;
        target.tvElmProductEditWeight = null;
        target.tvElmProductEditPrice = null;
        target.tvElmProductEditBtn = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewEditBtn.setOnClickListener(null);
        viewEditBtn = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewEditBasic.setOnClickListener(null);
        viewEditBasic = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
    }
}
