/*
 * Binds a layout whose root LinearLayout holds an included title, a search field, a map view, two
 * location icons and a list, and it declares no variables of its own. The static tables give each
 * view a slot in the bindings array, and the constructor casts those slots into the parent's
 * fields. A long of dirty bits records whether the included title changed or everything was
 * invalidated. A rebind only clears those bits and runs the included title's pending bindings.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityAttendanceMapChooseBindingImpl extends ActivityAttendanceMapChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static{
        // There are seven slots in all: 0 is the root, 1 is the included title, and 2 to 6 are the
        // views with ids below. This count must equal the 7 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ed_amc_search, 2);
        sViewsWithIds.put(R.id.map_amc, 3);
        sViewsWithIds.put(R.id.iv_amc_my_location, 4);
        sViewsWithIds.put(R.id.iv_amc_center_location, 5);
        sViewsWithIds.put(R.id.rv_amc, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAttendanceMapChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAttendanceMapChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only includeTitle as field 0.
        // Each cast index must match the slot given in the static block, or the wrong view is
        // stored or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.amap.api.maps.MapView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Links the included title binding to this one as its container, so the two are rebound
        // and invalidated together.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first call marks everything dirty and schedules the initial bind.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, then cascades the invalidation into the included title
     * before scheduling a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or the included title still has bindings to run.
     */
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

    /**
     * Accepts any id and ignores the value, because this layout has no variables to store.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * Field id 0 stands for a change to the whole include, so bit 0x1 is set and true asks for a
     * rebind; any other id is ignored.
     */
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag: 0x1L includeTitle changed, 0x2L invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
