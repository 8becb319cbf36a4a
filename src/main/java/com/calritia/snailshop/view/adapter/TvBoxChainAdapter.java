/*
 * Shows named groups, each with a nested vertical list of entries. The outer convert sets the
 * group name and passes the group's entries to initService, which builds a new SubAdapter and
 * layout manager for the inner RecyclerView on every bind. A tap on an entry's intro label travels
 * from SubAdapter's child-click callback to the one SubItemListener held by the outer adapter.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxChainBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class TvBoxChainAdapter extends BaseQuickAdapter<TvBoxChainBean, BaseViewHolder> {
    /**
     * Assigned through setSubItemListener; while it is null, intro taps are dropped.
     */
    private SubItemListener mListener;

    public TvBoxChainAdapter(List<TvBoxChainBean> data) {
        super(R.layout.item_tv_box_chain, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TvBoxChainBean item) {
        helper.setText(R.id.tv_item_tbc_name, DefaultUtil.getString(item.getName(), ""));
        initService(item, (RecyclerView) helper.getView(R.id.rv_item_tbc_service), helper.getLayoutPosition());
    }

    private void initService(final TvBoxChainBean item, RecyclerView view, int position) {
        // A null or empty entry list hides the inner RecyclerView, so a recycled row does not keep
        // showing an earlier group's entries.
        if (item.getList() != null && item.getList().size() > 0) {
            view.setVisibility(View.VISIBLE);
            int listSize = item.getList().size();
            ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
            SubAdapter subAdapter = new SubAdapter(item.getList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            // Prefetch equals the entry count, so a group with 5 entries lets the layout manager
            // prepare all 5 as the nested list scrolls into view.
            linearLayoutManager.setInitialPrefetchItemCount(listSize);
            view.setHasFixedSize(true);
            // With nested scrolling off, scroll gestures go to the outer list while the inner list
            // lays out inside its row.
            view.setNestedScrollingEnabled(false);
            view.setLayoutManager(linearLayoutManager);
            view.setAdapter(subAdapter);
            subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_item_tbc_demo) {
                        if (mListener != null) {
                            // This position indexes the same list handed to SubAdapter, captured
                            // through the final item, so it picks the tapped entry.
                            mListener.onItemClick(item.getList().get(position));
                        }
                    }
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setSubItemListener(SubItemListener listener) {
        mListener = listener;
    }

    class SubAdapter extends BaseQuickAdapter<TvBoxChainBean.ListBean, BaseViewHolder> {

        public SubAdapter(List<TvBoxChainBean.ListBean> data) {
            super(R.layout.item_tv_box_chain_sub, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, TvBoxChainBean.ListBean item) {
            // Only the intro label is registered for child clicks, so taps elsewhere on a sub-row
            // never reach SubItemListener.
            helper.setText(R.id.tv_item_tbc_demo, "介绍")
                    .setText(R.id.tv_item_tbc_title, DefaultUtil.getString(item.getName()))
                    .setText(R.id.tv_item_tbc_desc, DefaultUtil.getString(item.getIntro()))
                    .addOnClickListener(R.id.tv_item_tbc_demo);

            // Icons load at 18 by 18 dp with no fade-in.
            GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage()))
                    .override(DensityUtil.dip2px(mContext, 18), DensityUtil.dip2px(mContext, 18))
                    .dontAnimate().into((ImageView) helper.getView(R.id.iv_item_tbc_icon));
        }
    }

    public interface SubItemListener {
        void onItemClick(TvBoxChainBean.ListBean bean);
    }
}
