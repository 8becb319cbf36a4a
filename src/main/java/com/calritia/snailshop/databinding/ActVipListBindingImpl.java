/*
 * Builds ActVipListBinding from an inflated act_vip_list tree and pushes the onClick variable onto
 * three views. mapBindings fills thirteen slots, which the private constructor casts into the base
 * class fields before clearing the binding tags and invalidating. State lives in mDirtyFlags under
 * the instance lock: bit 0x1 for the included title, 0x2 for onClick and 0x4 for a full rebind.
 * setOnClick or setVariable set bits and request a rebind. executeBindings takes and clears the
 * bits, sets listeners when 0x2 or 0x4 was set, and then binds the included title.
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
 * Finds the views of layout/act_vip_list.xml by tag and id.
 */
public class ActVipListBindingImpl extends ActVipListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included search title, 2 to 4 the checkbox, filter layout and
        // submit text that carry click bindings, and 5 to 12 views known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_search_title_clear"},
            new int[] {1},
            new int[] {R.layout.include_search_title_clear});
        // These eight ids map to slots 5 to 12 because they have no binding expressions and so no
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_vip_info, 5);
        sViewsWithIds.put(R.id.ll_vip_list_choose, 6);
        sViewsWithIds.put(R.id.rv_vip_list, 7);
        sViewsWithIds.put(R.id.rv_vip_list_sort, 8);
        sViewsWithIds.put(R.id.srl_vip_list, 9);
        sViewsWithIds.put(R.id.tv_vip_list_count, 10);
        sViewsWithIds.put(R.id.tv_vip_list_fliter, 11);
        sViewsWithIds.put(R.id.tv_vip_list_number, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActVipListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActVipListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: cbVipListAll comes from slot 2, the include from slot 1
        // and tvVipListSubmit from slot 4.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.calritia.snailshop.databinding.IncludeSearchTitleClearBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.includeTitle);
        // Views with expressions carried a tag for mapping; clearing it frees the tag for other
        // use once the references are held.
        this.cbVipListAll.setTag(null);
        this.llVipListFliter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVipListSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone means a full rebind; because the binding pass tests the 0x6 mask, it
                // also forces the listeners to be set.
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
        // Id 1 is the same property id setOnClick reports through notifyPropertyChanged; any other
        // id leaves state alone and returns false.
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
            // The field is written before the flag is set, so a pass that sees 0x2 also sees the
            // new listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change callbacks on this binding that property 1 changed, then schedules
        // the rebind rather than binding at once.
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
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the included title dirty; this bit alone does not reset the
                    // listeners.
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
            // Copy and clear under the lock, so a setOnClick during this pass sets 0x2 again for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: after setOnClick the flags are 0x2, and 0x2 & 0x6 is 2, so the listeners are
        // set; a title-only change gives 0x1 & 0x6 = 0 and skips them.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cbVipListAll.setOnClickListener(OnClick);
            this.llVipListFliter.setOnClickListener(OnClick);
            this.tvVipListSubmit.setOnClickListener(OnClick);
        }
        // The included title binds after this binding's own views.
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
