/*
 * Binds the views of the order search screen's layout to typed fields and tracks whether a rebind
 * is pending. The constructor maps the inflated hierarchy into a seven-slot array through the
 * static id table. It hands six slots to the superclass, keeps slot 0 as the root, and then marks
 * everything dirty. invalidateAll sets the single dirty bit and schedules a rebind, while
 * executeBindings only clears it, because no expressions read the bits.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActWechatMallOrderSearchBindingImpl extends ActWechatMallOrderSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // six ids fill slots 1 through 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_wx_mall_order_title, 1);
        sViewsWithIds.put(R.id.iv_wx_mall_back, 2);
        sViewsWithIds.put(R.id.ed_wx_mall_order_search, 3);
        sViewsWithIds.put(R.id.tv_wx_mall_order_search, 4);
        sViewsWithIds.put(R.id.srlSimple, 5);
        sViewsWithIds.put(R.id.rvSimple, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActWechatMallOrderSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must equal the highest slot index plus one, or mapBindings has no room for slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActWechatMallOrderSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not index order: slot 3 goes to the search box and slot
        // 6 to the list. Each cast must match the view type placed at that id, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.snail.common.weight.ClearEditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
