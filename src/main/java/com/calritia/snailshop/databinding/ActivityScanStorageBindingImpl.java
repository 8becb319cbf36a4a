/*
 * Ties the scan-storage screen's views to typed fields, gives three of them one shared click
 * listener, and keeps an included title binding in step. The public constructor lets mapBindings
 * fill an 11-slot array from the static tables, and the private one passes the slots up, clears
 * tags and invalidates everything. Setters OR bits into mDirtyFlags under synchronized(this).
 * executeBindings takes and clears those bits, sets the listeners only when the onClick or
 * invalidate-all bit is set, and then always rebinds the title.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityScanStorageBindingImpl extends ActivityScanStorageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, holds include_title, and that binding is stored at index 5 of
        // the 11-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_title"},
            new int[] {5},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        // These ids map to indices 6 to 10. The constructor clears tags on indices 0 to 4, and
        // index 5 comes from the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.fl_scan, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_scan_rect, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_scan_storage_search, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_scan_storage_products, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_scan_storage_product_num, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityScanStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityScanStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for includeTitle. The casts follow the
        // superclass parameter order, not index order, so bindings[8] goes first.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.customview.ClearEditText) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.includeTitle);
        this.ivScanStorageSearch.setTag(null);
        this.llScanStorageAddNew.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvScanStorageSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing into them. 0x4 alone is enough,
                // because the 0x6 mask in executeBindings includes it.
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
        // Only id 1 is handled, and it maps to onClick. Any other id returns false, and a
        // non-listener value under id 1 fails the cast.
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
        // Property id 1 is the same id that setVariable accepts for onClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeTitle.setLifecycleOwner(lifecycleOwner);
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
        // Only fieldId 0 sets bit 0x1. The 0x6 mask means that bit does not reassign listeners;
        // the title is rebound by executeBindingsOn instead.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Reading and clearing in one locked step means a change that arrives during binding
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // After setOnClick the flags are 0x2, and 0x2 & 0x6 is non-zero, so the listeners are set.
        // After only a title change the flags are 0x1, and 0x1 & 0x6 is 0, so the views are left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

            // All three views share the same listener, and a null onClick removes their listeners.
            this.ivScanStorageSearch.setOnClickListener(onClick);
            this.llScanStorageAddNew.setOnClickListener(onClick);
            this.tvScanStorageSubmit.setOnClickListener(onClick);
        }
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
