/*
 * Finds the swcode layout's views across 7 slots and registers the included title binding as a
 * child. No view in this binding takes a bound value, so each pass only clears this binding's own
 * flags and then runs the title's bindings. Bits in mDirtyFlags: 0x1 means the title reported a
 * whole-object change, and 0x2 comes from invalidateAll. Invalidation, pending checks and the
 * lifecycle owner are all forwarded to includeTitle, so the title stays in step with the screen.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivitySwcodeBindingImpl extends ActivitySwcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 covers slots 0 to 6. setIncludes says the root (slot 0) contains
        // include_title_new, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        // The id-found views fill slots 2 to 6, after the root in slot 0 and the title in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_sw_code, 2);
        sViewsWithIds.put(R.id.cl_sw_code, 3);
        sViewsWithIds.put(R.id.iv_sw_code_bk, 4);
        sViewsWithIds.put(R.id.iv_sw_code, 5);
        sViewsWithIds.put(R.id.tv_sw_code_save, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySwcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed here must match the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySwcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are passed in superclass order: slot 3 to clSwCode, 1 to includeTitle, 5
        // to ivSwCode, 4 to ivSwCodeBk, 2 to scrollSwCode and 6 to tvSwCodeSave.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // This marks the title binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The title is invalidated too, because a full refresh must rebuild the included
                // layout.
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
        // This binding has no bound views, so pending work can come from the title alone.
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so any lifecycle-aware data in the title observes the
        // same owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one reserved, matching the count of 1 passed to the
                // superclass.
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Field id 0 is the data binding id for a change to the whole object; other field ids are
        // ignored and return false.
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
            // The flags are cleared without being read, because no view here depends on them.
            // Clearing them is what lets hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
        // The included title runs its own pending bindings on every pass.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
