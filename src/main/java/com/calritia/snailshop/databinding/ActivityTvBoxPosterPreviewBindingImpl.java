/*
 * Connects the views of the poster preview layout to its binding and routes one click listener to
 * four of them. The constructor gathers the views into a 16-slot array with mapBindings and passes
 * them to the superclass. It then clears the tags of the bound views and schedules a first rebind.
 * setOnClick stores the listener and sets dirty flag 0x1. executeBindings copies the pending flags
 * and clears them under the lock. When 0x1 or 0x2 was set, it attaches the current listener to
 * flPosterDiyComplete, titleLeft, titleRight and tvPosterDiyTip.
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
 * Finds the views of layout/activity_tv_box_poster_preview.xml by tag and id.
 */
public class ActivityTvBoxPosterPreviewBindingImpl extends ActivityTvBoxPosterPreviewBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to inflate.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with its slot in the bindings array. Slots 0 to 4 are absent here;
        // those are the root and the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_poster_diy_b_box, 5);
        sViewsWithIds.put(R.id.cl_poster_diy_bottom, 6);
        sViewsWithIds.put(R.id.cl_poster_diy_f_box, 7);
        sViewsWithIds.put(R.id.ed_poster_diy_input, 8);
        sViewsWithIds.put(R.id.fl_poster_diy_code, 9);
        sViewsWithIds.put(R.id.iv_poster_diy_background, 10);
        sViewsWithIds.put(R.id.iv_poster_diy_code, 11);
        sViewsWithIds.put(R.id.iv_poster_diy_template, 12);
        sViewsWithIds.put(R.id.player_poster_diy, 13);
        sViewsWithIds.put(R.id.scroll_poster_diy, 14);
        sViewsWithIds.put(R.id.title_root, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTvBoxPosterPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: one more than the highest slot, 15, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTvBoxPosterPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. No observable object is watched, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[13]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // These views were found through their binding tags. Setting the tag to null removes that
        // marker once the view is stored in a field.
        this.flPosterDiyComplete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleLeft.setTag(null);
        this.titleRight.setTag(null);
        this.tvPosterDiyTip.setTag(null);
        // Records this binding on the root view, so a later lookup on that root finds it.
        setRootTag(root);
        // Schedules the first pass. If setOnClick is never called, that pass sets a null listener
        // on all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for all bindings. It is assigned, not OR-ed, so it replaces earlier
                // bits. Since executeBindings tests 0x3, either bit still starts a full pass.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the click listener, is accepted. Any other id returns false and
        // changes nothing. A value that is not a View.OnClickListener throws ClassCastException at
        // the cast.
        boolean variableSet = true;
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
        this.mOnClick = OnClick;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a concurrent clear cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step. A change made while the views are
            // being updated therefore sets a fresh bit and causes another pass instead of being
            // erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener OnClick = mOnClick;

        // Example: after invalidateAll the flags are 0x2, and after only setOnClick they are 0x1.
        // Either value ANDed with 0x3 is non-zero, so the listener, possibly null, goes on all
        // four views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.flPosterDiyComplete.setOnClickListener(OnClick);
            this.titleLeft.setOnClickListener(OnClick);
            this.titleRight.setOnClickListener(OnClick);
            this.tvPosterDiyTip.setOnClickListener(OnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
