/*
 * Connects a product report layout, which nests four included bindings, to its parent's fields and
 * spreads one click listener across views in the parent and in two of the includes. The
 * constructor maps 14 slots, links each include to this binding as its container and clears the
 * tags of the views it keeps. setOnClick stores the listener and sets bit 4. executeBindings
 * snapshots and clears the flags under the lock, sets the listener on five views when bit 4 or the
 * full-rebind bit 5 is set, and then runs each include's pending bindings. Invalidation, pending
 * checks and the lifecycle owner are forwarded to all four includes.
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
 * Finds the views of layout/fragment_report_product_new.xml by tag and id.
 */
public class FragmentReportProductNewBindingImpl extends FragmentReportProductNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: root 0, includes 1 to 4, tagged LinearLayouts 5 and 6, views with ids 7 to 12,
        // and the inner LinearLayout 13 that holds the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The four includes sit inside the view at slot 13, not the root; names, slots and layout
        // ids are listed in the same order.
        sIncludes.setIncludes(13, 
            new String[] {"fragment_report_product_new_brand_layout", "fragment_report_product_new_category_layout", "fragment_report_product_new_tag_layout", "include_report_custom_time"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.fragment_report_product_new_brand_layout, R.layout.fragment_report_product_new_category_layout, R.layout.fragment_report_product_new_tag_layout, R.layout.include_report_custom_time});
        // Slots 5 and 6 are not in this table; those two views are found by their binding tags
        // instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_rst_date, 7);
        sViewsWithIds.put(R.id.rb_rp_brand, 8);
        sViewsWithIds.put(R.id.rb_rp_category, 9);
        sViewsWithIds.put(R.id.rb_rp_tag, 10);
        sViewsWithIds.put(R.id.rg_rp, 11);
        sViewsWithIds.put(R.id.tv_rp_rate_title, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView13;

    public FragmentReportProductNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentReportProductNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per included binding; the argument order follows the parent's
        // constructor, not the slot order.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[7]
            , (com.calritia.snailshop.databinding.FragmentReportProductNewBrandLayoutBinding) bindings[1]
            , (com.calritia.snailshop.databinding.FragmentReportProductNewCategoryLayoutBinding) bindings[2]
            , (com.calritia.snailshop.databinding.FragmentReportProductNewTagLayoutBinding) bindings[3]
            , (com.calritia.snailshop.databinding.IncludeReportCustomTimeBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Each child sends its rebind requests through this binding, so all four are bound in the
        // same pass as the parent.
        setContainedBinding(this.includeBrand);
        setContainedBinding(this.includeCategory);
        setContainedBinding(this.includeTag);
        setContainedBinding(this.includeTime);
        // Clears the binding tags by which these two LinearLayouts were found.
        this.llRpRateMark.setTag(null);
        this.llRpRateTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20L is bit 5, the full-rebind bit; executeBindings treats it like a change of
                // onClick because it tests the mask 0x30L.
                mDirtyFlags = 0x20L;
        }
        includeBrand.invalidateAll();
        includeCategory.invalidateAll();
        includeTag.invalidateAll();
        includeTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in the order brand, category, tag, time; the first one with
        // pending work ends the search.
        if (includeBrand.hasPendingBindings()) {
            return true;
        }
        if (includeCategory.hasPendingBindings()) {
            return true;
        }
        if (includeTag.hasPendingBindings()) {
            return true;
        }
        if (includeTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is onClick, the same id passed to notifyPropertyChanged below; any other
        // id returns false, telling the caller the variable is not in this layout.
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
        // Read once into a local at the start of executeBindings, so a later change takes effect
        // on the next pass.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that property 1 changed, then schedules a rebind that
        // will see bit 4.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so LiveData in them is observed with this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeBrand.setLifecycleOwner(lifecycleOwner);
        includeCategory.setLifecycleOwner(lifecycleOwner);
        includeTag.setLifecycleOwner(lifecycleOwner);
        includeTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 match bits 0x1 to 0x8 in mDirtyFlags; an unknown id returns false
        // and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBrand((com.calritia.snailshop.databinding.FragmentReportProductNewBrandLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCategory((com.calritia.snailshop.databinding.FragmentReportProductNewCategoryLayoutBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTag((com.calritia.snailshop.databinding.FragmentReportProductNewTagLayoutBinding) object, fieldId);
            case 3 :
                return onChangeIncludeTime((com.calritia.snailshop.databinding.IncludeReportCustomTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBrand(com.calritia.snailshop.databinding.FragmentReportProductNewBrandLayoutBinding IncludeBrand, int fieldId) {
        // Only fieldId 0, the catch-all id, marks the include dirty; other ids are left to the
        // child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCategory(com.calritia.snailshop.databinding.FragmentReportProductNewCategoryLayoutBinding IncludeCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTag(com.calritia.snailshop.databinding.FragmentReportProductNewTagLayoutBinding IncludeTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTime(com.calritia.snailshop.databinding.IncludeReportCustomTimeBinding IncludeTime, int fieldId) {
        // Bits 0 to 3 are outside the 0x30L mask tested in executeBindings, so they only make
        // hasPendingBindings report true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during binding sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: after setOnClick alone dirtyFlags is 0x10L, and 0x10 & 0x30 = 0x10, so the
        // listeners are set; after a child change alone, 0x4 & 0x30 = 0, so they are skipped.
        if ((dirtyFlags & 0x30L) != 0) {

            // A null OnClick clears the listener on all five views.
            this.llRpRateMark.setOnClickListener(OnClick);
            this.llRpRateTitle.setOnClickListener(OnClick);
            // Two of the targets are in the category include and one is in the time include, so
            // one handler receives clicks from views in three layouts.
            this.includeCategory.llReportProductProportion.setOnClickListener(OnClick);
            this.includeCategory.llReportProductServerProportion.setOnClickListener(OnClick);
            this.includeTime.llRstDate.setOnClickListener(OnClick);
        }
        // Runs after the listeners are set, so each child is bound in the same pass.
        executeBindingsOn(includeBrand);
        executeBindingsOn(includeCategory);
        executeBindingsOn(includeTag);
        executeBindingsOn(includeTime);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBrand
        flag 1 (0x2L): includeCategory
        flag 2 (0x4L): includeTag
        flag 3 (0x8L): includeTime
        flag 4 (0x10L): onClick
        flag 5 (0x20L): null
    flag mapping end*/
}
