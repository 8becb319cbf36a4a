/*
 * Binds feature tiles for a draggable grid, showing each tile's description and image. In edit
 * mode an add or minus badge appears on each tile, and tiles marked used start a wobble animation.
 * CustomizeHomeGroupAdapter builds one of these adapters for each group's nested grid. Switching
 * edit mode re-binds every row, so the badges and animations follow the flag.
 */
package com.calritia.snailshop.view.adapter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class CustomizeHomeAdapter extends BaseItemDraggableAdapter<HomeFeatureBean.FeatureBean, BaseViewHolder> {
    private boolean mIsEditMode;
    private Animation mRotateAnim;

    public CustomizeHomeAdapter(List<HomeFeatureBean.FeatureBean> data) {
        super(R.layout.item_customize_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeatureBean.FeatureBean item) {
        // The animation needs mContext, so it is loaded on the first bind; that single instance is
        // then started on every wobbling row.
        if (mRotateAnim == null) {
            mRotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.home_drag_anim);
        }
        // Used tiles get the minus badge and unused tiles get the add badge. The badge is visible
        // only while edit mode is on.
        helper.setText(R.id.tv_home_name, DefaultUtil.getString(item.getDesc()))
                .setImageResource(R.id.iv_home_edit, item.isUsed() ? R.drawable.home_minus : R.drawable.home_add)
                .setGone(R.id.iv_home_edit, mIsEditMode);
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage())).error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default).dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_home_header));
        if (item.isUsed() && mIsEditMode) {
            helper.getView(R.id.cl_item_home).startAnimation(mRotateAnim);
        } else {
            // Detach without ending the shared animation, so other rows keep wobbling.
            helper.getView(R.id.cl_item_home).setAnimation(null);
            // Forces a redraw so the tile appears at rest once its animation is detached.
            helper.getView(R.id.cl_item_home).invalidate();
        }
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setEditMode(boolean editMode) {
        this.mIsEditMode = editMode;
        // Re-binds all rows so each one picks up the new badge visibility and starts or detaches
        // its animation.
        notifyDataSetChanged();
    }
}
