/*
 * Maps activity_scan_qrcode onto its binding through a six-slot array: slot 0 is a
 * ConstraintLayout root kept in a private field, slot 1 is the included title, and slots 2 to 5
 * are the views found by id. The layout has no variables, so the state is a dirty mask with bit
 * 0x1 for the title and 0x2 for a full invalidation. executeBindings clears the mask and runs the
 * title binding. Invalidation, the pending check and the lifecycle owner are forwarded to that
 * child in the same way.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.BR;

public class ActivityScanQrcodeBindingImpl extends ActivityScanQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the included title, and 2 to 5 are the views by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.fl_scan, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_scan_rect, 3);
        // tv_scan_code_manual goes to slot 4 and tv_scan_code_light to slot 5; the constructor
        // reads slot 5 first because the superclass lists light before manual, so a change on
        // either side swaps the two text fields.
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_scan_code_manual, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_scan_code_light, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScanQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityScanQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the title binding, seen as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Here the root is a ConstraintLayout, while the scan code and confirm screens use a
        // RelativeLayout root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        // Sets the invalidate-all state and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with the invalidate-all bit; the title is invalidated
                // directly below.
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
        // Pending work in the title binding counts as pending here even when this mask is zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the layout has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Sets bit 0x1 only for a BR._all change.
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
            // The mask is cleared before the title runs, so changes made during that run mark a
            // new pass.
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
