/*
 * Concrete binding for that layout: mapBindings gathers the root, the included title binding and
 * three views with ids into a five-slot array, which the constructor hands to the parent. A long
 * dirty mask records pending work, with 0x2 for a full invalidation and 0x1 for a change signalled
 * by the title binding, and hasPendingBindings checks both the mask and the nested binding. A
 * binding pass just clears the mask and runs the nested binding, as no variables are held.
 * Invalidation and the lifecycle owner are forwarded to includeTitle.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWeChatRecommendProductBindingImpl extends ActivityWeChatRecommendProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, the same count given to mapBindings: root, included title, then the default
        // toggle at 2, the custom toggle at 3 and the RecyclerView at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly inside the root at index 0 and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_default_recommend, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_custom_recommend, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_custom_recommend, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags;

    public ActivityWeChatRecommendProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWeChatRecommendProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so slot 4 comes first and slot 2 last;
        // the 1 is the local field count for the watched title binding.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zcw.togglebutton.ToggleButton) bindings[3]
            , (com.zcw.togglebutton.ToggleButton) bindings[2]
            );
        // Briefly all bits set; invalidateAll at the end narrows it to 0x2.
        this.mDirtyFlags = -1L;
        // Without this link the nested binding would schedule its own rebinds instead of going
        // through this one.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here and replaced with this binding by setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending 0x1 is absorbed into the full invalidation.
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
        // Even with a clear mask, pending work in the included binding counts as pending here.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes with the same owner as this one.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBarBinding IncludeTitle, int fieldId) {
        // 0 is the id that stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // For fieldId 0 the mask goes, for example, from 0x0 to 0x1 or from 0x2 to
                    // 0x3; other field ids return false and mark nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first so changes raised while the nested binding runs are kept for a later
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
}
