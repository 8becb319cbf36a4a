/*
 * Implements the binding for R.layout.activity_buy_and_get_details. It maps the inflated views
 * into an array, hands them to the abstract parent, and pushes the click listener onto five views
 * whenever it changes. A dirty-flag long guarded by synchronized(this) records what changed:
 * setOnClick and invalidateAll set bits and request a rebind, and executeBindings later reads and
 * clears them before touching the views. The included title binding is registered as local field
 * 0, so its invalidation, pending state, lifecycle owner and execution follow this binding's own.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBuyAndGetDetailsBindingImpl extends ActivityBuyAndGetDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the root (0), five tagged views (1-5), the included title binding (6) and
        // eight views found by id (7-14). The include is declared under the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {6},
            new int[] {com.calritia.snailshop.R.layout.include_title});
        // Maps each view id to its slot in the bindings array; mapBindings puts those views there
        // while walking the hierarchy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_marketing_bag_product_title, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rv_marketing_bag_products, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_marketing_bag_name, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_marketing_bag_form, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_marketing_bag_rang, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_marketing_bag_member_level, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_marketing_bag_date, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_marketing_bag_desc, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0x1: includeTitle changed, 0x2: onClick changed, 0x4: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBuyAndGetDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[15] that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBuyAndGetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the included title binding.
        // Every index must match the slots recorded above, e.g. slot 6 holds the include and slot
        // 8 the RecyclerView.
        super(bindingComponent, root, 1
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[2]
            );
        // Registers the include so that its changes arrive at onFieldChange as local field 0.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags only served to locate the views during mapping, so they are cleared once the
        // views are stored.
        this.mboundView0.setTag(null);
        this.tvMarketingBagAction1.setTag(null);
        this.tvMarketingBagAction2.setTag(null);
        this.tvMarketingBagAllProducts.setTag(null);
        this.tvMarketingBagEdit.setTag(null);
        this.vMarketingBagProducts.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view finds it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings applies the
        // listener even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 already covers every earlier bit.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so the title rebinds in the same pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean at least one change has not yet reached the views.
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
        // 1 is the only variable id this binding accepts. Any other id returns false so the caller
        // knows nothing was applied.
        if (1 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here.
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
        // Announces the change under the same id 1 to property-change callbacks before scheduling
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that anything observed in the title layout uses the same owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding registered in the constructor.
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole included binding; setting 0x1 and
            // returning true asks for a rebind.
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
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setter running during this pass then
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x6 means onClick changed or everything was invalidated. After setOnClick the flags
        // are 0x2, and 0x2 & 0x6 is nonzero, so all five views get the listener. A title-only
        // change gives 0x1 & 0x6 = 0 and skips them. A null listener clears the listener on those
        // views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvMarketingBagAction1.setOnClickListener(onClick);
            this.tvMarketingBagAction2.setOnClickListener(onClick);
            this.tvMarketingBagAllProducts.setOnClickListener(onClick);
            this.tvMarketingBagEdit.setOnClickListener(onClick);
            this.vMarketingBagProducts.setOnClickListener(onClick);
        }
        // Runs the include's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(includeTitle);
    }

}
