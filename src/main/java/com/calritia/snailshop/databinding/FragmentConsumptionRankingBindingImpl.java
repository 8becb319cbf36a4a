/*
 * Wires the fragment_consumption_ranking views into the parent's fields and keeps the included
 * recycler binding in step with this one. The static tables give slot 1 to the include and slots 2
 * to 4 to the views with ids. The constructor links the include to this binding as its container.
 * Invalidation, pending checks, the lifecycle owner and executeBindings are each passed on to
 * includeRecycler, so the child is rebound whenever this binding runs. Bit 0 marks a change in the
 * include and bit 1 marks a full rebind.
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
 * Finds the views of layout/fragment_consumption_ranking.xml by tag and id.
 */
public class FragmentConsumptionRankingBindingImpl extends FragmentConsumptionRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root, the include and three views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at slot 0, the root; its layout name, slot 1 and layout
        // id are listed in matching order.
        sIncludes.setIncludes(0, 
            new String[] {"include_simple_srl_recycler_layout"},
            new int[] {1},
            new int[] {R.layout.include_simple_srl_recycler_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_consumption_ranking_select_date, 2);
        sViewsWithIds.put(R.id.tv_consumption_ranking_choose_time, 3);
        sViewsWithIds.put(R.id.tv_consumption_ranking_now_time, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentConsumptionRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentConsumptionRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Makes the child send its rebind requests through this binding, so both are bound in one
        // pass.
        setContainedBinding(this.includeRecycler);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included layout.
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
        // Pending work in the child counts as pending here, so flushing this binding also flushes
        // the child.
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
        // Forwarded so that LiveData in the included layout is observed with the same owner.
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is includeRecycler; any other id is unknown, so the method returns
                // false and no flag is set.
                return onChangeIncludeRecycler((com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding IncludeRecycler, int fieldId) {
        // Only fieldId 0, the catch-all property id, marks the include dirty; other ids are left
        // to the child.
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared; the flags are
        // not read, because no expression here depends on them.
        executeBindingsOn(includeRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecycler
        flag 1 (0x2L): null
    flag mapping end*/
}
