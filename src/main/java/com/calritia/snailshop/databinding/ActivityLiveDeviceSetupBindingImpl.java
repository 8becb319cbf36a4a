/*
 * Builds the live-device-setup binding from six slots: the root at 0 and, found by id, the back
 * image, the title text and three ViewStubs. Each stub is wrapped in a ViewStubProxy whose
 * containing binding is this one. The layout has no variables or observed fields. A pass clears
 * bit 0x1, set by invalidateAll, and then runs the pending bindings of any step stub that is
 * already inflated.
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
 * Finds the views of layout/activity_live_device_setup.xml by tag and id.
 */
public class ActivityLiveDeviceSetupBindingImpl extends ActivityLiveDeviceSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_dark_back, 1);
        sViewsWithIds.put(R.id.tv_title_right, 2);
        // Slots 3 to 5 hold raw ViewStubs; the constructor wraps them in proxies before handing
        // them to the base class.
        sViewsWithIds.put(R.id.vs_ld_step_0, 3);
        sViewsWithIds.put(R.id.vs_ld_step_1, 4);
        sViewsWithIds.put(R.id.vs_ld_step_2, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLiveDeviceSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLiveDeviceSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        // Each proxy is told its containing binding before any stub can inflate, since the proxy
        // binds the inflated view through it.
        this.vsLdStep0.setContainingBinding(this);
        this.vsLdStep1.setContainingBinding(this);
        this.vsLdStep2.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub not yet inflated has no binding, so getBinding returns null and that step is
        // skipped. An inflated step is rebound on every pass.
        if (vsLdStep0.getBinding() != null) {
            executeBindingsOn(vsLdStep0.getBinding());
        }
        if (vsLdStep1.getBinding() != null) {
            executeBindingsOn(vsLdStep1.getBinding());
        }
        if (vsLdStep2.getBinding() != null) {
            executeBindingsOn(vsLdStep2.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
