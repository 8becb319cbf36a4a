/*
 * Concrete binding for activity_message_record, a layout with no variables and no binding
 * expressions. A static table maps each view id to a slot in the array that mapBindings fills from
 * the inflated tree. The private constructor casts those slots to their view types and passes them
 * to the parent's fields. Dirty flags are kept so the runtime's rebind cycle can run, but
 * executeBindings only clears them because there is nothing to write to the views.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public class ActivityMessageRecordBindingImpl extends ActivityMessageRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and is not listed here. The ids take slots 1 through 17, which gives
        // the 18 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.ll_messageRecord_back, 2);
        sViewsWithIds.put(R.id.tv_messageRecord_title, 3);
        sViewsWithIds.put(R.id.ll_screen, 4);
        sViewsWithIds.put(R.id.ll_messageRecord_date, 5);
        sViewsWithIds.put(R.id.tv_messageRecord_date, 6);
        sViewsWithIds.put(R.id.ll_messageRecord_messageRecord, 7);
        sViewsWithIds.put(R.id.tv_message_total, 8);
        sViewsWithIds.put(R.id.tv_messageRecord_total, 9);
        sViewsWithIds.put(R.id.tv_messageRecord_sms_group, 10);
        sViewsWithIds.put(R.id.tv_message_sleft, 11);
        sViewsWithIds.put(R.id.tv_messageRecord_left, 12);
        sViewsWithIds.put(R.id.rl_msgRecord_search, 13);
        sViewsWithIds.put(R.id.ed_msgRecord_search, 14);
        sViewsWithIds.put(R.id.messageRecord_ref, 15);
        sViewsWithIds.put(R.id.messageRecord_expand, 16);
        sViewsWithIds.put(R.id.fl_messageRecord_right, 17);
    }

    public ActivityMessageRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each view into the slot its id maps to. For example,
        // ed_msgRecord_search goes to slot 14, which the private constructor passes as
        // edMsgRecordSearch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMessageRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observed fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.EditText) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's tag, which held the layout marker read during mapping. setRootTag then
        // attaches this binding to root so a later bind on the same view can find it.
        this.dlMessageRecordRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first pass runs through
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from invalidateAll until the next executeBindings. The field starts as all
     * ones, so the flags count as pending even before invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id and stores nothing, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Nothing is registered for observation here, so a field change never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; there are no bound views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
