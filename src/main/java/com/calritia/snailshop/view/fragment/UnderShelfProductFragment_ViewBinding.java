/*
 * Looks up the fragment's category list, empty view, product list and two buttons in the inflated
 * layout and stores them in its fields. It also routes clicks on both buttons to onViewClicked.
 * unbind reverses all of this: it clears the fields and listeners and refuses a second call.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UnderShelfProductFragment_ViewBinding implements Unbinder {
    private UnderShelfProductFragment target;
    private View cancelView;
    private View editView;

    public UnderShelfProductFragment_ViewBinding(final UnderShelfProductFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has the wrong type, and the quoted field
        // name appears in the error message.
        target.mCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_shop_window_category, "field 'mCategoryRecycler'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.mProductRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_shop_window_product, "field 'mProductRecycler'", LRecyclerView.class);
        View cancel = Utils.findRequiredView(source, R.id.tv_shop_window_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(cancel, R.id.tv_shop_window_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = cancel;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not, for example, submit the checked products twice.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View edit = Utils.findRequiredView(source, R.id.tv_shop_window_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(edit, R.id.tv_shop_window_edit, "field 'tvEdit'", TextView.class);
        this.editView = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
    }

    @Override
    public void unbind() {
        UnderShelfProductFragment target = this.target;
        // A second unbind throws instead of clearing silently, because target has already been set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mCategoryRecycler = null;
        target.mEmptyView = null;
        target.mProductRecycler = null;
        target.tvCancel = null;
        target.tvEdit = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the anonymous click handlers.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.editView.setOnClickListener(null);
        this.editView = null;

    }
}
