/*
 * Implements the choose-staff binding. A static table places the root, the title include, the
 * recycler and the next button into a four-slot bindings array, and the constructor casts those
 * slots into the parent's fields. The layout has no expressions of its own, so the dirty flags
 * only record a full invalidate or a change in the title include. Invalidation, pending-binding
 * checks, lifecycle owner and execution are all passed on to that include.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActChooseStaffBindingImpl extends ActChooseStaffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses four slots: 0 is the root, 1 the title include, and 2 and 3 the recycler and next
        // button found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_choose_staff, 2);
        sViewsWithIds.put(R.id.tv_choose_staff_next, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActChooseStaffBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActChooseStaffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count, and it covers only includeTitle as local field 0.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass also rebinds the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for everything, and 0x1 is the only other bit, set by a title change.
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
        // Also reports pending work in the include, so waiting on this binding covers the title
        // too.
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
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 counts as a title change; any other field id leaves the flags alone and
        // returns false.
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
            // With nothing of its own to bind, this only clears the flags and leaves the work to
            // the include.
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
