/*
 * Lists feature groups, each showing a title above a nested five-column grid. The grid gets a
 * fresh CustomizeHomeAdapter built from the group's display list on every bind. The group's edit
 * flag is copied into each child adapter only at bind time, so setEditMode re-binds every group
 * and rebuilds every child grid. A tap on a child tile is reported through OnIconClickListener as
 * a pair of group position and tile position.
 */
package com.calritia.snailshop.view.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomizeHomeGroupAdapter extends BaseQuickAdapter<HomeFeatureBean.FeatureBean, BaseViewHolder> {

    private OnIconClickListener onIconClickListener;
    private boolean mIsEditMode;

    public CustomizeHomeGroupAdapter(List<HomeFeatureBean.FeatureBean> data) {
        super(R.layout.item_customize_home_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeatureBean.FeatureBean item) {
        helper.setText(R.id.tv_item_customize_home_group_title,item.getTitle());
        // A null or empty display list leaves the title only. The grid's adapter is detached so a
        // recycled row does not keep showing another group's tiles.
        if (ArrayUtils.nullOrEmpty(item.getDisplay_list())) {
            ((RecyclerView) helper.getView(R.id.rv_item_customize_home_group)).setAdapter(null);
            return;
        }
        RecyclerView rvItemCustomizeHomeGroup = helper.getView(R.id.rv_item_customize_home_group);
        // A new layout manager and child adapter are made on every bind, so nothing set on an
        // earlier child adapter carries over.
        rvItemCustomizeHomeGroup.setLayoutManager(new GridLayoutManager(mContext, 5));
        CustomizeHomeAdapter homeAdapter = new CustomizeHomeAdapter(item.getDisplay_list());
        homeAdapter.bindToRecyclerView(rvItemCustomizeHomeGroup);
        homeAdapter.setEditMode(mIsEditMode);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                if (onIconClickListener != null) {
                    // The group position is read when the tap happens, so it reflects where the
                    // row sits at that moment. Any exception thrown from this block is dropped.
                    onIconClickListener.onClick(helper.getAdapterPosition(), position);
                }
            } catch (Exception ignored) {
            }
        });
    }


    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setEditMode(boolean editMode) {
        this.mIsEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * groupPosition indexes this adapter's rows; childPosition indexes the tiles inside that
     * group's grid.
     */
    public interface OnIconClickListener {
        void onClick(int groupPosition, int childPosition);
    }

    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }
}
