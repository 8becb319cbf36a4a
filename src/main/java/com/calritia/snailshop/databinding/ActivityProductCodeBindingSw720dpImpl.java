/*
 * Holds the view references for a product code layout and keeps an included title layout in step
 * with it. Static tables give each view a place in a 23-slot array. The public constructor fills
 * that array by scanning the inflated view tree, and the private one hands the slots to the base
 * class. This binding evaluates no expressions of its own, so its binding work is all forwarded to
 * the title. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each also
 * act on includeTitle, and a full change reported by that include marks this binding dirty.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.BR;

public class ActivityProductCodeBindingSw720dpImpl extends ActivityProductCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0 and holds one include_title_new layout, whose binding object goes
        // into slot 1. The total of 23 must match the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {com.calritia.snailshop.R.layout.include_title_new});
        // The ids below fill slots 2 through 22, which is 21 views; with the root and the include
        // that makes the 23 slots. Any new slot number has to stay below the count used in both
        // places 23 appears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.cl_product_code_root, 2);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_product_code_h1, 3);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_product_code_h2, 4);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_product_code_v1, 5);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_product_code_h3, 6);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_product_code_h2_5, 7);
        sViewsWithIds.put(com.calritia.snailshop.R.id.line_product_code_h4, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_name, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_shop, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_price_tip, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_price, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_plus_price, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_spc, 14);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_product_code_qr, 15);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_code_shop_name, 16);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_code_goods_name, 17);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_code_goods_type, 18);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_code_goods_price, 19);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_product_code_vip_price, 20);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_submit, 21);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_product_code_tip, 22);
    }
    /**
     * The root LinearLayout from slot 0; it is not passed to the base class, so only this class
     * keeps it.
     */
    private final LinearLayout mboundView0;

    public ActivityProductCodeBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view, finds the include and every id listed above, and
        // returns them in an Object array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityProductCodeBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is includeTitle. The arguments
        // are not in slot order, so each cast must stay paired with its slot: slot 2, registered
        // for cl_product_code_root, is cast to ConstraintLayout, and slot 15, registered for
        // iv_product_code_qr, to ImageView.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (com.zcw.togglebutton.ToggleButton) bindings[17]
            , (com.zcw.togglebutton.ToggleButton) bindings[19]
            , (com.zcw.togglebutton.ToggleButton) bindings[18]
            , (com.zcw.togglebutton.ToggleButton) bindings[16]
            , (com.zcw.togglebutton.ToggleButton) bindings[20]
            , (com.snail.common.weight.WSTextView) bindings[9]
            , (com.snail.common.weight.WSTextView) bindings[13]
            , (com.snail.common.weight.WSTextView) bindings[12]
            , (com.snail.common.weight.WSTextView) bindings[11]
            , (com.snail.common.weight.WSTextView) bindings[10]
            , (com.snail.common.weight.WSTextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried so it could be found while the slots were mapped.
        this.mboundView0.setTag(null);
        // Registers the include so its change notices reach onFieldChange with local field id 0.
        setContainedBinding(this.includeTitle);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first pass, which also binds the title; without it the include would stay
        // unbound until something else changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full invalidation. In the constructor this also
                // replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        includeTitle.invalidateAll();
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when this binding is clean, so anyone waiting on this call
        // also waits for the title.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include observes with the same lifecycle as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitleNewBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notice sets flag 0 (0x1) and asks for a rebind; any other field id
            // returns false. For example, after invalidateAll (0x2) such a notice leaves 0x3 until
            // executeBindings clears it.
            case BR._all: {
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
        synchronized(this) {
            // Flags are cleared under the lock before the work, so a change reported during the
            // pass sets a fresh flag and is kept for a later pass.
            mDirtyFlags = 0;
        }
        // Running the include's pending bindings is the whole of this binding's work.
        executeBindingsOn(includeTitle);
    }

    /**
     * Returns true for every variable id and stores nothing; no field here holds a variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
