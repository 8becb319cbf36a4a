/*
 * Concrete binding that builds a four-slot array from the view tree, passes slots 1 to 3 to the
 * parent and keeps the root LinearLayout from slot 0 privately. Pending work lives in a dirty mask
 * guarded by synchronized(this): 0x2 after invalidateAll, 0x1 when the included
 * IncludeTitleNewBinding reports a change. The lifecycle owner and invalidation are mirrored into
 * the nested binding, and each binding pass clears the mask and then runs the nested binding's
 * pending work.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWxMiniKeFuBindingImpl extends ActivityWxMiniKeFuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, root 0, title 1, container 2 and text 3; the same count goes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include tagged "include_title_new" sits under the root, and slot 1 receives its
        // binding, inflated from include_title_new.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title_new});
        // Id-to-slot table read by mapBindings: ll_choose_im_kf_container goes to 2 and tv_im_kf
        // to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_choose_im_kf_container, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_im_kf, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags;

    public ActivityWxMiniKeFuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWxMiniKeFuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the arguments follow slot order 1, 2, 3.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // -1L is overwritten by invalidateAll below before any binding pass can read it.
        this.mDirtyFlags = -1L;
        // Registers this binding as the container of includeTitle so nested rebinds are routed
        // through it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and drops any 0x1 already recorded.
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
        // The nested binding's pending state counts as this binding's.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports success while nothing is stored.
        return true;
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
                // Cast to IncludeTitleNewBinding, matching the type held in slot 1.
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // 0 is the id that stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // OR preserves 0x2 if it is already set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset comes first, so a flag raised during the nested pass survives.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work as part of this pass.
        executeBindingsOn(includeTitle);
    }
}
