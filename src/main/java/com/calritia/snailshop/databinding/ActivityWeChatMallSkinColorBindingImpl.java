/*
 * Concrete binding that maps the inflated view tree into an index array, hands the entries to the
 * abstract parent and tracks pending work in a long dirty-flag mask. Bit 0x2 is set by
 * invalidateAll and bit 0x1 by a change reported from the included title binding. Because this
 * binding holds no variables of its own, executeBindings only clears the mask and runs the nested
 * binding. Invalidation and the lifecycle owner are forwarded to the title binding so both stay in
 * step, and every access to the mask is guarded by synchronized(this).
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWeChatMallSkinColorBindingImpl extends ActivityWeChatMallSkinColorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the count given to mapBindings: 0 is the root LinearLayout, 1 the
        // included title bar, and 2 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the view at index 0 contains one include tagged "include_title_bar", whose
        // binding goes to slot 1 and whose layout is include_title_bar.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title_bar});
        // Maps each view id to its slot, so mapBindings can store, for example, rv_color_images at
        // index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_color_images, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_color_title, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_color_list, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_color_confirm, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_color_intro, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags;

    public ActivityWeChatMallSkinColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWeChatMallSkinColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not index order: the list
        // RecyclerView is slot 4 and the title TextView slot 3. The local field count of 1 covers
        // the included title binding, watched as local field 0.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // All bits set briefly, then replaced with 0x2 by the invalidateAll call at the end.
        this.mDirtyFlags = -1L;
        // Makes this binding the container of includeTitle, so the nested binding's rebind
        // requests go through this one.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, then schedules one executeBindings pass.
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the method returns true for every id and value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title binding, is watched; any other id reports no
        // change.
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
                    // OR keeps 0x2 if a full invalidation is already pending, giving 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the nested pass, so a flag set during that pass stays for
            // the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
}
