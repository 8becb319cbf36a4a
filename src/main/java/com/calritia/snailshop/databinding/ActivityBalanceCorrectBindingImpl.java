/*
 * Builds ActivityBalanceCorrectBinding from an inflated activity_balance_correct tree and keeps
 * one click listener on seven of its views. mapBindings fills twenty-two slots: the root, the
 * included title, seven tagged clickable views and thirteen views known only by id. The private
 * constructor casts them into the base class fields. mDirtyFlags, under the instance lock, holds
 * the included title at 0x1, onClick at 0x2 and a full rebind at 0x4. setOnClick and setVariable
 * mark changes and schedule a rebind. executeBindings clears the flags, reapplies the listener
 * when 0x2 or 0x4 was set, and then binds the included title.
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
 * Finds the views of layout/activity_balance_correct.xml by tag and id.
 */
public class ActivityBalanceCorrectBindingImpl extends ActivityBalanceCorrectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-two slots: 0 root LinearLayout, 1 the include_title_new binding, 2 to 8 views
        // carrying click expressions, 9 to 21 id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_new"},
            new int[] {1},
            new int[] {R.layout.include_title_new});
        // Thirteen views with ids but no expressions, placed in slots 9 through 21; the pay-way
        // view at slot 10 is the project's PayWayView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_balance_correct_gift, 9);
        sViewsWithIds.put(R.id.pv_balance_correct_payway, 10);
        sViewsWithIds.put(R.id.rb_balance_correct_type_custom, 11);
        sViewsWithIds.put(R.id.rb_balance_correct_type_system, 12);
        sViewsWithIds.put(R.id.rg_balance_correct_type, 13);
        sViewsWithIds.put(R.id.tv_balance_correct_clerk, 14);
        sViewsWithIds.put(R.id.tv_balance_correct_commission, 15);
        sViewsWithIds.put(R.id.tv_balance_correct_gift_tip, 16);
        sViewsWithIds.put(R.id.tv_balance_correct_mark, 17);
        sViewsWithIds.put(R.id.tv_balance_correct_member_card, 18);
        sViewsWithIds.put(R.id.tv_balance_correct_member_name, 19);
        sViewsWithIds.put(R.id.tv_balance_correct_recharge_tip, 20);
        sViewsWithIds.put(R.id.tv_balance_correct_salesperson, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBalanceCorrectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceCorrectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views in field order, so slots are read out of sequence, for
        // example slot 2 then 1, then 3, then 9.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.calritia.snailshop.databinding.IncludeTitleNewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.calritia.snailshop.view.customview.PayWayView) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        setContainedBinding(this.includeTitle);
        // Only the seven clickable views and the root had binding tags; clearing them leaves the
        // tags free for other use.
        this.flBalanceCorrectType.setTag(null);
        this.llBalanceCorrectCommission.setTag(null);
        this.llBalanceCorrectMark.setTag(null);
        this.llBalanceCorrectSalesperson.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBalanceCorrectConfirm.setTag(null);
        this.tvBalanceCorrectGift.setTag(null);
        this.tvBalanceCorrectRecharge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit. Set alone, it still passes the 0x6 test, so the first pass
                // applies the listener, which is null until setOnClick is called.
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
        // A clean binding still reports pending work while its included title has changes of its
        // own.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the id setOnClick announces; an unknown id returns false and leaves the listener
        // unchanged.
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
        // Stored before the dirty bit is raised, so a binding pass that sees 0x2 reads the new
        // value.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change callbacks of property 1 on this binding; the view update itself
        // waits for the scheduled rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title on the same lifecycle owner as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title, is watched; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleNewBinding IncludeTitle, int fieldId) {
        // Field id 0 means the whole title binding changed; flags go from, say, 0x2 to 0x3 and
        // true asks for a rebind.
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
            // Taking and clearing the flags together under the lock means a change made during
            // this pass is not lost but waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: flags 0x3 give 0x3 & 0x6 = 2, so the listener is reapplied; flags 0x1 give 0
        // and the views keep their current listener.
        if ((dirtyFlags & 0x6L) != 0) {

            // One listener object serves all seven views; its onClick receives the clicked View,
            // which is how it can tell them apart.
            this.flBalanceCorrectType.setOnClickListener(OnClick);
            this.llBalanceCorrectCommission.setOnClickListener(OnClick);
            this.llBalanceCorrectMark.setOnClickListener(OnClick);
            this.llBalanceCorrectSalesperson.setOnClickListener(OnClick);
            this.tvBalanceCorrectConfirm.setOnClickListener(OnClick);
            this.tvBalanceCorrectGift.setOnClickListener(OnClick);
            this.tvBalanceCorrectRecharge.setOnClickListener(OnClick);
        }
        // The included title binds last, after this binding's own views.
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
