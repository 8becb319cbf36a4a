/*
 * Wires the attendance report layout: it fills the parent's view fields from a 23-slot bindings
 * array and keeps the included title in step with this binding. It applies the click listener
 * variable to the date row and the six progress bars. setOnClick, onFieldChange and invalidateAll
 * each set bits in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of
 * those bits and reattaches listeners only when bit 0x2 or 0x4 is present. The included title's
 * bindings run on every pass.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityAttendanceReportBindingImpl extends ActivityAttendanceReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static{
        // Slot 0 is the root, 1 to 7 are the date row and six progress bars that carry no ids, 8
        // is the included title, and 9 to 22 are the id views below. The 23 must match the count
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {8},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_ar_type, 9);
        sViewsWithIds.put(R.id.rb_ar_type_day, 10);
        sViewsWithIds.put(R.id.rb_ar_type_month, 11);
        sViewsWithIds.put(R.id.tv_ar_date, 12);
        sViewsWithIds.put(R.id.tv_ar_day_tip, 13);
        sViewsWithIds.put(R.id.ll_ar_normal, 14);
        sViewsWithIds.put(R.id.tv_ar_normal, 15);
        sViewsWithIds.put(R.id.tv_ar_late, 16);
        sViewsWithIds.put(R.id.tv_ar_leave_early, 17);
        sViewsWithIds.put(R.id.tv_ar_completion, 18);
        sViewsWithIds.put(R.id.tv_ar_miss, 19);
        sViewsWithIds.put(R.id.tv_ar_leave, 20);
        sViewsWithIds.put(R.id.tv_ar_month_tip, 21);
        sViewsWithIds.put(R.id.rv_ar_month_time, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAttendanceReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityAttendanceReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields, which is only includeTitle as field 0. The date
        // row and the progress bars come from slots 1 to 7, which have no entry in sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.calritia.snailshop.view.customview.VerticalProgressBar) bindings[5]
            , (com.calritia.snailshop.view.customview.VerticalProgressBar) bindings[4]
            , (com.calritia.snailshop.view.customview.VerticalProgressBar) bindings[3]
            , (com.calritia.snailshop.view.customview.VerticalProgressBar) bindings[7]
            , (com.calritia.snailshop.view.customview.VerticalProgressBar) bindings[6]
            , (com.calritia.snailshop.view.customview.VerticalProgressBar) bindings[2]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            );
        setContainedBinding(this.includeTitle);
        // Clears the tags set on the untagged bound views, meaning the date row, the root and the
        // progress bars, after mapping has found them, so the views hold no layout tags once
        // bound.
        this.llArDate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressArCompletion.setTag(null);
        this.progressArEarly.setTag(null);
        this.progressArLate.setTag(null);
        this.progressArLeave.setTag(null);
        this.progressArMiss.setTag(null);
        this.progressArNormal.setTag(null);
        setRootTag(root);
        // Starts from all bits dirty so the first bind attaches the listener even if setOnClick is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is invalidated. It replaces any earlier bits, but 0x4
                // alone still passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any dirty bit, or if the included title still has bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is routed to setOnClick, and the cast throws if the value is not an
        // OnClickListener. Every other id returns false.
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is includeTitle. Any other field id is not observed and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole include changed, so bit 0x1 is set and true requests a
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setOnClick racing with this pass
        // sets its bit again for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // For example, after only setOnClick the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
        // listeners are reattached. After only a title change the flags are 0x1, and 0x1 & 0x6 is
        // 0, so this block is skipped. A null listener is applied as given.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llArDate.setOnClickListener(onClick);
            this.progressArCompletion.setOnClickListener(onClick);
            this.progressArEarly.setOnClickListener(onClick);
            this.progressArLate.setOnClickListener(onClick);
            this.progressArLeave.setOnClickListener(onClick);
            this.progressArMiss.setOnClickListener(onClick);
            this.progressArNormal.setOnClickListener(onClick);
        }
        // Runs the included title's own pending bindings on every pass, whatever the bits.
        executeBindingsOn(includeTitle);
    }
    // dirty flag: 0x1L includeTitle changed, 0x2L onClick set, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
