/*
 * Concrete binding for the ladder-discount add screen: it collects 15 views from the inflated tree
 * into numbered slots, passes them to the parent constructor, and records pending work in a
 * bitmask. Bit 0x1 is set when the included title binding reports field 0 changed, bit 0x2 when
 * the click listener is replaced, and bit 0x4 by invalidateAll. Setters and invalidateAll request
 * a rebind. executeBindings then takes and clears the mask under a lock, assigns the single
 * listener to ten views if bit 0x2 or 0x4 was set, and always runs the included binding's pending
 * work.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActLadderDiscountAddBindingImpl extends ActLadderDiscountAddBinding  {

    /**
     * Records that the root slot 0 contains the include_title_new layout, whose binding is placed
     * in slot 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the total number of slots, and it must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {11},
            new int[] {com.calritia.snailshop.R.layout.include_title_new});
        // Views that are found only by their id are placed in slots 12 to 14; they take no part in
        // binding and so keep no tag to clear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_ld_add_discount, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_switch, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ed_ld_add_desc, 14);
    }
    /**
     * Root LinearLayout taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActLadderDiscountAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 15-element array, which the private
        // constructor then distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActLadderDiscountAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must line up with the parent constructor's parameters, for example
        // bindings[14] becomes edLdAddDesc and bindings[1] becomes tvLdAddName. The 1 is the
        // single observed local field, the title binding, which onFieldChange receives as local
        // field id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.zcw.togglebutton.ToggleButton) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that mapBindings used to locate each bound view, leaving the view tags
        // free for other use.
        this.flLdAddDiscountMark.setTag(null);
        // Registers the title binding as a child so its changes reach onFieldChange and its
        // rebinds stay tied to this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLdAddAutoMake.setTag(null);
        this.tvLdAddBeginTime.setTag(null);
        this.tvLdAddDiscountAdd.setTag(null);
        this.tvLdAddEndTime.setTag(null);
        this.tvLdAddMemberLevelRange.setTag(null);
        this.tvLdAddName.setTag(null);
        this.tvLdAddPreview.setTag(null);
        this.tvLdAddProduct.setTag(null);
        this.tvLdAddRange.setTag(null);
        // Links the root view to this binding so that a later bind on the same view finds this
        // instance.
        setRootTag(root);
        // Runs last, after every field is set, so that the first binding pass gives all ten views
        // the current listener, which is null at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so that both layouts observe the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title binding, the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind; any other field id is
        // ignored. Because 0x1 is outside the 0x6 mask, a title change alone leaves the listeners
        // untouched.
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
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // sets bits for the next pass and is not lost. For example, after setOnClick the mask is
        // 0x2, 0x2 & 0x6 is nonzero, and all ten views get the listener.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so all ten views receive the same instance even if setOnClick
        // runs while they are being assigned.
        android.view.View.OnClickListener onClick = mOnClick;

        if ((dirtyFlags & 0x6L) != 0) {

            this.flLdAddDiscountMark.setOnClickListener(onClick);
            this.tvLdAddAutoMake.setOnClickListener(onClick);
            this.tvLdAddBeginTime.setOnClickListener(onClick);
            this.tvLdAddDiscountAdd.setOnClickListener(onClick);
            this.tvLdAddEndTime.setOnClickListener(onClick);
            this.tvLdAddMemberLevelRange.setOnClickListener(onClick);
            this.tvLdAddName.setOnClickListener(onClick);
            this.tvLdAddPreview.setOnClickListener(onClick);
            this.tvLdAddProduct.setOnClickListener(onClick);
            this.tvLdAddRange.setOnClickListener(onClick);
        }
        // Runs on every pass regardless of the bits, letting the title binding apply its own
        // pending changes.
        executeBindingsOn(includeTitle);
    }
    /**
     * Starts with every bit set, but invalidateAll at the end of the constructor replaces it with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
