/*
 * Maps the print-settings layout into a 40-slot view array and applies one click listener to seven
 * views. The public constructor has mapBindings fill the array from the static id table. The
 * private constructor passes 39 views to the superclass in its parameter order, keeps the root
 * itself, clears tags on slots 0 to 7 and invalidates everything. setOnClick stores the listener
 * and ORs bit 0x1 into mDirtyFlags under synchronized(this). executeBindings takes and clears the
 * flags and reassigns the listeners when the onClick or invalidate-all bit is set.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingPrintBindingImpl extends ActivitySettingPrintBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Id lookups cover indices 8 to 39. Slots 0 to 7 are the root and the seven clickable
        // views, which are exactly the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_title, 8);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_SetPrint_back, 9);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_SetPrint_title, 10);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_auto, 11);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_shopPhone, 12);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_shopPhone, 13);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_address, 14);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_address, 15);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_wei, 16);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_wei, 17);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_spc, 18);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_spc, 19);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_logo, 20);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_logo, 21);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_SetPrint_logo, 22);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_code, 23);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_code, 24);
        sViewsWithIds.put(com.calritia.snailshop.R.id.iv_SetPrint_code, 25);
        sViewsWithIds.put(com.calritia.snailshop.R.id.ll_SetPrint_member, 26);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_memberPhone, 27);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_memberPhone, 28);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_memberBalance, 29);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_balance, 30);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_point, 31);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_point, 32);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_onceCard, 33);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_onceCard, 34);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_member_full_name, 35);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_member_pets, 36);
        sViewsWithIds.put(com.calritia.snailshop.R.id.rl_SetPrint_member_shopping_card, 37);
        sViewsWithIds.put(com.calritia.snailshop.R.id.tb_SetPrint_member_shopping_card, 38);
        // Index 39 is the highest, so the array has 40 slots.
        sViewsWithIds.put(com.calritia.snailshop.R.id.tv_SetPrint_save, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivitySettingPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. The argument order follows the superclass parameters, so
        // ivSetPrintBack from slot 9 comes first and llSetPrintBack from slot 1 comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.zcw.togglebutton.ToggleButton) bindings[15]
            , (com.zcw.togglebutton.ToggleButton) bindings[11]
            , (com.zcw.togglebutton.ToggleButton) bindings[30]
            , (com.zcw.togglebutton.ToggleButton) bindings[24]
            , (com.zcw.togglebutton.ToggleButton) bindings[21]
            , (com.zcw.togglebutton.ToggleButton) bindings[35]
            , (com.zcw.togglebutton.ToggleButton) bindings[36]
            , (com.zcw.togglebutton.ToggleButton) bindings[28]
            , (com.zcw.togglebutton.ToggleButton) bindings[38]
            , (com.zcw.togglebutton.ToggleButton) bindings[34]
            , (com.zcw.togglebutton.ToggleButton) bindings[32]
            , (com.zcw.togglebutton.ToggleButton) bindings[13]
            , (com.zcw.togglebutton.ToggleButton) bindings[19]
            , (com.zcw.togglebutton.ToggleButton) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[10]
            );
        this.llSetPrintBack.setTag(null);
        this.llSetPrintCode.setTag(null);
        this.llSetPrintLogo.setTag(null);
        this.llSetPrintSave.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSetPrintAd.setTag(null);
        this.tvSetPrintCount.setTag(null);
        this.tvSetPrintPaperSize.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Makes the first executeBindings assign the listeners even when setOnClick has never been
        // called, in which case null is applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the invalidate-all bit 0x2, which the 0x3 mask in
                // executeBindings includes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable and maps to onClick. Any other id returns false, and
        // a value of another type under id 1 throws ClassCastException at the cast.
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
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id that setVariable accepts.
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setOnClick during binding
            // sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // The listener is read once, so all seven views get the same instance within a pass.
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x3 covers onClick (0x1) and invalidate-all (0x2). After only setOnClick the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the listener is reassigned. After a pass with nothing
        // changed the flags are 0, and the views are untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes to the back, code, logo and save rows and to the ad, count
            // and paper-size texts. A null listener removes theirs.
            this.llSetPrintBack.setOnClickListener(onClick);
            this.llSetPrintCode.setOnClickListener(onClick);
            this.llSetPrintLogo.setOnClickListener(onClick);
            this.llSetPrintSave.setOnClickListener(onClick);
            this.tvSetPrintAd.setOnClickListener(onClick);
            this.tvSetPrintCount.setOnClickListener(onClick);
            this.tvSetPrintPaperSize.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
