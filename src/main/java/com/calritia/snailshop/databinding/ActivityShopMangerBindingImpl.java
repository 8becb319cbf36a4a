/*
 * Maps the shop manager layout's views into a 4-slot array, casts them into the abstract binding's
 * fields and runs a rebind cycle whose only work is refreshing the included title binding. A
 * dirty-flag word guarded by the instance lock links the methods. invalidateAll and changes
 * reported for the include set bits, hasPendingBindings tests them together with the include's own
 * state, and executeBindings clears them before rebinding the include.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityShopMangerBindingImpl extends ActivityShopMangerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, include_title_new at 1, then the refresh layout at 2 and the
        // list at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.srl_shop_manger, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_shop_manger, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShopMangerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityShopMangerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to rvShopManger and slot 2 to srlShopManger, following the id table rather
        // than argument order; 1 is the local field count, the one slot for includeTitle.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        setContainedBinding(includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the binding reports pending work until
        // its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also marks the include dirty, so a full invalidate reaches the title's views as well.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is includeTitle, the only observed slot, so every other id falls
                // through to false.
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 marks the include; the 0x2 set by invalidateAll has no expression behind
                    // it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Rebinds the include immediately; there are no expressions of this layout to evaluate.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
