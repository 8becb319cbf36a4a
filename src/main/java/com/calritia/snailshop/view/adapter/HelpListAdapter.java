/*
 * Shows help categories as rows, and each row holds a nested RecyclerView of article titles. A
 * click on a nested title goes to the single registered OnHelpItemClickListener with both the
 * outer row position and the inner index. Header clicks go through the base adapter's child-click
 * mechanism via addOnClickListener.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HelpBean;
import com.calritia.snailshop.bean.HelpListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class HelpListAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {
    /**
     * Optional; nested title clicks are ignored while it is null.
     */
    private HelpListAdapter.OnHelpItemClickListener onHelpItemClickListener;

    public HelpListAdapter(List<HelpBean> data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_item_help_title, item.getCategory_name())
                .addOnClickListener(R.id.rl_item_help_head);
        RecyclerView rvHelp = helper.getView(R.id.rv_itme_help);
        // Without a list the nested RecyclerView is emptied.
        if (item.getList() == null) {
            rvHelp.setAdapter(null);
            return;
        }
        rvHelp.setLayoutManager(new LinearLayoutManager(mContext));
        // Recycled rows keep their decorations, so the divider is added only to a RecyclerView
        // that has none, which stops dividers stacking on rebinds.
        if (rvHelp.getItemDecorationCount() == 0) {
            rvHelp.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .marginResId(R.dimen.dp_20).sizeResId(R.dimen.dp_2).drawable(R.drawable.shape_dotted_line_cc)
                    .build());
        }
        // A new sub-adapter is built on every bind and bound to the nested view, replacing
        // whatever adapter the recycled row held before.
        HelpSubListAdapter adapter = new HelpSubListAdapter(item.getList());
        adapter.bindToRecyclerView(rvHelp);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onHelpItemClickListener != null) {
                    // The outer position is read from the holder at click time, so it reflects the
                    // row's current layout position rather than its position when bound.
                    onHelpItemClickListener.onClick(helper.getLayoutPosition(), position);
                }
            }
        });
    }

    public void setOnHelpItemClickListener(HelpListAdapter.OnHelpItemClickListener onHelpItemClickListener) {
        this.onHelpItemClickListener = onHelpItemClickListener;
    }

    /**
     * Title-only adapter used inside each category row.
     */
    private static class HelpSubListAdapter extends BaseQuickAdapter<HelpListBean, BaseViewHolder> {

        HelpSubListAdapter(List<HelpListBean> data) {
            super(R.layout.item_help_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HelpListBean item) {
            helper.setText(R.id.tv_item_help_sub_title, item.getTitle());
        }
    }

    /**
     * Receives the outer category position and the inner title index.
     */
    public interface OnHelpItemClickListener {
        void onClick(int position, int subPosition);
    }
}
