/*
 * Looks up the two recycler views and the filter view in the popup's inflated layout, assigns the
 * lists to the popup's fields, and sends clicks on the filter view to onViewClicked through a
 * debouncing click listener. unbind clears those fields and detaches the click listener.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CategoryFilterPopup_ViewBinding implements Unbinder {
    private CategoryFilterPopup target;

    private View vPopupFilter;

    public CategoryFilterPopup_ViewBinding(final CategoryFilterPopup target, View source) {
        this.target = target;

        View view;
        target.rvPopupCategoryBig = Utils.findRequiredViewAsType(source, R.id.rv_popup_category_big, "field 'rvPopupCategoryBig'", RecyclerView.class);
        target.rvPopupCategorySmall = Utils.findRequiredViewAsType(source, R.id.rv_popup_category_small, "field 'rvPopupCategorySmall'", RecyclerView.class);
        // The filter view is kept in a field so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.v_popup_filter, "method 'onViewClicked'");
        vPopupFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CategoryFilterPopup target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPopupCategoryBig = null;
        target.rvPopupCategorySmall = null;

        vPopupFilter.setOnClickListener(null);
        vPopupFilter = null;
    }
}
