/*
 * Binds the beauty list layout. mapBindings fills an 11-slot array, the constructor hands the
 * slots to the superclass, and five views share one click listener. setOnClick stores the listener
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies and clears the
 * flags under the lock, then applies the stored listener to the history, left, setting and shop
 * frames and the create text. There is no included layout and no observed field, so onFieldChange
 * always returns false.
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
 * Finds the views of layout/activity_beauty_list.xml by tag and id.
 */
public class ActivityBeautyListBindingImpl extends ActivityBeautyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding expression are looked up by id here. The five clickable
        // views are found by tag in slots 1 to 5, and slot 0 is the root.
        sViewsWithIds.put(R.id.cl_beauty_list_title, 6);
        sViewsWithIds.put(R.id.ed_beauty_list_search, 7);
        sViewsWithIds.put(R.id.iv_beauty_list_history, 8);
        sViewsWithIds.put(R.id.rv_beauty_list, 9);
        sViewsWithIds.put(R.id.srl_beauty_list_refresh, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBeautyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBeautyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the tags by which mapBindings found slots 1 to 5 and the root. The views are
        // still reached through the fields.
        this.flBeautyListHistory.setTag(null);
        this.flBeautyListLeft.setTag(null);
        this.flBeautyListSetting.setTag(null);
        this.flBeautyListShop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBeautyListCreate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidation
                // reapplies the listener.
                mDirtyFlags = 0x2L;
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
        // Only id 1 is routed, to setOnClick, and the cast throws ClassCastException for a value
        // that is not a listener. Any other id returns false.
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
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires before the rebind, so observers learn of the change while the views still hold the
        // old listener until executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: after setOnClick(l) alone the flags are 0x1, and 0x1 & 0x3 = 1, so all five
        // views get l. A null listener is applied the same way and clears theirs.
        if ((dirtyFlags & 0x3L) != 0) {

            this.flBeautyListHistory.setOnClickListener(OnClick);
            this.flBeautyListLeft.setOnClickListener(OnClick);
            this.flBeautyListSetting.setOnClickListener(OnClick);
            this.flBeautyListShop.setOnClickListener(OnClick);
            this.tvBeautyListCreate.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
