/*
 * Concrete fragment_guide binding for the sw720dp layout, whose root is a FrameLayout instead of a
 * NestedScrollView. It keeps the same nine-slot scheme as FragmentGuideBindingImpl but numbers the
 * views differently. tv_guide_next sits at slot 4, and ll_guide_info, tv_guide_page,
 * tv_guide_title and tv_guide_desc each move up one slot, so the constructor's casts differ too.
 * Dirty tracking is a single bit that invalidateAll sets and executeBindings clears, with nothing
 * else to bind.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calritia.snailshop.R;

public class FragmentGuideBindingSw720dpImpl extends FragmentGuideBinding { 

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_guide, 1);
        sViewsWithIds.put(R.id.title_left, 2);
        sViewsWithIds.put(R.id.iv_guide_voice, 3);
        // Unlike FragmentGuideBindingImpl, tv_guide_next precedes ll_guide_info here, and the
        // constructor reads tvGuideNext from bindings[4] to match.
        sViewsWithIds.put(R.id.tv_guide_next, 4);
        sViewsWithIds.put(R.id.ll_guide_info, 5);
        sViewsWithIds.put(R.id.tv_guide_page, 6);
        sViewsWithIds.put(R.id.tv_guide_title, 7);
        sViewsWithIds.put(R.id.tv_guide_desc, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1L keeps the binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentGuideBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGuideBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is fixed by the base constructor, so under this numbering bindings[5]
        // goes to llGuideInfo and bindings[8] to tvGuideDesc.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.snail.shop.common.custom.view.GSYOnlyPlayPlayer) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The FrameLayout cast must match this layout's root; FragmentGuideBindingImpl casts a
        // NestedScrollView instead.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit here; it marks the binding pending until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields exist, so every change notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
