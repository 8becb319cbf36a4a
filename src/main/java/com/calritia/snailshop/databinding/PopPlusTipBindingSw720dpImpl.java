/*
 * Binds the wide-screen variant of the plus tip popup. The constructor collects six views from the
 * inflated tree into an array, passes five of them to the PopPlusTipBinding constructor and keeps
 * the root LinearLayout, then schedules a first bind. The only variable is a click listener:
 * setOnClick and invalidateAll each mark a bit in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and puts the listener on the submit text view.
 * Every read and write of the flags is synchronized on this binding.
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
 * Finds the views of layout-sw720dp/pop_plus_tip.xml by tag and id.
 */
public class PopPlusTipBindingSw720dpImpl extends PopPlusTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is
        // the submit text, which has no entry here and is located by its binding tag instead.
        sViewsWithIds.put(R.id.iv_popup_plus_tip_bk, 2);
        sViewsWithIds.put(R.id.tv_popup_plus_tip_desc, 3);
        sViewsWithIds.put(R.id.tv_popup_plus_tip_price, 4);
        sViewsWithIds.put(R.id.tv_popup_plus_tip_title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopPlusTipBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0 through 5, and 5 is the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopPlusTipBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and submit views lose their binding tags here, and setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        this.tvPopupPlusTipSubmit.setTag(null);
        setRootTag(root);
        // This runs last, after every field is set, so the first executeBindings sees all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed. 0x2 stands for a full rebind, which
                // the mask 0x3 in executeBindings treats the same as a listener change.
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
        // Variable id 1 is the onClick variable. Any other id leaves the binding unchanged and
        // reports false so the caller knows it was not accepted.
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
            // Bit 0x1 records a listener change. If two calls arrive before the pending rebind
            // runs, mOnClick holds only the latest listener, so only that one is applied.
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
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setOnClick that arrives while
            // the views are being updated therefore sets a fresh bit for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is set;
        // it is null if setOnClick was never called. After only setOnClick the flags are 0x1, and
        // 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvPopupPlusTipSubmit.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
