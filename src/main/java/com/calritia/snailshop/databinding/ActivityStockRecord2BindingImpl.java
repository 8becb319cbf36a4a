/*
 * Finds the stock record layout's views across 16 slots, registers the included title binding as a
 * child, and sets one click listener on the date area and the scan container. Bits in mDirtyFlags:
 * 0x1 means the title binding reported a change, 0x2 means the listener changed, and 0x4 comes
 * from invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on includeTitle. That keeps the title's invalidation, pending state, lifecycle
 * owner and binding passes in step with this binding.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityStockRecord2BindingImpl extends ActivityStockRecord2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count of 16 matches the array mapBindings fills. setIncludes says the root
        // (slot 0) contains one include of include_title_new, whose binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {3},
            new int[] {R.layout.include_title_new});
        // The id-found views fill slots 4 to 15. Slots 1 (the date area) and 2 (the scan
        // container) are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.tv_stock_record_start_time, 5);
        sViewsWithIds.put(R.id.tv_stock_record_end_time, 6);
        sViewsWithIds.put(R.id.iv_stock_record_time_darrow, 7);
        sViewsWithIds.put(R.id.tv_stock_record_total_stock, 8);
        sViewsWithIds.put(R.id.tv_stock_record_total_unshipped, 9);
        sViewsWithIds.put(R.id.ll_stock_record_search, 10);
        sViewsWithIds.put(R.id.ed_stock_record_search, 11);
        sViewsWithIds.put(R.id.v_filter_line, 12);
        sViewsWithIds.put(R.id.tv_stock_record_tip, 13);
        sViewsWithIds.put(R.id.srl_stock_record_refresh, 14);
        sViewsWithIds.put(R.id.rv_stock_record_list, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityStockRecord2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 passed here must equal the IncludedLayouts size and cover every slot index read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityStockRecord2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field 0. onFieldChange routes that field to the
        // title binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.calritia.snailshop.customview.ClearEditText) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.snail.common.weight.WSTextView) bindings[8]
            , (com.snail.common.weight.WSTextView) bindings[9]
            , (android.view.View) bindings[12]
            );
        this.clStockRecordDate.setTag(null);
        // This marks the title binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.includeTitle);
        this.llStockRecordScan.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The title is invalidated as well, so a full refresh also rebuilds the included
                // layout.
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
        // The binding is pending if either its own flags or the title's flags are set, because
        // executeBindings runs both.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the onClick variable. Any other id is rejected with false.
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
            // Bit 0x2 belongs to the listener, because 0x1 is taken by title changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so any lifecycle-aware data in the title layout observes the same
        // owner as the screen.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Field id 0 is the data binding id for a change to the whole object. Only that id sets
        // 0x1; any other field id returns false without marking anything dirty.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x6 is 0x2 | 0x4, so a title-only change skips this block: for example, 0x1 & 0x6 = 0,
        // and only executeBindingsOn runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.clStockRecordDate.setOnClickListener(onClick);
            this.llStockRecordScan.setOnClickListener(onClick);
        }
        // This runs on every pass, after this binding's own views, so the title applies its own
        // pending bindings.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
