/*
 * Locates the product layout's views in a 9-slot array and keeps the included title binding
 * rebound with this one. Slot 0 is the root LinearLayout, slot 1 is the layout_rg_time include,
 * and slots 2 to 8 are the views listed in sViewsWithIds. Rebinding is driven by mDirtyFlags.
 * invalidateAll, or an all-properties change on the include, sets a bit. executeBindings clears it
 * and forwards to the include, having no view values of its own to apply.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentWxMallAnalysisProductBindingImpl extends FragmentWxMallAnalysisProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count is 9: one root, one include and seven id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_rg_time"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.layout_rg_time});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.lc_wx_mall_analysis, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_sale_count, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_refund_product_count, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rg_wx_mall_analysis_product, 5);
        // Worked trace: R.id.rb_wx_mall_analysis_product_sale_sort maps to slot 6. The private
        // constructor casts that slot to RadioButton and passes it as
        // rbWxMallAnalysisProductSaleSort.
        sViewsWithIds.put(com.calritia.snailshop.R.id.rb_wx_mall_analysis_product_sale_sort, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rb_wx_mall_analysis_product_look_sort, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_wx_mall_analysis_product_sort, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentWxMallAnalysisProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array once, here. The private constructor only reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWxMallAnalysisProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 6 are passed in that order because the parent lists the look-sort button
        // first. Swapping them would give each field the other button.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.LayoutRgTimeBinding) bindings[1]
            , (com.github.mikephil.charting.charts.LineChart) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Lets rebind requests from includeTitle reach this binding.
        this.setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag on the root used while mapping. setRootTag then attaches this binding to
        // root for later bind calls.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind with every flag set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated directly, since this binding's rebind only forwards to it.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means work is pending, before the include is even asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is accepted and the value is not stored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the single observed field set up by the 1 passed to the parent
                // constructor.
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.LayoutRgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.LayoutRgTimeBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, an all-properties change, marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change during the rebind sets a new bit.
            mDirtyFlags = 0;
        }
        // The include's bindings run as part of this one's.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
