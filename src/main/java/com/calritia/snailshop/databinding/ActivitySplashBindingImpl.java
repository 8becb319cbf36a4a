/*
 * Finds the splash layout's views by slot index and sets one shared click listener on the two jump
 * containers. Bits in mDirtyFlags record what must be reapplied: setOnClick sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, then
 * reapplies the listener if either bit is set. Both setters call requestRebind, so the views
 * change on the next binding pass, not at once.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are view ids mapped to slots in the bindings array: 3 for iv_splash, 4 for
        // tv_jump_over and 5 for iv_splash_logo. Slots 0 to 2 (the root, llJumpOver and llJump)
        // are found by tag, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_splash, 3);
        sViewsWithIds.put(R.id.tv_jump_over, 4);
        sViewsWithIds.put(R.id.iv_splash_logo, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 6 slots, one for each index 0
        // to 5 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the superclass parameters expect: 3 to ivSplash, 5 to
        // ivSplashLogo, 2 to llJump, 1 to llJumpOver and 4 to tvJumpOver.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The lookup tags on the views found by tag are cleared once they have been located.
        this.llJump.setTag(null);
        this.llJumpOver.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This makes the first binding pass apply the listener, even if it is still null because
        // setOnClick has not been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed, but 0x2 alone is enough because
                // executeBindings tests against 0x3.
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
        // Variable id 1 is the onClick variable, the same id that setOnClick passes to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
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
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified before the rebind is scheduled. The views themselves
        // update later, in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change made during the pass
            // sets new bits and is picked up on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x3 is 0x1 | 0x2. After only invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 ≠ 0,
        // so both containers get the listener; a null listener clears their click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llJump.setOnClickListener(onClick);
            this.llJumpOver.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
