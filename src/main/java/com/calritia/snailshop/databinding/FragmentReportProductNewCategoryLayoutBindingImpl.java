/*
 * Connects the fourteen views of the product report category layout to the fields of its parent
 * binding. The static table gives each view with an id a slot, and the public constructor has
 * mapBindings walk the inflated tree into a 14-slot array. The private constructor then casts
 * slots 1 to 13 into the parent's fields and keeps slot 0, the root LinearLayout, for itself. No
 * variables are bound, so the dirty-flag methods only set one flag on invalidate and clear it on
 * bind.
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
 * Finds the views of layout/fragment_report_product_new_category_layout.xml by tag and id.
 */
public class FragmentReportProductNewCategoryLayoutBindingImpl extends FragmentReportProductNewCategoryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is reserved for the
        // root, so numbering starts at 1, and the array size passed to mapBindings (14) has to
        // stay one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_report_product, 1);
        sViewsWithIds.put(R.id.layout_rp_category, 2);
        sViewsWithIds.put(R.id.ll_report_product_month, 3);
        sViewsWithIds.put(R.id.ll_report_product_proportion, 4);
        sViewsWithIds.put(R.id.ll_report_product_server_proportion, 5);
        sViewsWithIds.put(R.id.rv_report_product, 6);
        sViewsWithIds.put(R.id.tv_report_product_contrast, 7);
        sViewsWithIds.put(R.id.tv_report_product_no_data, 8);
        sViewsWithIds.put(R.id.tv_report_product_profit, 9);
        sViewsWithIds.put(R.id.tv_report_product_proportion, 10);
        sViewsWithIds.put(R.id.tv_report_product_server_proportion, 11);
        sViewsWithIds.put(R.id.tv_report_product_server_sum, 12);
        sViewsWithIds.put(R.id.tv_report_product_sum, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReportProductNewCategoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before any field can be assigned, which is why a second
        // constructor receives the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentReportProductNewCategoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, since nothing here is watched. Each cast
        // follows the slot table above, so changing a slot number without changing the matching
        // argument would cast the wrong view.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.PieChart) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it. setRootTag then
        // records this binding on the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single full-invalidate flag, so
                // hasPendingBindings answers true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no nested binding here, so this binding's own flags decide the answer on
            // their own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding only marks the state as clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
