/*
 * Binds a layout whose root LinearLayout holds two included sub-layouts (a title and a
 * refresh-plus-recycler block) and one help view found by id. The constructor maps the inflated
 * tree into a four-slot array and passes the slots to the base class. It then registers both
 * includes as contained bindings and starts a full rebind. mDirtyFlags keeps one bit per include
 * plus a full-rebind bit. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to both includes, which keeps them in step with this parent. The layout has no
 * variables, so setVariable binds nothing.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActYqbPayLogBindingImpl extends ActYqbPayLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Four slots: 0 is the root, 1 the title include, 2 the recycler include, 3 the help view.
        // The include entry is keyed on slot 0 because both layouts sit directly inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new", "include_simple_srl_recycler_layout"},
            new int[] {1, 2},
            new int[] {com.calritia.snailshop.R.layout.include_title_new,
                com.calritia.snailshop.R.layout.include_simple_srl_recycler_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The help view has no binding expression, so it is located by id and placed in slot 3.
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_yqb_pay_log_help, 3);
    }

    public ActYqbPayLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-element array using the include and id
        // tables above, so the indexes used below must match those tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActYqbPayLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per include. The indexes become the
        // localFieldId values in onFieldChange: 0 is the recycler and 1 is the title.
        super(bindingComponent, root, 2
            , (com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Registering the includes as contained bindings lets this binding observe them and run
        // their bindings during its own pass.
        setContainedBinding(this.includeRecycler);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 (full rebind) and drops the per-include bits, since a full pass
                // already covers them.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. When no bit is set, each include is still asked,
            // because an include can be dirty on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though nothing is stored, so callers are never told that a
        // variable was rejected.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids beyond 1 cannot be observed, because the constructor registered only two local
        // fields; they fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(com.calritia.snailshop.databinding.IncludeSimpleSrlRecyclerLayoutBinding IncludeRecycler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // fieldId 0 means the whole included binding changed, and it sets bit 0. Any
                    // other field id leaves the flags alone and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule for the title include, which sets bit 1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, so a change that arrives while the includes run marks a
            // new pass. No view here has its own expression, so the pass is only forwarding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecycler
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
