/*
 * Binds an inflated activity_scan_confirm tree. mapBindings fills a seven-slot array using the
 * include and id tables, and the private constructor casts slots 1 to 6 into the superclass fields
 * while keeping slot 0, the RelativeLayout root, for itself. With no layout variables, the only
 * state it tracks is a two-bit dirty mask: 0x1 for the included title and 0x2 for a full
 * invalidation. executeBindings clears that mask and runs the title binding, and invalidation, the
 * pending check and the lifecycle owner all go to that one child.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.BR;

public class ActivityScanConfirmBindingImpl extends ActivityScanConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the included title, and 2 to 6 are the views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the constructor casts; for example, ll_payScanCode_t1 goes to
        // slot 5, which is read into llPayScanCodeT1.
        sViewsWithIds.put(com.calritia.snailshop.R.id.cl_scan_root, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.fl_scan, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_scan_rect, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_payScanCode_t1, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_payScanCode_search, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityScanConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityScanConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title binding, which onFieldChange sees as id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.calritia.snailshop.customview.ClearEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title binding a child, so its pending work runs along with this binding.
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        // Sets the invalidate-all state and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the invalidate-all bit alone; the title is invalidated
                // directly below.
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if its own mask is non-zero, or otherwise if the title binding still has
            // work.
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
        // Accepts any id and stores nothing, because the layout defines no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title the same lifecycle owner as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only a BR._all notification sets bit 0x1; any other field id is ignored.
        if (fieldId == BR._all) {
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
            // Cleared under the lock before the child runs, so changes made during execution set
            // fresh bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
