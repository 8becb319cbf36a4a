/*
 * Fills the procurement log binding from an inflated view tree and keeps its two included bindings
 * in step with it. A static table assigns a slot to each tagged view and each include. The
 * constructor casts those slots into the parent's fields, registers both includes as contained
 * bindings, and marks everything dirty. A single bit set, guarded by the object's lock, records
 * which include reported a change and whether a full refresh is pending. executeBindings clears it
 * and forwards to the title binding and then to the recycler binding.
 */
package com.calritia.snailshop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public class ActivityProcurementLogsLayoutBindingImpl extends ActivityProcurementLogsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 is the root, 1 and 2 are the title and recycler includes, and 3 to 9 are
        // the id-tagged views; 10 must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                10);
        sIncludes.setIncludes(0, new String[]{"include_title", "include_simple_srl_recycler_layout"},
                new int[]{1, 2}, new int[]{R.layout.include_title, R.layout.include_simple_srl_recycler_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_procurement_record_date, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.tv_procurement_record_start_time, 5);
        sViewsWithIds.put(R.id.tv_procurement_record_end_time, 6);
        sViewsWithIds.put(R.id.tv_procurement_record_storage, 7);
        sViewsWithIds.put(R.id.tv_procurement_record_price, 8);
        sViewsWithIds.put(R.id.ed_procurement_record_search, 9);
    }

    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 means the recycler include changed, 0x2 means the title include changed, and 0x4
     * means a full invalidate. For example, after invalidateAll the value is 0x4, and a title
     * change then makes it 0x6.
     */
    private long mDirtyFlags = -1L;

    public ActivityProcurementLogsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityProcurementLogsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order:
        // tvProcurementRecordEndTime takes slot 6 while tvProcurementRecordStartTime takes slot 5.
        // The 2 gives local fields 0 and 1 to the two includes.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (ClearEditText) bindings[9], (androidx.constraintlayout.widget.Guideline) bindings[4], (IncludeSimpleSrlRecyclerLayoutBinding) bindings[2], (IncludeTitleBinding) bindings[1], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7]);
        this.setContainedBinding(this.includeRecycler);
        this.setContainedBinding(this.includeTitle);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first, and the includes are only asked when
            // this binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the recycler include and 1 is the title include; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeRecycler((IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
            case 1:
                return onChangeIncludeTitle((IncludeTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeRecycler(IncludeSimpleSrlRecyclerLayoutBinding includeRecycler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitleBinding includeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // execute the bindings.
        executeBindingsOn(includeTitle);
        // The recycler include is refreshed after the title include, following the order used in
        // invalidateAll.
        executeBindingsOn(includeRecycler);
    }
}
