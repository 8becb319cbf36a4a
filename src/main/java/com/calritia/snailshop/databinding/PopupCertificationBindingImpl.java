/*
 * Turns an inflated certification popup into its binding. mapBindings fills eleven slots: four
 * text views at 1 to 4 found by binding tags, and six views at 5 to 10 found by id. The
 * constructor hands ten of these to PopupCertificationBinding. A click listener entering through
 * setVariable or setOnClick sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock. When either bit is set, it gives the
 * same listener to all four tagged text views, so that listener tells them apart only by the View
 * it receives.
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
 * Finds the views of layout/popup_certification.xml by tag and id.
 */
public class PopupCertificationBindingImpl extends PopupCertificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are absent from this map because those text views are located by their
        // binding tags instead.
        sViewsWithIds.put(R.id.iv_popup_certification, 5);
        sViewsWithIds.put(R.id.ll_popup_certification_again, 6);
        sViewsWithIds.put(R.id.ll_popup_certification_immediately, 7);
        sViewsWithIds.put(R.id.ll_popup_certification_open, 8);
        sViewsWithIds.put(R.id.ll_popup_certification_wait, 9);
        sViewsWithIds.put(R.id.tv_popup_certification_reason, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupCertificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 through 10, where 10 is the highest index mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopupCertificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor. The text views at slots 1 to 4 come
        // after the LinearLayouts even though their slot numbers are lower.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four tagged text views have their tags cleared like the root, so only the root keeps
        // a tag, the one set by setRootTag.
        this.tvPopupCertificationAgain.setTag(null);
        this.tvPopupCertificationBottom.setTag(null);
        this.tvPopupCertificationImmediately.setTag(null);
        this.tvPopupCertificationOpen.setTag(null);
        setRootTag(root);
        // Scheduled after all fields are set, so the first pass sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, separate from the listener bit 0x1.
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
        // Id 1 is handled as the listener. Any other id returns false and leaves the binding as it
        // is.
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
        // The listener is stored before the flag is set, so the pass triggered by the rebind reads
        // this listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 1 are notified before the rebind is requested.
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

        // After setOnClick alone the flags are 0x1, and 0x1 & 0x3 = 1, so all four texts get the
        // listener. When the flags are 0, nothing is reassigned.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvPopupCertificationAgain.setOnClickListener(OnClick);
            this.tvPopupCertificationBottom.setOnClickListener(OnClick);
            this.tvPopupCertificationImmediately.setOnClickListener(OnClick);
            this.tvPopupCertificationOpen.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
