/*
 * Finds the eleven id-bearing views of item_message_record and passes them to
 * ItemMessageRecordBinding. The static table maps each id to a slot, and mapBindings fills a
 * twelve-slot array in one walk of the tree. The private constructor casts each slot and hands
 * slots 1 to 11 up in order. No data is bound in this layout, so the single dirty bit only marks a
 * pending rebind, and that rebind does nothing beyond clearing it.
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
 * Finds the views of layout/item_message_record.xml by tag and id.
 */
public class ItemMessageRecordBindingImpl extends ItemMessageRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order here fixes the slots: the root layout is 1, the swipe layout is 2, and the
        // nine text views are 3 to 11, matching the parent's parameters.
        sViewsWithIds.put(R.id.cl_message_record_root, 1);
        sViewsWithIds.put(R.id.swipe_message_record, 2);
        sViewsWithIds.put(R.id.tv_message_record_content, 3);
        sViewsWithIds.put(R.id.tv_message_record_reason, 4);
        sViewsWithIds.put(R.id.tv_message_record_repeat, 5);
        sViewsWithIds.put(R.id.tv_message_record_resend, 6);
        sViewsWithIds.put(R.id.tv_message_record_status, 7);
        sViewsWithIds.put(R.id.tv_message_record_time, 8);
        sViewsWithIds.put(R.id.tv_message_record_tip1, 9);
        sViewsWithIds.put(R.id.tv_message_record_tip2, 10);
        sViewsWithIds.put(R.id.tv_message_record_type, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMessageRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the LinearLayout root at 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMessageRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to the swipe library's SwipeMenuLayout, so the view with that id must be
        // that class or a subclass of it.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find the root while mapping, then setRootTag records this binding
        // on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists because the layout has no variables.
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
