/*
 * Concrete binding for fragment_foster_care_new_live: the constructor walks the inflated tree once
 * with mapBindings and fills a three-slot array (root, included empty view, player), which it
 * casts into the base-class fields. The included binding is registered as observed local field 0,
 * so its changes mark this binding dirty through onFieldChange and onChangeIncludeEmpty.
 * mDirtyFlags uses bit 0x1 for that child and bit 0x2 for a full invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the child as well, so
 * parent and child are refreshed together.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.R;

public class FragmentFosterCareNewLiveBindingImpl extends FragmentFosterCareNewLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots in the bindings array; the include sits in slot 0's subtree and its binding
        // is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"empty_view_foster_care_live"},
                new int[]{1}, new int[]{R.layout.empty_view_foster_care_live});
        sViewsWithIds = new android.util.SparseIntArray();
        // The player is located by its id and placed in slot 2; the constructor casts bindings[2]
        // to the player, so these two indices must stay in step.
        sViewsWithIds.put(R.id.pl_fcl_player, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentFosterCareNewLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentFosterCareNewLiveBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // 1 is the local field count: observed field 0 holds includeEmpty once setContainedBinding
        // registers it below.
        super(bindingComponent, root, 1
                , (com.calritia.snailshop.databinding.EmptyViewFosterCareLiveBinding) bindings[1]
                , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[2]
        );
        // Registers the child binding so its change notifications reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.includeEmpty);

        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root so the
        // view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit after the single child-field bit and forces a complete rebind; the
            // child is invalidated too, so both refresh.
            mDirtyFlags = 0x2L;
        }
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending even when its own flags are zero.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware bindings inside it follow the same
        // lifecycle.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeEmpty((com.calritia.snailshop.databinding.EmptyViewFosterCareLiveBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeEmpty(EmptyViewFosterCareLiveBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all change id; any other id returns false and leaves the
            // flags untouched.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs. No view of this layout has an expression of
            // its own, so the only work is executing the child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmpty);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
