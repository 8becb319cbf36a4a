/*
 * Builds the binding for the poster home header in one pass: the public constructor has
 * mapBindings walk the inflated tree into a 13-slot array, and the private constructor casts slot
 * 0 to the root LinearLayout and slots 1 to 12 to the views the superclass stores. The static
 * table fixes which slot each id lands in, so the table and the casts must agree slot for slot. A
 * single dirty bit tracks rebinding: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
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
 * Finds the views of layout/header_poster_home.xml by tag and id.
 */
public class HeaderPosterHomeBindingImpl extends HeaderPosterHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slots must stay unique and below 13, or
        // views would overwrite each other or fall outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_poster_home_code, 1);
        sViewsWithIds.put(R.id.cl_poster_home_col, 2);
        sViewsWithIds.put(R.id.fl_poster_home_day_publish, 3);
        sViewsWithIds.put(R.id.iv_poster_home_day, 4);
        sViewsWithIds.put(R.id.iv_poster_home_plus, 5);
        sViewsWithIds.put(R.id.ll_poster_home_day, 6);
        sViewsWithIds.put(R.id.tv_poster_home_day, 7);
        sViewsWithIds.put(R.id.tv_poster_home_day_change, 8);
        sViewsWithIds.put(R.id.tv_poster_home_day_tip, 9);
        sViewsWithIds.put(R.id.tv_poster_home_month, 10);
        sViewsWithIds.put(R.id.tv_poster_home_week, 11);
        sViewsWithIds.put(R.id.tv_poster_home_year, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderPosterHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one root slot plus the 12 table entries. An id missing from the inflated tree
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HeaderPosterHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The plain tag held the layout marker that mapBindings read to find the root, and it is
        // cleared once read.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that a later bind on the same view can return it.
        setRootTag(root);
        // Sets the dirty bit so the first scheduled executeBindings runs for the new views.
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
     * No variables are held, so the value is dropped and true comes back for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
