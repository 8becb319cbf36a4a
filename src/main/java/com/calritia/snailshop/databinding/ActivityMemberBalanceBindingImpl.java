/*
 * Concrete binding for the member balance layout. It maps views into twelve slots, hands them to
 * the base class and tracks two included title bars as observed fields. It binds no values of its
 * own: every pass clears its flags and forwards to the search include, then the title include.
 * invalidateAll, hasPendingBindings and setLifecycleOwner fan out to both includes in that same
 * order.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMemberBalanceBindingImpl extends ActivityMemberBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root, slot 0, holds two includes: include_search_title_clear in slot 1 and
        // include_title_new in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_search_title_clear", "include_title_new"},
            new int[] {1, 2},
            new int[] {com.calritia.snailshop.R.layout.include_search_title_clear, com.calritia.snailshop.R.layout.include_title_new});
        // Ids fill slots 3 to 11, which together with slots 0 to 2 uses all 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_member_balance_recharge, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_member_balance_recharge, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_member_balance_give, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_member_balance_give, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_member_balance_consume, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_member_balance_consume, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_member_shopping_card, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.srl_member_balance_refresh, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.exl_member_balance_list, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMemberBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMemberBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: includeTitle is local field 0 and includeTitleSearch is 1,
        // matching onFieldChange. The casts follow the base constructor's parameter order, not
        // slot order, so slot 11 comes first.
        super(bindingComponent, root, 2
            , (se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView) bindings[11]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Both includes are registered, so their changes reach onFieldChange and their pending
        // work runs with this binding.
        setContainedBinding(this.includeTitle);
        setContainedBinding(this.includeTitleSearch);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. executeBindings tests no
                // individual bit, so 0x8 only marks that a pass is needed.
                mDirtyFlags = 0x8L;
        }
        includeTitleSearch.invalidateAll();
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
        // Own flags are checked first, then the search include, then the title include; the first
        // pending one returns true.
        if (includeTitleSearch.hasPendingBindings()) {
            return true;
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is accepted and passed to setOnClick. Other ids change nothing and return false.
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
        // Only stores the listener that getOnClick returns; it sets no dirty bit and requests no
        // rebind.
        this.mOnClick = OnClick;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleSearch.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 goes to the title include, 1 to the search include, and
        // anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitleSearch((com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Field id 0 from the title include sets bit 0x1 and reports a change; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleSearch(com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding IncludeTitleSearch, int fieldId) {
        // Field id 0 from the search include sets bit 0x2; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, since this binding sets no view values
            // itself. The lock keeps a concurrent setter's bit from being half-lost.
            mDirtyFlags = 0;
        }
        // The search include goes before the title include, the same order as in invalidateAll.
        executeBindingsOn(includeTitleSearch);
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): includeTitleSearch
    flag mapping end*/
}
