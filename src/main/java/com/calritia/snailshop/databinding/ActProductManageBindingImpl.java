/*
 * Builds the product management binding. mapBindings creates 13 slots: slot 0 is the root
 * LinearLayout, slot 1 is the included search title binding, slots 2 to 5 are views with binding
 * tags, and slots 6 to 12 come from the id table. The included binding is registered as observed
 * local field 0. Its changes set bit 0x1, setOnClick sets 0x2, and invalidateAll sets 0x4.
 * executeBindings clears these bits, puts the listener on four views when the onClick or full bit
 * is set, and then runs the included binding's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach the included binding.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Finds the views of layout/act_product_manage.xml by tag and id.
 */
public class ActProductManageBindingImpl extends ActProductManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in total. The entry at index 0 says that the root holds one include,
        // using layout include_search_title_clear, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_search_title_clear"},
            new int[] {1},
            new int[] {R.layout.include_search_title_clear});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 6 through 12, after the root, the include and the four
        // tagged views.
        sViewsWithIds.put(R.id.cl_product_info, 6);
        sViewsWithIds.put(R.id.ll_product_manage_bottom, 7);
        sViewsWithIds.put(R.id.rv_product_manage, 8);
        sViewsWithIds.put(R.id.rv_product_manage_sort, 9);
        sViewsWithIds.put(R.id.srl_product_manage, 10);
        sViewsWithIds.put(R.id.tv_product_manage_info, 11);
        sViewsWithIds.put(R.id.v_product_manage_near_tip, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActProductManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates once the slot array exists, because the parent's final fields must all be set
        // in one constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActProductManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as local field count reserves one observed field, which the included title
        // binding fills. Each cast must match the view type at its slot.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            );
        // Registers the nested binding, so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.includeTitle);
        this.llProductManageFliter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProductManageAdd.setTag(null);
        this.tvProductManageNext.setTag(null);
        this.tvProductManageScan.setTag(null);
        setRootTag(root);
        // Starts with a full bind, which also invalidates the included binding.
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
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding IncludeTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id is ignored.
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
        // The flags are snapshot and cleared under the lock, so a change arriving mid-pass stays
        // flagged for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Mask 0x6 covers onClick (0x2) and the full rebind (0x4), but not the include bit 0x1.
        // For example, flags of 0x1 skip the listener calls, while flags of 0x4 after construction
        // apply mOnClick to all four views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llProductManageFliter.setOnClickListener(OnClick);
            this.tvProductManageAdd.setOnClickListener(OnClick);
            this.tvProductManageNext.setOnClickListener(OnClick);
            this.tvProductManageScan.setOnClickListener(OnClick);
        }
        // Runs on every pass, whatever the flags, so the included title binding's pending work is
        // carried out here.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
