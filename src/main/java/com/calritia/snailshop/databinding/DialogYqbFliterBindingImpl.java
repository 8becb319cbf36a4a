/*
 * Generated implementation for dialog_yqb_fliter that puts one click listener on the confirm and
 * reset TextViews. The constructor maps the view tree into a four-slot array, hands the views to
 * the superclass and calls invalidateAll. Calling setOnClick, or setVariable with id 1, stores the
 * listener, sets a dirty bit and requests a rebind, and executeBindings applies the listener once
 * either bit is set. mDirtyFlags, guarded by synchronized(this), is the state shared between the
 * setters and the rebind.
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
 * Finds the views of layout/dialog_yqb_fliter.xml by tag and id.
 */
public class DialogYqbFliterBindingImpl extends DialogYqbFliterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, at slot 3. Slots 1 and 2 come from the binding
        // tags on the two TextViews that carry click expressions.
        sViewsWithIds.put(R.id.rv_dialog_qyb_fliter, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogYqbFliterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogYqbFliterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two clickable TextViews lose their binding tags here, as the root does.
        this.tvDialogQybFliterConfirm.setTag(null);
        this.tvDialogQybFliterReset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale; it is one of the two bits executeBindings tests.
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
        // Id 1 is the onClick variable, the same id setOnClick passes to notifyPropertyChanged;
        // any other id returns false.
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
            // Example: if no rebind has run since the constructor, the flags are 0x2. Setting a
            // listener makes them 0x3, and the next executeBindings sees 0x3 & 0x3 != 0 and
            // updates both views.
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are copied and cleared under the lock, so a setter called during the
            // rebind sets a fresh bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Either bit triggers the update, and both views get the same listener, null included.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvDialogQybFliterConfirm.setOnClickListener(OnClick);
            this.tvDialogQybFliterReset.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
