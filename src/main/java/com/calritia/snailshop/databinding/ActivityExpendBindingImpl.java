/*
 * Concrete binding for the expend layout that maps twelve view slots, wires one click listener to
 * three views and drives the nested title binding. setOnClick stores the listener, sets dirty bit
 * 0x2 and requests a rebind; executeBindings later copies the listener onto the time row, the add
 * text and the amount text. The dirty word is read and cleared under this object's monitor, then
 * tested outside the lock. Title changes set bit 0x1, which makes the binding pending but does not
 * reapply the listener.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityExpendBindingImpl extends ActivityExpendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 3 are views with no id entry, 4 is the included title
        // and 5 to 11 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {4},
            new int[] {com.calritia.snailshop.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.expend_item, 6);
        sViewsWithIds.put(R.id.tv_expend_start, 7);
        sViewsWithIds.put(R.id.tv_expend_end, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.refresh_expend, 10);
        sViewsWithIds.put(R.id.expandList_expend, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityExpendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a twelve-element array by slot, which the private constructor casts
        // into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityExpendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor arguments follow field order, not slot order, so each cast names the slot
        // explicitly, for example slot 11 for the list and slot 1 for the time row.
        super(bindingComponent, root, 1
            , (se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.calritia.snailshop.databinding.LayoutTitleBinding) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Slots 1 to 3 have no id entry, so mapping finds them by their tags; those tags are
        // cleared once the views are stored.
        this.llExpendTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExpendAdd.setTag(null);
        this.tvExpendAmount.setTag(null);
        setContainedBinding(this.expendTitle);
        setRootTag(root);
        // Leaves bit 0x4 set so the first executeBindings applies the listener even while it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, one past the two mapped flags.
                mDirtyFlags = 0x4L;
        }
        expendTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (expendTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setOnClick passes to notifyPropertyChanged; any other id returns
        // false so the caller knows it was not taken.
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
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
            // Bit 0x2 marks the listener as changed.
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified before the rebind runs and can read the new value through
        // getOnClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        expendTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExpendTitle((com.calritia.snailshop.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpendTitle(com.calritia.snailshop.databinding.LayoutTitleBinding ExpendTitle, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            // Copying then zeroing under the lock lets concurrent setters add bits for the next
            // pass without losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x6 covers the listener bit and the invalidation bit: after setOnClick, 0x2 & 0x6 is
        // nonzero and the listener is set; after only a title change, 0x1 & 0x6 is 0 and the views
        // keep their current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener is passed through unchanged, which removes any handler from these
            // three views.
            this.llExpendTime.setOnClickListener(onClick);
            this.tvExpendAdd.setOnClickListener(onClick);
            this.tvExpendAmount.setOnClickListener(onClick);
        }
        // The title binding runs its own pending work after this layout's listeners are set.
        executeBindingsOn(expendTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expendTitle
        flag 1 (0x2L): onClick
    flag mapping end*/
}
