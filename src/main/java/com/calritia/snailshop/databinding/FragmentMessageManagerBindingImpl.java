/*
 * Concrete fragment_message_manager binding: mapBindings fills four slots (root LinearLayout,
 * included title, status bar view, category list), and the constructor casts them into the base
 * fields. The title binding is registered as observed local field 0, so its catch-all change
 * notification sets dirty bit 0x1, while invalidateAll uses bit 0x2. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on includeTitle, keeping
 * the child's state in step with this binding's.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.R;

public class FragmentMessageManagerBindingImpl extends FragmentMessageManagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots; the include sits in slot 0's subtree and its binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_title"},
                new int[]{1}, new int[]{R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 2 and 3 must match the constructor, where bindings[2] becomes vStatusBar and
        // bindings[3] becomes the RecyclerView.
        sViewsWithIds.put(R.id.v_status_bar, 2);
        sViewsWithIds.put(R.id.rv_message_manager_category, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentMessageManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMessageManagerBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // One observed local field, which setContainedBinding fills below with includeTitle.
        super(bindingComponent, root, 1
                , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.view.View) bindings[2]
        );
        // Registers the title binding so its changes arrive at onFieldChange with localFieldId 0.
        setContainedBinding(this.includeTitle);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 follows the single child-field bit 0x1; invalidating the child as well makes
            // both rebind.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work keeps this binding pending even after its own flags are
        // cleared.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding shares the same owner, so lifecycle-aware bindings inside it follow
        // the same lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the catch-all change id; returning true tells the base class a rebind
            // is needed, and any other id returns false.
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
            // Clears this binding's flags, then runs the child's pending bindings, the only work
            // this layout has.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
