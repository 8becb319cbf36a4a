/*
 * Concrete binding for activity_txweb that finds the root LinearLayout, the included title binding
 * and three views with ids in one tree walk. It keeps only an invalidation bit of its own. It has
 * no variables or expressions, so invalidation, pending checks, the lifecycle owner and rebinding
 * are all passed on to titleTxWeb. The constructor links the child binding, tags the root and
 * calls invalidateAll, so a first rebind is scheduled as soon as the binding exists.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTxwebBindingImpl extends ActivityTxwebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: index 0 is the root, 1 is the include_title binding found inside the root,
        // and 2 to 4 are the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.fl_video, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.x5_web, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.btn_web, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTxwebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns five entries, indexed as declared in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTxwebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (com.calritia.snailshop.view.customview.X5WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root LinearLayout.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleTxWeb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: it discards any earlier bits and leaves
                // only the invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        titleTxWeb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleTxWeb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleTxWeb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleTxWeb((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleTxWeb(com.calritia.snailshop.databinding.IncludeTitleBinding TitleTxWeb, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // Flags are zeroed without being read because no view here depends on them; only the
        // included title binding has pending work to run.
        executeBindingsOn(titleTxWeb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleTxWeb
        flag 1 (0x2L): null
    flag mapping end*/
}
