/*
 * Implements the VIP points binding. Static tables place 29 views into a bindings array: the root,
 * the two confirm text views, the included title and 25 views found by id. The constructor reads
 * that array once. After that, mDirtyFlags tracks what must be redone. Setting the click listener,
 * a full invalidate or a title change each set their own bit, and requestRebind schedules
 * executeBindings. executeBindings takes a snapshot of the bits, clears them, and reapplies the
 * listener only when the listener bit or the full-refresh bit is set. It then always runs the
 * included title binding.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVipPointBindingImpl extends ActivityVipPointBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 slots: 0 is the root, 1 and 2 are the confirm text views, 3 is the included title,
        // and 4 to 28 are the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new java.lang.String[] {"include_title"},
            new int[] {3},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot; the constructor's casts read exactly these indices, so the
        // two lists must change together.
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_vip_point_points, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_vip_point_total, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rg_vip_point_type, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rb_vip_point_exchange_auto, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rb_vip_point_exchange, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rb_vip_point_make_up, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.fl_vip_point_root, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_vip_point_product, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_vip_point_product_search, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.srl_vip_point_refresh, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_vip_point_products, 14);
        sViewsWithIds.put(com.calritia.snailshop.R.id.cl_vip_point_exchange, 15);
        sViewsWithIds.put(com.calritia.snailshop.R.id.guideline_exchange, 16);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_vip_point_exchange, 17);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_vip_point_exchange, 18);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_vip_point_exchange, 19);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_vip_point_exchange_mark, 20);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_vip_point_exchange_mark, 21);
        sViewsWithIds.put(com.calritia.snailshop.R.id.cl_vip_point_make_up, 22);
        sViewsWithIds.put(com.calritia.snailshop.R.id.guideline_make_up, 23);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_vip_point_make_up, 24);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_vip_point_make_up, 25);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_vip_point_make_up, 26);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_vip_point_make_up_mark, 27);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_vip_point_make_up_mark, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVipPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityVipPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 have no id entry: mapBindings finds these two views by their binding tags,
        // because they take the click-listener binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[28]
            , (com.snail.common.weight.ClearEditText) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[3]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags on the two confirm views are cleared once mapping has found them.
        this.tvVipPointConfirmMakeUp.setTag(null);
        this.tvVipPointConfirmManual.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it replaces any earlier bits, and it still matches
                // the 0x6 mask in executeBindings, so the listeners are reapplied.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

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
        // Variable id 1 is the only one accepted; any other id returns false and stores nothing.
        if (1 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here.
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
            // Bit 0x2 marks only the listener as dirty, so the next pass reapplies it without
            // touching anything else.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 1 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 from the title binding sets bit 0x1; this bit alone never
                    // reapplies the listeners.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by a later setOnClick
            // are kept for the next pass rather than erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x6 combines the listener bit and the full-refresh bit. After setOnClick the flags are
        // 0x2, and 0x2 & 0x6 = 2, so the listeners are set. A change from the title alone leaves
        // 0x1, and 0x1 & 0x6 = 0, so they are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null mOnClick is applied as well, replacing any listener set earlier on both
            // views.
            this.tvVipPointConfirmMakeUp.setOnClickListener(onClick);
            this.tvVipPointConfirmManual.setOnClickListener(onClick);
        }
        // The included title runs its pending bindings whichever bits were set.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
