/*
 * Finds the ten views of the mall layout that have ids in a single scan of the view tree. It hands
 * them to the abstract binding in slot order 1 to 10 and keeps the root LinearLayout from slot 0
 * privately. The layout has no variables or observed fields. The dirty flag only tracks whether a
 * rebind is pending, and executeBindings just clears it.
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
 * Finds the views of layout/activity_we_chat_mall.xml by tag and id.
 */
public class ActivityWeChatMallBindingImpl extends ActivityWeChatMallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with its slot in the bindings array. The constructor's 11 is one more
        // than the largest slot, 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_wx_mall_analysis, 1);
        sViewsWithIds.put(R.id.fl_wx_mall_container, 2);
        sViewsWithIds.put(R.id.fl_wx_mall_order, 3);
        sViewsWithIds.put(R.id.fl_wx_mall_product, 4);
        sViewsWithIds.put(R.id.fl_wx_mall_store_set, 5);
        sViewsWithIds.put(R.id.ll_wx_mall_bottom, 6);
        sViewsWithIds.put(R.id.rb_wx_mall_analysis, 7);
        sViewsWithIds.put(R.id.rb_wx_mall_order, 8);
        sViewsWithIds.put(R.id.rb_wx_mall_product, 9);
        sViewsWithIds.put(R.id.rb_wx_mall_store_set, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWeChatMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 11 slots from tags and
        // from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWeChatMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view classes in the layout and the superclass parameter
        // order. Slots 1 to 5 are the FrameLayouts, 6 the bottom LinearLayout, and 7 to 10 the
        // RadioButtons.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was found by its binding tag; clearing it removes that marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only one flag, 0x1 is the all-bindings value.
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
            // With nothing to bind, resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
