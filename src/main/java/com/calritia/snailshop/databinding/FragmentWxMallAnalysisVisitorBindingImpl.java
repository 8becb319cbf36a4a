/*
 * Locates the visitor layout's views in a 6-slot array and keeps the included title binding in
 * step with this one. The public constructor walks the root to fill the array, and the private
 * constructor hands the slots to the parent fields. mDirtyFlags tracks pending work. invalidateAll
 * or an all-properties change on the include sets a bit, and executeBindings clears the bits and
 * rebinds the include.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentWxMallAnalysisVisitorBindingImpl extends FragmentWxMallAnalysisVisitorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count is 6: root at 0, include at 1, and four id-mapped views at 2 through 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_rg_time"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.layout_rg_time});
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the casts in the private constructor. For example,
        // tv_visitor_count goes to slot 3, which becomes tvVisitorCount.
        sViewsWithIds.put(com.calritia.snailshop.R.id.lc_wx_mall_analysis, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_visitor_count, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_order_person_count, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_pay_person_count, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentWxMallAnalysisVisitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is filled here once and then only read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWxMallAnalysisVisitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the cast arguments follows the parent constructor: slots 4, 5, then 3.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.LayoutRgTimeBinding) bindings[1]
            , (com.github.mikephil.charting.charts.LineChart) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Rebind requests from the include are routed through this binding.
        this.setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with all work pending, so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, since this rebind only forwards to it.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true on this binding's own flags without asking the include.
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
        // No variables exist here, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes against the same lifecycle owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, includeTitle, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.LayoutRgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.LayoutRgTimeBinding IncludeTitle, int fieldId) {
        // Any fieldId other than 0 returns false and leaves the flags unchanged.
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
        // Clears the flags before running the include's bindings, so later changes are kept.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
