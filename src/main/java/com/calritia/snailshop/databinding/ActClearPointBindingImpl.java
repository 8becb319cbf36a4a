/*
 * Binds layout act_clear_point to one click listener. Construction maps six slots: 0 the root
 * LinearLayout, 1 the included title, 2 and 3 the two tagged text views, 4 and 5 views found by
 * id. setOnClick stores the listener and marks it dirty; executeBindings later copies it onto both
 * tagged text views and always rebinds the title.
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
 * Finds the views of layout/act_clear_point.xml by tag and id.
 */
public class ActClearPointBindingImpl extends ActClearPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root view, index 0, contains one include whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        sViewsWithIds = new SparseIntArray();
        // These two are found by id and land in slots 4 and 5.
        sViewsWithIds.put(R.id.ed_clear_point_code, 4);
        sViewsWithIds.put(R.id.tv_clear_point_phone, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActClearPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActClearPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included title as field 0; the remaining arguments cast
        // slots 4, 1, 2, 5 and 3 to the constructor's view parameters.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate each view.
        this.mboundView0.setTag(null);
        this.tvClearPointCode.setTag(null);
        this.tvClearPointSubmit.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the listeners and binds the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; its overlap with mask 0x6 in executeBindings makes
                // the listeners reapply.
                mDirtyFlags = 0x4L;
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only one accepted; anything else returns false and is ignored.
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
            // With bit 0x2 set, 0x2 & 0x6 is nonzero, so the next pass copies the new listener
            // onto both text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        // Only field id 0 marks the title dirty; other ids change nothing and return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags under the lock, so bits set during this pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // A title-only change sets just 0x1, and 0x1 & 0x6 is 0, so the listeners are left as they
        // are.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvClearPointCode.setOnClickListener(OnClick);
            this.tvClearPointSubmit.setOnClickListener(OnClick);
        }
        // Runs on every pass regardless of the flags, so the included title can update itself.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
