/*
 * Binds the views of the clerk layout to the fields of its abstract parent. A static table maps
 * eight view ids to slots in a nine-slot array, mapBindings fills that array from the root view,
 * and the private constructor casts each slot into the parent's fields. The layout declares no
 * variables or observed fields, so the dirty flag only records whether a first rebind is still
 * pending. The constructor calls invalidateAll, which sets one flag and requests a rebind, and
 * executeBindings clears that flag without touching any view.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Finds the views of layout/fragment_clerk_centimeter.xml by tag and id.
 */
public class FragmentClerkCentimeterBindingImpl extends FragmentClerkCentimeterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes in the bindings array; slot 0 is reserved for the root
        // LinearLayout, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_fragment_cc_date, 1);
        sViewsWithIds.put(R.id.ll_fragment_cc_total_gross_profit, 2);
        sViewsWithIds.put(R.id.rv_fragment_cc, 3);
        sViewsWithIds.put(R.id.srl_fragment_cc, 4);
        sViewsWithIds.put(R.id.tv_fragment_cc_date, 5);
        sViewsWithIds.put(R.id.tv_fragment_cc_total_commission, 6);
        sViewsWithIds.put(R.id.tv_fragment_cc_total_gross_profit, 7);
        sViewsWithIds.put(R.id.tv_fragment_cc_total_sale, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentClerkCentimeterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, the root plus the eight views with ids; it must be larger than the
        // highest index in sViewsWithIds or mapBindings would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentClerkCentimeterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields; this layout has none, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root; setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1L is the only flag and means "rebind
                // everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value but stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
