/*
 * Maps the operating log view tree into seven slots and passes them to the parent constructor.
 * Slot 0 is the root LinearLayout, slots 1 and 2 are the included title and list layouts, and
 * slots 3 to 6 are the views found by id. A single dirty-flag mask is the only state.
 * invalidateAll and the change callbacks from the two included bindings set bits in it, and
 * executeBindings clears it and then runs the pending work of both included bindings. No variables
 * belong to this layout.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityOperatingLogBindingImpl extends ActivityOperatingLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total, the same count that is passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0 is where the include tags sit; they map in order to slots 1 and 2 and to the
        // layouts that each one inflates.
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_simple_srl_recycler_layout"},
            new int[] {1, 2},
            new int[] {R.layout.include_title,
                R.layout.include_simple_srl_recycler_layout});
        // Maps each view id to its slot; for example tv_opt_log_begin_time lands in slot 3, which
        // the private constructor passes on as tvOptLogBeginTime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_opt_log_begin_time, 3);
        sViewsWithIds.put(R.id.tv_opt_log_end_time, 4);
        sViewsWithIds.put(R.id.rg_opt_log, 5);
        sViewsWithIds.put(R.id.rb_opt_log_del, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOperatingLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an Object[7] with the views and included
        // bindings; the private constructor then spreads that array into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOperatingLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, and the order matters: onFieldChange
        // treats id 0 as recyclerLayout and id 1 as includeTitle.
        super(bindingComponent, root, 2
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            , (com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) bindings[2]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag after mapping has used it; setRootTag below then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this one, so that rebind requests from the
        // child go through this binding.
        setContainedBinding(this.includeTitle);
        setContainedBinding(this.recyclerLayout);
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which belongs to no field; it only makes the mask non-zero so
                // that a rebind is pending.
                mDirtyFlags = 0x4L;
        }
        // The included bindings keep their own flags, so they are invalidated separately.
        includeTitle.invalidateAll();
        recyclerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own mask is checked under the lock, and each child is then asked in turn,
            // stopping at the first one that has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (recyclerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists here, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so that observers inside the included layouts follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        recyclerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change event from includeTitle with fieldId 0 arrives as localFieldId 1 and
        // sets bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerLayout((com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerLayout(com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding RecyclerLayout, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and leaves the mask as it was.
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
            // The mask is cleared but not read, because no expression in this layout depends on
            // it; only the children are rebound.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(recyclerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recyclerLayout
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
