/*
 * Finds the business layout's views and keeps the included title binding in step with this one. A
 * static table maps each view id to a slot in a 13-entry array. The public constructor fills that
 * array by walking the root, and the private constructor casts the slots into the parent's typed
 * fields. executeBindings sets no view values of its own, so the only state is mDirtyFlags.
 * invalidateAll and changes on includeTitle set bits, and executeBindings clears them and rebinds
 * only the include.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentWxMallAnalysisBussinessBindingImpl extends FragmentWxMallAnalysisBussinessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count is 13: the root at 0, the include at 1, and the eleven id-mapped views at
        // 2 through 12. The include sits inside the slot-0 view under the tag name layout_rg_time,
        // and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_rg_time"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.layout_rg_time});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put ties a view id to an array slot. The private constructor reads the same
        // numbers, so changing a slot here means changing the matching cast below.
        sViewsWithIds.put(com.calritia.snailshop.R.id.lc_wx_mall_analysis, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_actual_sale, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_deal_order_count, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_customer_price, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_customer_price, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_order_conversion_rate, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_order_conversion_rate, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_pay_conversion_rate, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_pay_conversion_rate, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_store_wide_conversion_rate, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_store_wide_conversion_rate, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentWxMallAnalysisBussinessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentWxMallAnalysisBussinessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case in onFieldChange.
        // The casts follow the parent's parameter order, not slot order. For example, slot 5
        // (ll_customer_price) is the third view argument, and slot 3 (tv_actual_sale) is the
        // seventh.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.LayoutRgTimeBinding) bindings[1]
            , (com.github.mikephil.charting.charts.LineChart) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Makes this binding the container of includeTitle, so rebind requests from the include
        // are routed through this binding.
        this.setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root from mapping. setRootTag then stores this binding on
        // root, so a later bind on the same view returns it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind. Until that rebind runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag. Assigning it replaces any bits already set
                // rather than OR-ing into them.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, because executeBindings here only forwards to it.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only the read of this binding's own flags. The include is then asked
            // separately.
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
        // No variables are held, so the value is discarded and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes against the same owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is includeTitle, the only observed field.
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.LayoutRgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.LayoutRgTimeBinding IncludeTitle, int fieldId) {
        // A fieldId of 0 means all of the include's properties changed. Any other id leaves the
        // flags untouched and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1. Returning true tells the base class to request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work runs. A change arriving during the rebind
            // therefore sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings. There are no view values of this layout's own to
        // set.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
