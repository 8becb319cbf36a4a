/*
 * Concrete fragment_guide binding whose root is a NestedScrollView. mapBindings fills nine slots,
 * the root at 0 and the eight id views at 1 to 8, and the constructor casts them into the base
 * fields. The layout has no includes, observed fields or variables, so mDirtyFlags carries a
 * single bit. invalidateAll sets it, hasPendingBindings reports it, and executeBindings only
 * clears it.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calritia.snailshop.R;

public class FragmentGuideBindingImpl extends FragmentGuideBinding { 

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so null is passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings indices cast in the constructor; for example,
        // tv_guide_next at 8 becomes tvGuideNext through bindings[8].
        sViewsWithIds.put(R.id.player_guide, 1);
        sViewsWithIds.put(R.id.title_left, 2);
        sViewsWithIds.put(R.id.iv_guide_voice, 3);
        sViewsWithIds.put(R.id.ll_guide_info, 4);
        sViewsWithIds.put(R.id.tv_guide_page, 5);
        sViewsWithIds.put(R.id.tv_guide_title, 6);
        sViewsWithIds.put(R.id.tv_guide_desc, 7);
        sViewsWithIds.put(R.id.tv_guide_next, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * -1L keeps the binding pending from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, which is why onFieldChange
        // returns false for every id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.snail.shop.common.custom.view.GSYOnlyPlayPlayer) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root view so
        // it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used by this binding.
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
            // Clearing the flags is the whole job, because no view here has a bound expression to
            // refresh.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
