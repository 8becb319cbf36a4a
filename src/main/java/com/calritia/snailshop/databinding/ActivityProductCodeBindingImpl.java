/*
 * Fills the product code binding from an inflated view tree and keeps its single included title
 * binding in step with it. A static table gives each id-tagged view and the include a slot in the
 * array that mapBindings returns. The constructor casts those slots into the parent's fields,
 * registers the include as a contained binding, and triggers a full refresh. A bit set guarded by
 * the object's lock records pending work, either an include change or a full invalidate.
 * executeBindings clears it and forwards to the title binding, and this class sets nothing on its
 * own views.
 */
package com.calritia.snailshop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calritia.snailshop.R;
import com.snail.common.weight.WSTextView;
import com.zcw.togglebutton.ToggleButton;

public class ActivityProductCodeBindingImpl extends ActivityProductCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 23 slots: 0 is the root, 1 is the title include, and 2 to 22 are the id-tagged views;
        // the number must equal the 23 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                23);
        sIncludes.setIncludes(0, new String[]{"include_title_new"},
                new int[]{1}, new int[]{R.layout.include_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_product_code_root, 2);
        sViewsWithIds.put(R.id.line_product_code_h1, 3);
        sViewsWithIds.put(R.id.line_product_code_h2, 4);
        sViewsWithIds.put(R.id.line_product_code_v1, 5);
        sViewsWithIds.put(R.id.line_product_code_h3, 6);
        sViewsWithIds.put(R.id.line_product_code_h2_5, 7);
        sViewsWithIds.put(R.id.line_product_code_h4, 8);
        sViewsWithIds.put(R.id.tv_product_code_name, 9);
        sViewsWithIds.put(R.id.tv_product_code_shop, 10);
        sViewsWithIds.put(R.id.tv_product_code_price_tip, 11);
        sViewsWithIds.put(R.id.tv_product_code_price, 12);
        sViewsWithIds.put(R.id.tv_product_code_plus_price, 13);
        sViewsWithIds.put(R.id.tv_product_code_spc, 14);
        sViewsWithIds.put(R.id.iv_product_code_qr, 15);
        sViewsWithIds.put(R.id.tb_product_code_shop_name, 16);
        sViewsWithIds.put(R.id.tb_product_code_goods_name, 17);
        sViewsWithIds.put(R.id.tb_product_code_goods_type, 18);
        sViewsWithIds.put(R.id.tb_product_code_goods_price, 19);
        sViewsWithIds.put(R.id.tb_product_code_vip_price, 20);
        sViewsWithIds.put(R.id.tv_product_code_submit, 21);
        sViewsWithIds.put(R.id.tv_product_code_tip, 22);
    }

    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a reported change from the title include and 0x2 a full invalidate. The
     * initial -1 keeps everything pending until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityProductCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityProductCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // lineProductCodeH25 takes slot 7 (id line_product_code_h2_5), tbProductCodeGoodsName
        // takes slot 17, and slot 16 goes to tbProductCodeShopName. The 1 reserves local field 0
        // for the include.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2], (IncludeTitleNewBinding) bindings[1], (ImageView) bindings[15],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[7],
                (View) bindings[6],
                (View) bindings[8],
                (View) bindings[5],

                (ToggleButton) bindings[17],
                (ToggleButton) bindings[19],
                (ToggleButton) bindings[18],
                (ToggleButton) bindings[16],
                (ToggleButton) bindings[20],

                (WSTextView) bindings[9],
                (WSTextView) bindings[13],
                (WSTextView) bindings[12],
                (WSTextView) bindings[11],
                (WSTextView) bindings[10],
                (WSTextView) bindings[14],
                (TextView) bindings[21],
                (TextView) bindings[22]
        );
        // Registering the include makes its rebind requests go through this binding.
        this.setContainedBinding(this.includeTitle);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title observes the same lifecycle owner as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitleNewBinding includeTitle, int fieldId) {
        // Only field id 0 from the include marks this binding dirty; other ids are ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before forwarding, so a change reported during the forwarded work sets a new
            // bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // execute the bindings.
        executeBindingsOn(includeTitle);
    }
}
