/*
 * Maps the ladder discount share layout's view tree into the abstract binding's fields and drives
 * a rebind cycle whose only work is refreshing the included title binding. The static tables tell
 * mapBindings where each view goes in a 16-slot array. The private constructor then casts the
 * slots into fields, registers the include, tags the root and calls invalidateAll. A single
 * dirty-flag word, guarded by the instance lock, records what needs rebinding: invalidateAll and
 * changes to the include set bits, hasPendingBindings reads them, and executeBindings clears them
 * before rebinding the include.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityShareLadderDiscountBindingImpl extends ActivityShareLadderDiscountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16 slots cover the root at 0, the include at 1 and the fourteen id-bearing views at
        // 2 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Declares that the root view in slot 0 contains include_title, whose binding is placed in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        // Each id maps to its slot; for example tv_share_ld_name goes to slot 4, which the
        // constructor casts into tvShareLdName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.scrool_share_ld, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_share_ld_top_bk, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_name, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_top_shop_name, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_share_ld_desc, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_desc, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_type, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_range, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_vip, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_date, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_share_ld_product, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_share_ld_product, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_share_ld_bottom, 14);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_share_ld_code, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShareLadderDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array from the two static tables before the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityShareLadderDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, used by includeTitle, which is why
        // onFieldChange handles only id 0.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Registers the include as a child of this binding, so its change notifications arrive
        // here as local field 0.
        setContainedBinding(includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so looking the binding up from that view returns
        // this instance.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting flags are replaced by 0x2 and
        // a first bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no expression behind it; it only keeps hasPendingBindings true until
                // the next executeBindings.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the include counts too, even when this binding's own flags are zero.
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
        // Forwarded so the include observes the same lifecycle owner as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 for includeTitle, so after construction's 0x2 the word reads
                    // 0x3 until executeBindings zeroes it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock before rebinding, so a change that arrives during
            // executeBindingsOn sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now; this layout has no expressions of its own to
        // evaluate.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
