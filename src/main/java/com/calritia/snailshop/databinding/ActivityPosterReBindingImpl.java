/*
 * Wraps the poster screen's inflated layout. A static table tells the base binding which slot each
 * view lands in. The constructor casts those slots into the typed fields of the parent class. A
 * bit set tracks when the one included title binding needs rebinding. invalidateAll, onFieldChange
 * and executeBindings share that bit set under the object's lock, and executeBindings does no view
 * work of its own beyond forwarding to the included binding.
 */
package com.calritia.snailshop.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityPosterReBindingImpl extends ActivityPosterReBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 is the included title layout, and 2 to 5 are the views with
        // ids listed below; the count must match the 6 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                6);
        sIncludes.setIncludes(0, new String[]{"include_search_title_new"},
                new int[]{1}, new int[]{R.layout.include_search_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_poster_level, 2);
        sViewsWithIds.put(R.id.rv_poster_category, 3);
        sViewsWithIds.put(R.id.srl_poster_refresh, 4);
        sViewsWithIds.put(R.id.rv_poster_list, 5);
    }

    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x2. Bit
     * 0x1 marks a change reported by the included binding, and bit 0x2 marks a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ActivityPosterReBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPosterReBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, for the included binding, and
        // onFieldChange relies on that id.
        super(bindingComponent, root, 1
                , (IncludeSearchTitleNewBinding) bindings[1], (RecyclerView) bindings[3], (RecyclerView) bindings[2], (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4]);
        this.setContainedBinding(this.includeTitle);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also reaches the title views.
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeSearchTitleNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeSearchTitleNewBinding includeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the work, so a change the include reports during it sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // execute the bindings.
        executeBindingsOn(includeTitle);
    }
}
