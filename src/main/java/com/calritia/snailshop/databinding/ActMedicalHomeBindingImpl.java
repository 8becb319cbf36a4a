/*
 * Binds the medical home screen. It maps the root, four click targets, the included recycler
 * layout and six id-only views into one array and gives them to the base class. The click listener
 * is applied to the title area and the three frames whenever the listener changes or the binding
 * is fully invalidated. The included recycler binding shares this binding's invalidation,
 * pending-work check and lifecycle owner. Its own changes set a separate dirty bit that leads only
 * to rebinding it.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.R;
import com.snail.common.weight.ClearEditText;

public class ActMedicalHomeBindingImpl extends ActMedicalHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twelve slots: slot 0 is the root, 1 the title area, 2 to 4 the filter, add and
        // drug frames, 5 the included recycler, and 6 to 11 the tab group, its four buttons and
        // the search field.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"include_simple_srl_recycler_layout"},
                new int[]{5},
                new int[]{R.layout.include_simple_srl_recycler_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_medical_home_tab, 6);
        sViewsWithIds.put(R.id.rb_medical_home_vaccine, 7);
        sViewsWithIds.put(R.id.rb_medical_home_out, 8);
        sViewsWithIds.put(R.id.rb_medical_home_in, 9);
        sViewsWithIds.put(R.id.rb_medical_home_in_and_out, 10);
        sViewsWithIds.put(R.id.ed_medical_home_search, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a recycler change, 0x2 a new listener and 0x4 a full invalidation. The
     * all-ones start value is overwritten with 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActMedicalHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActMedicalHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order. For example, slot 3
        // feeds flMedicalHomeAdd and slot 2 feeds flMedicalHomeFilter.
        super(bindingComponent, root, 1
                , (ClearEditText) bindings[11]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[2]
                , (IncludeSimpleSrlRecyclerLayoutBinding) bindings[5]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[7]
                , (RadioGroup) bindings[6]
                , (LinearLayout) bindings[1]
        );
        // Each view found through a binding tag has that tag cleared once it is mapped.
        this.flMedicalHomeAdd.setTag(null);
        this.flMedicalHomeDrug.setTag(null);
        this.flMedicalHomeFilter.setTag(null);
        setContainedBinding(this.includeRecycler);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleLeft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The included recycler is invalidated with this binding, so a full refresh does not leave
        // its bindings stale.
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included recycler counts as pending here even when this binding's
        // own flags are zero.
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, onClick, is accepted. Any other id returns false and nothing is
        // stored.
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
        // The listener is stored before the dirty bit is set and the rebind is requested, so the
        // rebind reads the new value.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the id setVariable accepts for onClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included recycler observe lifecycle-aware data with the
        // same owner.
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeRecycler((IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1. Other ids return false and flag nothing.
     */
    private boolean onChangeIncludeRecycler(IncludeSimpleSrlRecyclerLayoutBinding IncludeRecycler, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Reading and clearing under one lock means a change made while binding sets a new bit
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClick;

        // With flags of 0x1 only, 0x1 & 0x6 = 0 and the four listeners stay as they are. With 0x2
        // or 0x4 set they are all reassigned, to null if no listener was given.
        if ((dirtyFlags & 0x6L) != 0) {
            this.flMedicalHomeAdd.setOnClickListener(onClickListener);
            this.flMedicalHomeDrug.setOnClickListener(onClickListener);
            this.flMedicalHomeFilter.setOnClickListener(onClickListener);
            this.titleLeft.setOnClickListener(onClickListener);
        }
        // The included recycler's bindings run last, whichever bits were set.
        executeBindingsOn(includeRecycler);
    }
}
