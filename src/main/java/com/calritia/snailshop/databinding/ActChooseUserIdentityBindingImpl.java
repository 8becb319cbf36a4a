/*
 * Implements the choose-user-identity binding. A static table puts the root, the title include and
 * six id-bearing views into an eight-slot bindings array, which the constructor casts into the
 * parent's fields. With no expressions of its own, the dirty flags only record a full invalidate
 * or a title change. Every rebind, pending check and lifecycle owner is forwarded to the include.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActChooseUserIdentityBindingImpl extends ActChooseUserIdentityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses eight slots: 0 is the root, 1 the title include, and 2–7 the views found by id. The
        // constructor reads them in field order, so llCuiPerson comes from slot 6 and
        // llCuiPersonOut from slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cui_tip, 2);
        sViewsWithIds.put(R.id.ll_cui_create, 3);
        sViewsWithIds.put(R.id.ll_cui_join, 4);
        sViewsWithIds.put(R.id.ll_cui_person_out, 5);
        sViewsWithIds.put(R.id.ll_cui_person, 6);
        sViewsWithIds.put(R.id.tv_cui_next, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActChooseUserIdentityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActChooseUserIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count, and it covers only includeTitle as local field 0.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass also rebinds the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for everything, and the only other bit is 0x1 for a title change.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the include also counts, so waiting on this binding covers the title.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 counts as a title change; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing of its own to bind, this only clears the flags before handing off to
            // the include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
