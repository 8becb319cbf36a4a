/*
 * Concrete binding for the ladder-discount detail screen. It fills 15 slots from the inflated view
 * tree and keeps a bitmask of pending work: 0x1 when the title binding reports field 0 changed,
 * 0x2 when the click listener is replaced, and 0x4 after invalidateAll. executeBindings takes and
 * clears that mask under a lock, gives the listener to four views only when 0x2 or 0x4 is present,
 * and then always runs the included title binding.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActLadderDiscountDetailBindingImpl extends ActLadderDiscountDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes include_title_new, whose binding is placed in slot 5 of the
        // 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {5},
            new int[] {com.calritia.snailshop.R.layout.include_title_new});
        // Nine views are located by id alone into slots 6 to 14; they receive no listener, so
        // their tags are left unchanged.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_product_title, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_ld_detail_products, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_name, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_form, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_rang, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_member_level, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_discount_by_card, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_date, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_ld_detail_desc, 14);
    }
    /**
     * The root LinearLayout found in slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActLadderDiscountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one array of 15 slots from the root tree using both tables, and the
        // private constructor then distributes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActLadderDiscountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must match the parameter position of the parent constructor, for example
        // bindings[5] becomes includeTitle and bindings[1] becomes vLdDetailProducts. The 1 is the
        // count of observed local fields.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            );
        // Makes the title binding a child of this one, so its field changes are delivered to
        // onFieldChange as local field 0.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root and the four clickable views had binding tags, and those tags are cleared
        // once the views are located.
        this.mboundView0.setTag(null);
        this.tvLdDetailAction1.setTag(null);
        this.tvLdDetailAction2.setTag(null);
        this.tvLdDetailEdit.setTag(null);
        this.vLdDetailProducts.setTag(null);
        // Associates the root view with this instance so that a later bind on that view returns
        // it.
        setRootTag(root);
        // Invalidating last ensures the first pass binds the listener, still null at that point,
        // to all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x4, which the 0x6 test treats like a listener
                // change, and also invalidates the title binding.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has dirty bits or the included title binding has some.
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
        // Id 1 is the click-listener variable; any other id returns false, and a non-listener
        // value fails at the cast.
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
        // A null listener is stored as well and removes the listeners from the four views on the
        // next pass; property id 1 is notified before the rebind is requested.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding shares the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Field id 0 sets 0x1 and returns true; other ids return false. Since 0x1 & 0x6 is 0, a
        // title change alone leaves the four listeners untouched.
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
        // The mask is read and zeroed in one locked step, so changes made during this pass are
        // kept for the next one. For example, a mask of 0x4 after the constructor gives 0x4 & 0x6
        // = 0x4, and the listeners are set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        if ((dirtyFlags & 0x6L) != 0) {

            this.tvLdDetailAction1.setOnClickListener(onClick);
            this.tvLdDetailAction2.setOnClickListener(onClick);
            this.tvLdDetailEdit.setOnClickListener(onClick);
            this.vLdDetailProducts.setOnClickListener(onClick);
        }
        // Always delegates to the title binding, whatever bits were set.
        executeBindingsOn(includeTitle);
    }
    /**
     * Initial all-ones value, overwritten with 0x4 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
