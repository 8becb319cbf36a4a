/*
 * Concrete binding for activity_uu_order_list, whose only content is two included layouts under a
 * LinearLayout root. It resolves the root and both child bindings in one tree walk and registers
 * them as contained bindings. Invalidation, pending checks, the lifecycle owner and rebinding are
 * forwarded to both children. Its own dirty mask holds one bit per child plus an invalidate-all
 * bit, and the mask is cleared on each rebind under the instance lock.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUuOrderListBindingImpl extends ActivityUuOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the include_title binding and 2 is the
        // include_simple_srl_recycler_layout binding, both found directly inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_simple_srl_recycler_layout"},
            new int[] {1, 2},
            new int[] {com.calritia.snailshop.R.layout.include_title,
                com.calritia.snailshop.R.layout.include_simple_srl_recycler_layout});
        // Nothing is looked up by id, because every needed entry is either the root or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUuOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityUuOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per child binding; onFieldChange numbers them 0 for the recycler
        // and 1 for the title.
        super(bindingComponent, root, 2
            , (com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            );
        setContainedBinding(this.includeRecycler);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with the invalidate-all bit 0x4 before both children
                // are invalidated.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; each child is asked only if this binding has nothing
        // pending.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id as set and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by local field: 0 goes to the recycler handler, 1 to the title handler,
        // and any other value returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding IncludeRecycler, int fieldId) {
        // Only field id 0 of the child sets bit 0x1; for example, a change with field id 3 returns
        // false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read because no view of this layout depends on them;
            // only the children have work to run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecycler
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
