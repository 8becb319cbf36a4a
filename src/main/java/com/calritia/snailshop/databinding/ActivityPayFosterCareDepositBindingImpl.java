/*
 * Maps the deposit payment view tree into thirteen slots and binds one click listener. Slot 0 is
 * the root, slots 1 and 2 are the money and submit text views, which are found by binding tag
 * rather than by id, slot 3 is the included title, and slots 4 to 12 come from the id map. The
 * dirty mask uses 0x1 for title changes, 0x2 for a new listener and 0x4 for invalidateAll.
 * executeBindings reassigns the listener when 0x2 or 0x4 is set, and it always rebinds the title.
 */
package com.calritia.snailshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityPayFosterCareDepositBindingImpl extends ActivityPayFosterCareDepositBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in total; the title include is a child of slot 0 and is placed at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {3},
            new int[] {R.layout.include_title});
        // Only the id-bearing views are listed here; slots 1 and 2 have no entry because
        // mapBindings locates them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pay_fc_deposit_member, 4);
        sViewsWithIds.put(R.id.tv_pay_fc_deposit_name, 5);
        sViewsWithIds.put(R.id.tv_pay_fc_deposit_balance, 6);
        sViewsWithIds.put(R.id.tv_pay_fc_deposit_surplus_balance, 7);
        sViewsWithIds.put(R.id.ll_pay_fc_deposit_total, 8);
        sViewsWithIds.put(R.id.tv_pay_fc_deposit_total, 9);
        sViewsWithIds.put(R.id.pv_pay_fc_deposit, 10);
        sViewsWithIds.put(R.id.ll_pay_fc_deposit_mark, 11);
        sViewsWithIds.put(R.id.ed_pay_fc_deposit_mark, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPayFosterCareDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPayFosterCareDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, includeTitle; bindings[1] becomes tvPayFcDepositMoney and
        // bindings[2] becomes tvPayFcDepositSubmit.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (com.calritia.snailshop.databinding.IncludeTitleBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.calritia.snailshop.view.customview.PayWayView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the two clickable views once mapping has read them.
        this.tvPayFcDepositMoney.setTag(null);
        this.tvPayFcDepositSubmit.setTag(null);
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2, which is inside the 0x6 test in executeBindings, so the
                // listener is reapplied on the next pass.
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
        // Id 1 is the onClick property, the same id that setOnClick passes to
        // notifyPropertyChanged; for example setVariable(1, listener) stores the listener and
        // returns true, while any other id returns false.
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
            // The 0x2 bit makes the next executeBindings push this listener to the views.
            mDirtyFlags |= 0x2L;
        }
        // Tells registered property callbacks that property 1 changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings; until it runs, the views keep their previous listener.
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
                return onChangeIncludeTitle((com.calritia.snailshop.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.calritia.snailshop.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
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
            // Copies and clears the mask in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both views get the same listener even if setOnClick runs at
        // the same moment.
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x6 is 0x2 | 0x4; after invalidateAll the mask is 0x4, and 0x4 & 0x6 is non-zero, so
        // listeners are set, while a title-only change gives 0x1 & 0x6 = 0 and this step is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvPayFcDepositMoney.setOnClickListener(onClick);
            this.tvPayFcDepositSubmit.setOnClickListener(onClick);
        }
        // Runs on every pass, whatever the bits, so the title's own pending work is flushed too.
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
