/*
 * Concrete binding for activity_message_setting, a layout with no variables that embeds one
 * included layout. Static tables list the include and the id'd views, and mapBindings uses them to
 * fill 9 slots that the constructor passes on to the parent's fields. Invalidation,
 * pending-binding checks, the lifecycle owner and executeBindings all forward to includeTitle, so
 * the included layout rebinds with this one. A change in includeTitle sets flag 0x1;
 * executeBindings clears all flags and then runs the included binding.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityMessageSettingBindingImpl extends ActivityMessageSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 9 slots. setIncludes(0, ...) records that the root at slot 0 holds an
        // include tagged include_title_new, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id'd views take slots 2 through 8.
        sViewsWithIds.put(R.id.tv_item_text, 2);
        sViewsWithIds.put(R.id.ll_message_setting_status, 3);
        sViewsWithIds.put(R.id.tv_message_setting_status, 4);
        sViewsWithIds.put(R.id.iv_message_setting_arrow, 5);
        sViewsWithIds.put(R.id.tv_message_setting_status_tip, 6);
        sViewsWithIds.put(R.id.v_message_setting_status_tip, 7);
        sViewsWithIds.put(R.id.rv_message_setting_status, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMessageSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the include at 1, and the ids at 2 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMessageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, because includeTitle is tracked as observed field 0.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Links includeTitle to this binding so that rebind requests from the included layout go
        // through this one.
        setContainedBinding(this.includeTitle);
        // The root LinearLayout has no id, so it is held only privately as slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for everything; 0x1 is kept for changes reported by includeTitle.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so both rebind in the same pass.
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
        // Pending work in the included layout also counts as pending for this binding.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the same owner to includeTitle so it follows the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, includeTitle, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // fieldId 0 is the all-properties id (BR._all), so any wholesale change in the include
        // sets flag 0x1.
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
            // This layout has no expressions, so clearing the flags is the only local work.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings in the included layout during this pass.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
