/*
 * Constructs the fragment_we_chat_mall_store_set binding from one walk of the inflated tree and,
 * having no expressions of its own, mostly relays to includeRecycler. The dirty bits in
 * mDirtyFlags are read and written under the instance lock. invalidateAll sets 0x2 and an include
 * change sets 0x1, and executeBindings clears them just before the include is rebound.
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
 * Finds the views of layout/fragment_we_chat_mall_store_set.xml by tag and id.
 */
public class FragmentWeChatMallStoreSetBindingImpl extends FragmentWeChatMallStoreSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots, matching the count mapBindings receives: the root at 0, the include at 1
        // and the ImageView at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root at index 0 holds one include, tagged include_simple_srl_recycler_layout, whose
        // binding fills index 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_simple_srl_recycler_layout"},
            new int[] {1},
            new int[] {R.layout.include_simple_srl_recycler_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_wx_mall_back, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWeChatMallStoreSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns Object[3]; for example, bindings[2] is the view with
        // R.id.iv_wx_mall_back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWeChatMallStoreSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Makes this the include's container so the include's rebind requests go through this
        // binding.
        setContainedBinding(this.includeRecycler);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, once includeRecycler is set, since it invalidates the include and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts as pending for this binding too.
        if (includeRecycler.hasPendingBindings()) {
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
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding IncludeRecycler, int fieldId) {
        // Only field id 0 marks bit 0x1 and is reported as handled.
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
            // Reset before the include runs, so any bit set meanwhile survives to the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecycler
        flag 1 (0x2L): null
    flag mapping end*/
}
