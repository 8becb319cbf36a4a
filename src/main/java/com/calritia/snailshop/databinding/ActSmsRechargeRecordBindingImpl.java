/*
 * Builds the SMS recharge record binding, whose content is entirely two included bindings, and
 * coordinates them with its own dirty flags. mapBindings fills slot 0 with the root LinearLayout
 * and slots 1 and 2 with the recycler and title bindings. The constructor adopts both bindings and
 * calls invalidateAll. That call sets bit 0x4, invalidates both includes and requests a rebind.
 * Bits 0x1 and 0x2 are set only by the per-include change handlers. executeBindings clears all
 * bits and then runs the recycler binding before the title binding.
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
 * Finds the views of layout/act_sms_recharge_record.xml by tag and id.
 */
public class ActSmsRechargeRecordBindingImpl extends ActSmsRechargeRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the two includes, tagged include_simple_srl_recycler_layout and
        // include_title, sit under slot 0 and fill slots 1 and 2 in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_simple_srl_recycler_layout", "include_title"},
            new int[] {1, 2},
            new int[] {R.layout.include_simple_srl_recycler_layout, R.layout.include_title});
        // Every view with an id lies inside an include, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSmsRechargeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are found in this delegating call because the parent constructor needs them as
        // arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActSmsRechargeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 is the recycler include and index 1 is the title include, as
        // onFieldChange maps them.
        super(bindingComponent, root, 2
            , (com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) bindings[1]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[2]
            );
        // Both includes are registered with this binding as their container.
        setContainedBinding(this.includeRecycler);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag from the root so that setRootTag can link the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x4 alone; the include bits 0x1 and
                // 0x2 stay clear until a change handler sets them.
                mDirtyFlags = 0x4L;
        }
        includeRecycler.invalidateAll();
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
        // Checks stop at the first source with pending work: own flags first, then the recycler,
        // then the title.
        if (includeRecycler.hasPendingBindings()) {
            return true;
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
        // Both included bindings get the same lifecycle owner as this one.
        includeRecycler.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding IncludeRecycler, int fieldId) {
        // Field id 0 of the recycler sets bit 0x1; for example flags 0x4 become 0x5, and true is
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Same rule for the title, with bit 0x2; flags 0x5 would become 0x7.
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
            // Flags are reset before the includes run, so a change marked during their execution
            // remains set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeRecycler);
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecycler
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
