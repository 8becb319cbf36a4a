/*
 * Concrete binding for activity_nursing_home, which has one variable, onClick. setOnClick stores
 * the listener, sets dirty flag 0x1, notifies property 1 and requests a rebind. executeBindings
 * then takes and clears the flags and applies the listener to the three FrameLayouts when either
 * flag 0x1 or the invalidate-all flag 0x2 is set. Views are found through mapBindings into 8
 * slots, which the private constructor hands to the parent's fields.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityNursingHomeBindingImpl extends ActivityNursingHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ids 4 to 7 are listed. The FrameLayouts in slots 1 to 3 carry binding expressions
        // and are found in the tree by their tags, which the constructor clears afterwards. With
        // root slot 0, this makes 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_nursing_home_title, 4);
        sViewsWithIds.put(R.id.tv_nursing_home_title, 5);
        sViewsWithIds.put(R.id.srl_nursing_home_refresh, 6);
        sViewsWithIds.put(R.id.rv_nursing_home_list, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNursingHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNursingHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags from the FrameLayouts once they have been mapped, so later bind
        // lookups do not read them again.
        this.flNursingHomeDate.setTag(null);
        this.flNursingHomeFilter.setTag(null);
        this.flNursingHomeLeft.setTag(null);
        // The root ConstraintLayout has no id and is held only privately as slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for everything; 0x1 marks a change to onClick.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the onClick variable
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
        // Stores the listener, sets flag 0x1, notifies observers of property 1, then schedules a
        // rebind. The FrameLayouts receive the listener only when executeBindings runs.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are written stays set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClick = mOnClick;

        // 0x3 covers both flags. After construction the flags are 0x2 and after setOnClick they
        // include 0x1, so either case applies the listener; with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // All three FrameLayouts get the same listener, so it has to tell them apart by the
            // clicked view.
            this.flNursingHomeDate.setOnClickListener(onClick);
            this.flNursingHomeFilter.setOnClickListener(onClick);
            this.flNursingHomeLeft.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
