/*
 * Binds the live-device feedback screen. It finds the root LinearLayout, an included title binding
 * and three views by id, and hands them to the base binding. The screen declares no variables of
 * its own, so its dirty flags only track whether the included title needs a rebind. Invalidation,
 * the pending-work check, the lifecycle owner and binding execution are all passed on to that
 * included binding.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.R;

public class ActLiveDeviceFeedbackBindingImpl extends ActLiveDeviceFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five binding slots: slot 0 is the root, slot 1 is the included title layout,
        // and slots 2 to 4 come from sViewsWithIds below. mapBindings fills an array of this size,
        // so the indexes the constructor reads must match these numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"include_title_new"},
                new int[]{1},
                new int[]{R.layout.include_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_feedback_brand, 2);
        sViewsWithIds.put(R.id.ed_feedback_type, 3);
        sViewsWithIds.put(R.id.tv_feedback_submit, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a change in the included title and bit 0x2 marks a full invalidation. The
     * all-ones start value is replaced by 2 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActLiveDeviceFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActLiveDeviceFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, which onFieldChange handles as id
        // 0, the included title.
        super(bindingComponent, root, 1
                , (AppCompatEditText) bindings[2]
                , (AppCompatEditText) bindings[3]
                , (IncludeTitleNewBinding) bindings[1]
                , (TextView) bindings[4]
        );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so a full refresh of this screen also rebinds
        // the title.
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
        // Pending work in the included title counts as pending here even when this binding's own
        // flags are clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included title observe lifecycle-aware data with the
        // same owner as this screen.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitleNewBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the title dirty. For any other id the method returns false and
            // nothing is flagged.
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
            // The flags are cleared without being read, because the only work left is to run the
            // included title's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

}
