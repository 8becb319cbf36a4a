/*
 * Binds the cash scan pay layout. A 17-slot array from mapBindings feeds the superclass fields,
 * one of which is the included title binding. A change reported by the title sets bit 0x1 through
 * onFieldChange, setOnClick sets bit 0x2, and invalidateAll sets bit 0x4 and also invalidates the
 * title. executeBindings reapplies the listener to the search icon and the two clickable text
 * views only when bit 0x2 or 0x4 is set. It always runs the title's pending bindings last.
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
 * Finds the views of layout/activity_cash_scan_pay.xml by tag and id.
 */
public class ActivityCashScanPayBindingImpl extends ActivityCashScanPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 is the include_title binding inside it. Slots 2 to 4 are
        // the three clickable views found by tag, and slots 5 to 16 are the id-only views below.
        // The 17 must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_csp_scan, 5);
        sViewsWithIds.put(R.id.ed_scp_search, 6);
        sViewsWithIds.put(R.id.fl_scan, 7);
        sViewsWithIds.put(R.id.ll_csp_t1, 8);
        sViewsWithIds.put(R.id.tv_csp_hb_fq, 9);
        sViewsWithIds.put(R.id.tv_csp_other_price, 10);
        sViewsWithIds.put(R.id.tv_csp_other_price_t1, 11);
        sViewsWithIds.put(R.id.tv_csp_price, 12);
        sViewsWithIds.put(R.id.tv_csp_price_t1, 13);
        sViewsWithIds.put(R.id.tv_csp_sqb_fee_tips, 14);
        sViewsWithIds.put(R.id.tv_csp_tip, 15);
        sViewsWithIds.put(R.id.v_csp_scan_rect, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCashScanPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCashScanPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the title binding as observed field 0. The casts follow the superclass
        // parameter order, including ClearEditText for slot 6.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.calritia.snailshop.customview.ClearEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            );
        // Without this registration, changes in the title would not reach onFieldChange.
        setContainedBinding(this.includeTitle);
        // Removes the binding tags from the three tagged views and, below, from the root before
        // setRootTag.
        this.ivScpSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCspHb.setTag(null);
        this.tvCspIsPay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, replacing the initial all-ones value. The title is
                // invalidated separately on the next line.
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
        // A pending change in the title counts even when this binding's own flags are clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 reaches setOnClick. Other ids return false, and a value that is not a listener
        // throws ClassCastException.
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
            mDirtyFlags |= 0x2L;
        }
        // Notifies with id 1, the same id that setVariable routes to setOnClick.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title observes with the same owner as this binding.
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
        // A title change sets bit 0x1, which lies outside the 0x6 mask in executeBindings, so it
        // never reapplies listeners.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: a title change alone leaves dirtyFlags at 0x1, and 0x1 & 0x6 = 0, so the
        // listeners stay as they are. After setOnClick the flags hold 0x2, and 0x2 & 0x6 = 2, so
        // all three views get the listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivScpSearch.setOnClickListener(OnClick);
            this.tvCspHb.setOnClickListener(OnClick);
            this.tvCspIsPay.setOnClickListener(OnClick);
        }
        // Runs after this binding's own views, so the title's pending bindings execute in the same
        // pass even when no listener changed.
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
