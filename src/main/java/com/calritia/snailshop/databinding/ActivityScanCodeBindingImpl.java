/*
 * Maps an inflated activity_scan_code tree onto the fields of ActivityScanCodeBinding and keeps
 * its two included bindings in step with it. The static tables tell mapBindings which slot of a
 * nine-element array each view lands in, and the private constructor casts those slots into the
 * superclass fields. The layout declares no variables of its own, so a rebind only clears a dirty
 * bit mask and runs the title and bottom bindings. Invalidation, the pending check and the
 * lifecycle owner are passed on to both children as well.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.BR;

public class ActivityScanCodeBindingImpl extends ActivityScanCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 and 2 are the included title and bottom layouts, and 3 to 8
        // are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit under slot 0, the root, and fill slots 1 and 2, pairing each layout
        // name with its resource in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"title_scan_code", "view_control"},
            new int[] {1, 2},
            new int[] {com.calritia.snailshop.R.layout.title_scan_code,
                com.calritia.snailshop.R.layout.view_control});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot the private constructor reads, so changing a number here
        // means changing the matching cast below.
        sViewsWithIds.put(com.calritia.snailshop.R.id.cl_scan_root, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.fl_scan, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_scan_rect, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_scan_code_t1, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_scan_code_search, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_scan_code_search, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityScanCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the array; the size 9 matches the count given
        // to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityScanCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives each included binding an observable slot, 0 for the
        // title and 1 for the bottom, as onFieldChange expects.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.calritia.snailshop.customview.ClearEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (com.calritia.snailshop.databinding.ViewControlBinding) bindings[2]
            , (com.calritia.snailshop.databinding.TitleScanCodeBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this one, so its pending work runs when
        // this binding executes.
        setContainedBinding(this.includeBottom);
        setContainedBinding(this.includeTitle);
        // Links this binding to the root view so a later lookup on that view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only the invalidate-all bit 0x4 remains;
                // the per-include bits are not needed because both children are invalidated
                // directly below.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        includeBottom.invalidateAll();
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask first and then each include, so pending work in either child
            // also counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because this layout has no variable
        // fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so both included bindings use the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order set in the constructor, 0 for the title and 1 for the
        // bottom; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.TitleScanCodeBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBottom((com.calritia.snailshop.databinding.ViewControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.TitleScanCodeBinding IncludeTitle, int fieldId) {
        // Only a BR._all change sets the title bit 0x1; any other field id returns false and
        // leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.calritia.snailshop.databinding.ViewControlBinding IncludeBottom, int fieldId) {
        // Same rule as for the title, but this sets bit 0x2 for the bottom binding.
        if (fieldId == BR._all) {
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
            // The mask is cleared under the lock before the children run, so a change that arrives
            // while they execute sets a new bit and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): includeBottom
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
