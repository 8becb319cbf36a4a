/*
 * Concrete binding for the task-info item. mapBindings fills seven slots from the static id table,
 * and the private constructor casts slots 1 to 6 into the typed fields and slot 0 into the
 * LinearLayout root. No variables or observed fields exist, so the dirty-flag methods only record
 * and clear a pending rebind.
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
 * Finds the views of layout/listitem_task_info.xml by tag and id.
 */
public class ListitemTaskInfoBindingImpl extends ListitemTaskInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow table order; for example, tv_item_te_lattice_master is slot 4, which
        // becomes tvItemTeLatticeMaster, and v_item_te_lattice_top is slot 6.
        sViewsWithIds.put(R.id.ll_item_te_lattice_content, 1);
        sViewsWithIds.put(R.id.ll_item_te_lattice_root, 2);
        sViewsWithIds.put(R.id.ll_item_te_lattice_small, 3);
        sViewsWithIds.put(R.id.tv_item_te_lattice_master, 4);
        sViewsWithIds.put(R.id.tv_item_te_lattice_pet, 5);
        sViewsWithIds.put(R.id.v_item_te_lattice_top, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListitemTaskInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root plus six ids; adding an id without enlarging this leaves it no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListitemTaskInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Frees the root's lookup tag, then setRootTag records this binding on the root, so later
        // binds of the same view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind after setting bit 0, so hasPendingBindings already reports true
        // while it waits.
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
     * Returns true for every id without storing anything.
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
