/*
 * Holds the views of a layout whose root is a LinearLayout containing an included title layout and
 * a GSY video player, and keeps them bound through the data binding runtime. Static tables tell
 * mapBindings where the included title and the player sit. The constructors turn the views it
 * finds into fields. A long of dirty flags records what needs rebinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on to the
 * included title binding.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.BR;

public class ActivityLivePlayBindingImpl extends ActivityLivePlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // The size 3 gives three slots in the bindings array: 0 for the root LinearLayout, 1 for
        // the included title and 2 for the player.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Under the view at index 0, the layout tagged include_title goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The player is found by its view id and goes to slot 2.
        sViewsWithIds.put(com.calritia.snailshop.R.id.pl_live_play, 2);
    }

    public ActivityLivePlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLivePlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers cast here must match the static tables above. The 1 is the count of
        // observed local fields, and field 0 is the included title, as onFieldChange expects.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[1]
            , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[2]
            );
        setContainedBinding(includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start as all ones; this call replaces them with 0x2 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Pending work inside the included title also counts, so a clean parent with a dirty title
        // still reports true.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only a change to all fields (BR._all) sets flag 0x1; any single field id returns false
        // and leaves the flags untouched.
        if (fieldId == BR._all) {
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
            // This layout binds no expressions of its own, so after the flags are cleared the only
            // remaining work is the included title's.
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
