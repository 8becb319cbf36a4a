/*
 * Builds the live_device_setup_2 binding from a nine-slot array: mapBindings searches the view
 * tree with the static table, putting the root at 0 and the eight id'd views at 1 through 8. The
 * private constructor casts each slot to its widget type and passes them to the base class in slot
 * order. After that the only changing state is a dirty bit: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and setVariable and onFieldChange have no work because
 * nothing is bound.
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
 * Finds the views of layout/live_device_setup_2.xml by tag and id.
 */
public class LiveDeviceSetup2BindingImpl extends LiveDeviceSetup2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the bindings[n] cast of the same index below; for example,
        // ed_device_name at 3 reaches edDeviceName only because bindings[3] is passed third among
        // the views.
        sViewsWithIds.put(R.id.btn_edit_device_confirm, 1);
        sViewsWithIds.put(R.id.ed_device_hls_url, 2);
        sViewsWithIds.put(R.id.ed_device_name, 3);
        sViewsWithIds.put(R.id.ed_device_rtmp_url, 4);
        sViewsWithIds.put(R.id.tv_device_copy_url, 5);
        sViewsWithIds.put(R.id.tv_device_copy_url_1, 6);
        sViewsWithIds.put(R.id.tv_device_copy_url_2, 7);
        sViewsWithIds.put(R.id.tv_device_copy_url_3, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LiveDeviceSetup2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the highest slot, 8, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LiveDeviceSetup2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was located by its tag; that tag is cleared once the slots are filled.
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
        // Always false: with no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
