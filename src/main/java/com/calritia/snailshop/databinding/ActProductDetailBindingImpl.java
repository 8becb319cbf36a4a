/*
 * Builds the product detail binding for the default layout resource. mapBindings walks the
 * inflated hierarchy into a 21-slot array: slot 0 is the root LinearLayout, slots 1 to 10 are
 * views found by binding tag, and slots 11 to 20 are views found through sViewsWithIds. The
 * private constructor hands those slots to the parent. setOnClick stores one listener, and
 * executeBindings applies it to ten clickable views. mDirtyFlags links the two steps: setters and
 * invalidateAll set bits under the object lock, and executeBindings takes and clears them before
 * it touches any view.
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
 * Finds the views of layout/act_product_detail.xml by tag and id.
 */
public class ActProductDetailBindingImpl extends ActProductDetailBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The highest slot here is 20, which
        // is why mapBindings is asked for 21 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_pd, 11);
        sViewsWithIds.put(R.id.ll_pd_bottom, 12);
        sViewsWithIds.put(R.id.ll_pd_title_menu, 13);
        sViewsWithIds.put(R.id.rv_pd_analysis, 14);
        sViewsWithIds.put(R.id.rv_pd_info, 15);
        sViewsWithIds.put(R.id.tv_pd_barcode, 16);
        sViewsWithIds.put(R.id.tv_pd_item_content, 17);
        sViewsWithIds.put(R.id.tv_pd_item_title, 18);
        sViewsWithIds.put(R.id.tv_pd_name, 19);
        sViewsWithIds.put(R.id.tv_pd_near_expired_info, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The public constructor only maps the views, then delegates, because the final fields can be
     * set only once the array exists.
     */
    public ActProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the type of the view at that slot. If a layout puts another type at a
     * slot, construction fails here with ClassCastException.
     */
    private ActProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            );
        // After mapping, each tagged view has its binding tag reset to null, so the marker used
        // only for lookup does not stay on the view.
        this.ivPdCopy.setTag(null);
        this.ivPdLog.setTag(null);
        this.ivPdPrint.setTag(null);
        this.ivPdShare.setTag(null);
        this.ivPdTitleBack.setTag(null);
        this.llPdNearExpiredInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPdActivity.setTag(null);
        this.tvPdAnalysis.setTag(null);
        this.tvPdEdit.setTag(null);
        this.tvPdStorage.setTag(null);
        // Stores this binding on the root, so a later lookup from the root view finds this
        // instance instead of building another.
        setRootTag(root);
        // Leaves a full bind pending, so the first pass writes the listener field to the views
        // even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The flags are read and zeroed in one synchronized block. A setter that runs during this
        // pass leaves its bit set for the next pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // The 0x3 mask covers the onClick bit and the full-rebind bit. After construction the
        // flags are 0x2, and 0x2 & 0x3 = 2, so all ten views get the current listener, or null if
        // none was set. After setOnClick alone the flags are 0x1, and the same branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivPdCopy.setOnClickListener(OnClick);
            this.ivPdLog.setOnClickListener(OnClick);
            this.ivPdPrint.setOnClickListener(OnClick);
            this.ivPdShare.setOnClickListener(OnClick);
            this.ivPdTitleBack.setOnClickListener(OnClick);
            this.llPdNearExpiredInfo.setOnClickListener(OnClick);
            this.tvPdActivity.setOnClickListener(OnClick);
            this.tvPdAnalysis.setOnClickListener(OnClick);
            this.tvPdEdit.setOnClickListener(OnClick);
            this.tvPdStorage.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
