/*
 * Builds the fragment_we_chat_mall_product binding by walking the inflated tree once. Because this
 * layout binds no expressions of its own, it then hands every invalidation, pending check,
 * lifecycle owner and rebind on to the included title binding. mDirtyFlags is guarded by the
 * instance lock: invalidateAll sets it, an include change sets bit 0x1, and executeBindings clears
 * it before rebinding the include.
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
 * Finds the views of layout/fragment_we_chat_mall_product.xml by tag and id.
 */
public class FragmentWeChatMallProductBindingImpl extends FragmentWeChatMallProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching the count passed to mapBindings: 0 is the root LinearLayout, 1 the
        // include, and 2 and 3 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits in the view at index 0, is tagged include_search_title_clear, and its
        // binding lands at index 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_search_title_clear"},
            new int[] {1},
            new int[] {R.layout.include_search_title_clear});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbl_wx_mall_product, 2);
        sViewsWithIds.put(R.id.vp_wx_mall_product, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWeChatMallProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor reads it; for example,
        // bindings[2] becomes the view with R.id.tbl_wx_mall_product.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWeChatMallProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.snail.shop.common.custom.view.CustomViewPager) bindings[3]
            );
        // Makes this binding the include's container, so a rebind the include requests runs
        // through this one.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, freeing it for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it touches includeTitle, which must already be set, and it schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Work pending in the include counts here even when this binding's own flags are 0.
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
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change with field id 0 sets bit 0x1 and is reported as handled.
     */
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding IncludeTitle, int fieldId) {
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
            // Clearing first means a change reported while the include runs sets fresh bits and is
            // not lost.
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
