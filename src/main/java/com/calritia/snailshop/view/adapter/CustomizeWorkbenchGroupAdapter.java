/*
 * Lists workbench categories, each with its name above a five-column grid of its apps. The grid is
 * filled by a new CustomizeWorkbenchAdapter built on every bind, and it receives the current edit
 * flag at that point. For that reason setEditMode re-binds all categories and rebuilds their
 * grids. Taps on apps are passed to OnIconClickListener as a category position and an app
 * position.
 */
package com.calritia.snailshop.view.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.shop.bean.WorkbenchEntity;

import java.util.List;

public class CustomizeWorkbenchGroupAdapter extends BaseQuickAdapter<WorkbenchEntity.ListEntity, BaseViewHolder> {

    private OnIconClickListener onIconClickListener;
    private boolean mIsEditMode;

    public CustomizeWorkbenchGroupAdapter(List<WorkbenchEntity.ListEntity> data) {
        super(R.layout.item_customize_home_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchEntity.ListEntity item) {
        helper.setText(R.id.tv_item_customize_home_group_title, item.getName());
        // A category with no apps keeps only its name, and its grid is left without a child adapter.
        if (ArrayUtils.nullOrEmpty(item.getApps())) {
            ((RecyclerView) helper.getView(R.id.rv_item_customize_home_group)).setAdapter(null);
            return;
        }
        RecyclerView rvItemCustomizeHomeGroup = helper.getView(R.id.rv_item_customize_home_group);
        // The layout manager and child adapter are recreated on each bind, so the child adapter
        // keeps no state between binds.
        rvItemCustomizeHomeGroup.setLayoutManager(new GridLayoutManager(mContext, 5));
        CustomizeWorkbenchAdapter homeAdapter = new CustomizeWorkbenchAdapter(item.getApps());
        homeAdapter.bindToRecyclerView(rvItemCustomizeHomeGroup);
        // The child adapter only learns the edit mode here, which is why this adapter's
        // setEditMode has to re-bind every category.
        homeAdapter.setEditMode(mIsEditMode);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                if (onIconClickListener != null) {
                    // The category position is read at tap time rather than captured at bind time.
                    // Any exception thrown in this block is dropped.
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
     * groupPosition is the category row, and childPosition is the app's index within that
     * category's grid.
     */
    public interface OnIconClickListener {
        void onClick(int groupPosition, int childPosition);
    }

    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }
}
