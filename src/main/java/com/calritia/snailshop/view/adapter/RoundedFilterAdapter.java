/*
 * Shows filter groups, each made of a title and a three-column grid of options. Within a group, at
 * most one option is selected after a tap, and tapping the selected option clears it. The
 * selection is stored on the RoundedFilterSub beans themselves, so it survives rebinding and can
 * be read back from the data list. One divider decoration is shared by every nested grid.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.RoundedFilterBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoundedFilterAdapter extends BaseQuickAdapter<RoundedFilterBean, BaseViewHolder> {
    /**
     * This decoration is created on the first convert call, when mContext is available, and is
     * then reused by every group's grid with 12dp white spacing.
     */
    private GridDividerItemDecoration mItemDecoration;

    public RoundedFilterAdapter(List<RoundedFilterBean> data) {
        super(R.layout.item_rounded_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoundedFilterBean item) {
        if (mItemDecoration == null) {
            mItemDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 12), Color.WHITE);
        }
        helper.setText(R.id.tv_item_filter_title, DefaultUtil.getString(item.getTitle()));
        initSubs((RecyclerView) helper.getView(R.id.rv_item_filter_sub), item.getSubs());
    }

    private void initSubs(RecyclerView rv, List<RoundedFilterBean.RoundedFilterSub> subs) {
        // A null or empty option list hides the grid and returns before any adapter is created, so
        // the previously bound adapter stays attached to the hidden view.
        if (subs == null || subs.size() == 0) {
            rv.setVisibility(View.GONE);
            return;
        }
        rv.setVisibility(View.VISIBLE);
        RoundedFilterSubAdapter adapter = new RoundedFilterSubAdapter(subs);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A recycled grid already has the decoration, and adding it again would stack the spacing.
        // Because of this check, any existing decoration also prevents the shared one from being
        // added.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(mItemDecoration);
        }
        adapter.bindToRecyclerView(rv);
    }

    private static class RoundedFilterSubAdapter extends BaseQuickAdapter<RoundedFilterBean.RoundedFilterSub, BaseViewHolder> {

        RoundedFilterSubAdapter(List<RoundedFilterBean.RoundedFilterSub> data) {
            super(R.layout.item_rouned_filter_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RoundedFilterBean.RoundedFilterSub item) {
            helper.setText(R.id.tv_item_filter_sub, DefaultUtil.getString(item.getName()));
            helper.getView(R.id.tv_item_filter_sub).setSelected(item.isSelected());

            helper.getView(R.id.tv_item_filter_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a selected option only deselects it. Tapping any other option first
                    // clears every option in this group's list and then selects it. For example,
                    // if A is selected and B is tapped, A becomes false and B becomes true.
                    // notifyDataSetChanged then redraws the whole group.
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        for (RoundedFilterBean.RoundedFilterSub sub : mData) {
                            sub.setSelected(false);
                        }
                        item.setSelected(true);
                    }
                    notifyDataSetChanged();
                }
            });

        }

    }
}
