/*
 * Implements the binding for R.layout.activity_cash_scan. The constructor maps the inflated views
 * into a fourteen-slot array, passes them to the abstract parent, and registers the included title
 * binding as local field 0. Changes are recorded as bits in mDirtyFlags under synchronized(this)
 * by setOnClick, invalidateAll and onFieldChange. executeBindings later reads and clears those
 * bits, sets the listener on five views when the listener changed or everything was invalidated,
 * and then runs the include's bindings.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCashScanBindingImpl extends ActivityCashScanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: root FrameLayout (0), a LinearLayout (1), five tagged views (2-6), the
        // include (7) and six views found by id (8-13). Here the include is declared under the
        // view at index 1, not under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"include_title"},
            new int[] {7},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        // Maps each view id to the array slot that mapBindings fills for it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.fl_scan, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_scan_rect, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_cash_scan_search, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_cash_scan_products, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_cash_scan_number, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_cash_scan_total_price, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Kept only so the constructor can clear its tag; it is the parent under which the title
     * layout is included.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // bit 0x1: includeTitle changed, 0x2: onClick changed, 0x4: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCashScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[14] that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCashScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed local field, the include. Each index must match the
        // tables above, e.g. slot 10 is the ClearEditText and slot 7 the include.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.customview.ClearEditText) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        // Registers the include so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.includeTitle);
        // These tags only served to locate views during mapping, so each is cleared once its view
        // is stored.
        this.ivCashScanSearch.setTag(null);
        this.llCashScanCart.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCashScanBalance.setTag(null);
        this.tvCashScanOrder.setTag(null);
        this.tvCashScanScan.setTag(null);
        // Stores this binding on the root so that a later bind on the same view finds it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass applies the listener
        // even while it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 already covers every other bit.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so the title rebinds in the same pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean some change has not yet reached the views.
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
        // Id 1 is the only variable this binding accepts; any other id returns false. A
        // non-listener value throws ClassCastException on the cast.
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
        // Notifies property-change callbacks under id 1 before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that anything observed in the title layout uses the same owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include registered in the constructor.
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole included binding; setting 0x1 and
            // returning true requests a rebind.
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
        // The flags are copied and cleared under the lock, so bits set by a concurrent setter
        // trigger a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // After setOnClick the flags are 0x2, and 0x2 & 0x6 = 0x2, so the five views get the
        // listener. After the constructor the flags are 0x4, and 0x4 & 0x6 = 0x4, so they also do.
        // A title-only change gives 0x1 & 0x6 = 0 and skips them. A null listener clears theirs.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivCashScanSearch.setOnClickListener(onClick);
            this.llCashScanCart.setOnClickListener(onClick);
            this.tvCashScanBalance.setOnClickListener(onClick);
            this.tvCashScanOrder.setOnClickListener(onClick);
            this.tvCashScanScan.setOnClickListener(onClick);
        }
        // Runs the include's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(includeTitle);
    }

}
