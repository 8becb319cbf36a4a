/*
 * Binds the sign-up screen. mapBindings fills a 21-slot array: the root in slot 0, the included
 * new-style title binding in slot 1, and the speech verification LinearLayout with five TextViews
 * in slots 2 to 7. Those six views receive the click listener. The form views found by id take
 * slots 8 to 20. setOnClick stores the listener, sets bit 0x2 and schedules a rebind.
 * executeBindings attaches the listener to the six views when bit 0x2 or 0x4 is set, then executes
 * the included title's pending bindings.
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
 * Finds the views of layout/activity_sign_up.xml by tag and id.
 */
public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 21 equals the slot count passed to mapBindings; the root (slot 0) includes
        // include_title_new, whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        // Thirteen id-only views: a CheckBox, four EditTexts, an ImageView, three LinearLayouts,
        // two RadioButtons, a RadioGroup and a RelativeLayout, in slots 8 to 20; slots 2 to 7 are
        // found by binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_agree, 8);
        sViewsWithIds.put(R.id.ed_sign_up_code, 9);
        sViewsWithIds.put(R.id.ed_sign_up_nickname, 10);
        sViewsWithIds.put(R.id.ed_sign_up_password, 11);
        sViewsWithIds.put(R.id.ed_sign_up_phone, 12);
        sViewsWithIds.put(R.id.iv_sign_up_avatar, 13);
        sViewsWithIds.put(R.id.ll_sign_up_agreement, 14);
        sViewsWithIds.put(R.id.ll_sign_up_avatar, 15);
        sViewsWithIds.put(R.id.ll_sign_up_info, 16);
        sViewsWithIds.put(R.id.rb_sign_up_boy, 17);
        sViewsWithIds.put(R.id.rb_sign_up_girl, 18);
        sViewsWithIds.put(R.id.rg_sign_up_sex, 19);
        sViewsWithIds.put(R.id.rl_sign_up_by_code, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, so slot numbers are out of
        // sequence; the CheckBox from slot 8 is the first view passed.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Registers this binding as the container of the title binding, so rebinds the child
        // requests pass through this binding.
        setContainedBinding(this.includeTitle);
        // The six views carrying the click expression were found by their binding tags; the tags
        // are cleared once mapping is complete.
        this.llSignUpSpeechVerification.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSignUpAgreement.setTag(null);
        this.tvSignUpCodeTime.setTag(null);
        this.tvSignUpGetCode.setTag(null);
        this.tvSignUpService.setTag(null);
        this.tvSignUpSign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 alone; that bit is inside the 0x6 mask, so the next
                // rebind reapplies all six listeners.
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
        // Pending work in the included title keeps this binding reporting pending work.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is onClick, matching the id given to notifyPropertyChanged; for any other
        // id nothing is stored and false is returned.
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
        // The listener is stored before the dirty bit is set, so the rebind reads the new value;
        // null is allowed and clears the listeners.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 1 are told of the change, then a rebind is scheduled on the base
        // class.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is handed to the included title binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the included title, local field 0, is watched; other ids yield false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Property id 0 sets bit 0x1 and returns true so a rebind is scheduled; other ids change
        // nothing.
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
        // Taking and zeroing the flags under one lock keeps a concurrent setOnClick from being
        // lost: its bit lands in the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Bits 0x2 (onClick) and 0x4 (invalidation) apply the listener. Example: the constructor
        // starts from all bits set, so the first pass sets all six. A later title change leaves
        // only 0x1, the test fails and the listeners stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llSignUpSpeechVerification.setOnClickListener(OnClick);
            this.tvSignUpAgreement.setOnClickListener(OnClick);
            this.tvSignUpCodeTime.setOnClickListener(OnClick);
            this.tvSignUpGetCode.setOnClickListener(OnClick);
            this.tvSignUpService.setOnClickListener(OnClick);
            this.tvSignUpSign.setOnClickListener(OnClick);
        }
        // The title binding's pending work runs on every pass, independent of the mask above.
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
