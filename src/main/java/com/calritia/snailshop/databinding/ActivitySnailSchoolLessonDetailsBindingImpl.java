/*
 * Resolves the root LinearLayout and seven id-bearing views of
 * activity_snail_school_lesson_details from an eight-slot bindings array and hands slots 1 to 7 to
 * the superclass constructor. The binding observes nothing and has no expressions. Its single
 * dirty bit is set by invalidateAll and cleared by executeBindings, and it is all that
 * hasPendingBindings reports.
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
 * Finds the views of layout/activity_snail_school_lesson_details.xml by tag and id.
 */
public class ActivitySnailSchoolLessonDetailsBindingImpl extends ActivitySnailSchoolLessonDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the id names in alphabetical order, 1 to 7; slot 0 is the root,
        // giving the 8 slots mapped below.
        sViewsWithIds.put(R.id.btn_lesson_now_price, 1);
        sViewsWithIds.put(R.id.btn_lesson_old_price, 2);
        sViewsWithIds.put(R.id.iv_lesson_details_back, 3);
        sViewsWithIds.put(R.id.ll_lesson_details_bottom, 4);
        sViewsWithIds.put(R.id.player_lesson_details, 5);
        sViewsWithIds.put(R.id.rv_lesson_details, 6);
        sViewsWithIds.put(R.id.v_lesson_details_middle, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySnailSchoolLessonDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySnailSchoolLessonDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once the view has been found; setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist: every id returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock; there are no view properties to set.
     */
    @Override
    protected void executeBindings() {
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
