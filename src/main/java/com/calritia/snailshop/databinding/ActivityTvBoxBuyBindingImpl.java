/*
 * Resolves the root LinearLayout and eight id-bearing views of activity_tv_box_buy from a
 * nine-slot bindings array and passes slots 1 to 8 to the superclass constructor. Nothing is
 * observed and there are no expressions. The one dirty bit is set by invalidateAll and cleared by
 * executeBindings, and it is all that hasPendingBindings checks.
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
 * Finds the views of layout/activity_tv_box_buy.xml by tag and id.
 */
public class ActivityTvBoxBuyBindingImpl extends ActivityTvBoxBuyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the id names in alphabetical order; slot 0 is the root.
        sViewsWithIds.put(R.id.ed_tv_box_buy_code, 1);
        sViewsWithIds.put(R.id.rv_tv_box_buy_list, 2);
        sViewsWithIds.put(R.id.rv_tv_box_buy_plus, 3);
        sViewsWithIds.put(R.id.title_left, 4);
        sViewsWithIds.put(R.id.tv_tv_box_buy_activation, 5);
        sViewsWithIds.put(R.id.tv_tv_box_buy_date, 6);
        sViewsWithIds.put(R.id.tv_tv_box_buy_level, 7);
        sViewsWithIds.put(R.id.tv_tv_box_buy_name, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTvBoxBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTvBoxBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once the view has been found; setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variables exist: every id returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 local fields nothing is observed, so no change is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; there are no view properties to set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
