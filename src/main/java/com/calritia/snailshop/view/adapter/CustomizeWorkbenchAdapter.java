/*
 * Binds workbench application tiles for a draggable grid, reusing the home tile layout to show
 * each app's name and logo. In edit mode each tile shows an add or minus badge, and used apps
 * wobble with one rotation animation. That animation is loaded on the first bind and shared by all
 * rows. Toggling edit mode refreshes every row.
 */
package com.calritia.snailshop.view.adapter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.ApplicationEntity;

import java.util.List;

public class CustomizeWorkbenchAdapter extends BaseItemDraggableAdapter<ApplicationEntity, BaseViewHolder> {
    private boolean mIsEditMode;
    private Animation mRotateAnim;

    public CustomizeWorkbenchAdapter(List<ApplicationEntity> data) {
        super(R.layout.item_customize_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationEntity item) {
        // mContext is needed to load the animation, so it is loaded lazily here and then reused
        // for every row.
        if (mRotateAnim == null) {
            mRotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.home_drag_anim);
        }
        // The minus badge marks used apps and the add badge marks unused ones. The badge shows
        // only in edit mode.
        helper.setText(R.id.tv_home_name, DefaultUtil.getString(item.getName()))
                .setImageResource(R.id.iv_home_edit, item.isUsed() ? R.drawable.home_minus : R.drawable.home_add)
                .setGone(R.id.iv_home_edit, mIsEditMode);
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getLogo())).error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default).dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_home_header));
        if (item.isUsed() && mIsEditMode) {
            helper.getView(R.id.cl_item_home).startAnimation(mRotateAnim);
        } else {
            // Detaches the animation without cancelling the shared instance, so other rows keep
            // wobbling. The view is then redrawn at rest.
            helper.getView(R.id.cl_item_home).setAnimation(null);
            helper.getView(R.id.cl_item_home).invalidate();
        }
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setEditMode(boolean editMode) {
        this.mIsEditMode = editMode;
        // Re-binds every row so the badges and animations follow the new flag.
        notifyDataSetChanged();
    }
}
