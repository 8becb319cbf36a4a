/*
 * Binds pop_filter_v1 and gives one click listener to both tvConfirm and tvReset. setOnClick
 * stores the listener, sets bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears both bits under the lock and applies the listener whenever
 * either bit is set. The tab strip, background view and pager are found by id, while the two text
 * views are found by layout tag.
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
 * Finds the views of layout/pop_filter_v1.xml by tag and id.
 */
public class PopFilterV1BindingImpl extends PopFilterV1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are bound here.
        sIncludes = null;
        // tl_filter goes to slot 3, v_bg to slot 4 and vp_fliter to slot 5. Slots 1 and 2 are left
        // for the tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_filter, 3);
        sViewsWithIds.put(R.id.v_bg, 4);
        sViewsWithIds.put(R.id.vp_fliter, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopFilterV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers root slot 0 and slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopFilterV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvConfirm and slot 2 becomes tvReset, so the layout's tag numbers decide
        // which view each field holds.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that were used to find the two text views.
        this.tvConfirm.setTag(null);
        this.tvReset.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass applies the current listener even if setOnClick is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any other pending bit. This is harmless, because the 0x3
                // mask treats both bits the same.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 matches the id notified in setOnClick. Any other id leaves the binding unchanged
        // and returns false.
        if (1 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // 0x1 marks the listener as changed.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property id 1 changed.
        notifyPropertyChanged(1);
        // Defers the work to executeBindings, so repeated calls before the next pass apply only
        // the last listener.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a flag set by another thread after this
            // point for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // With flags 0x1 after setOnClick or 0x2 after invalidateAll, the result of & 0x3 is
        // nonzero, so both text views get the listener. The test fails only when the flags are 0.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvConfirm.setOnClickListener(OnClick);
            this.tvReset.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
