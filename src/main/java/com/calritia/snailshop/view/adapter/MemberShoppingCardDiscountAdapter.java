/*
 * Lists shopping-card discount categories, each row showing a name, an arrow and a nested list of
 * sub-items with their discounts. Each bind of a category row builds a fresh inner adapter and
 * layout manager for its nested list. It then shows or hides that list from the category's
 * expanded flag. Tapping the arrow flips the flag on the category object itself, so the state
 * survives when the row is recycled and rebound.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberShoppingCardDiscountAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {


    public MemberShoppingCardDiscountAdapter(List<CategoryInfo> categoryInfos) {
        super(R.layout.item_shopping_card_discount_head, categoryInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        initHead(helper, item);
    }

    private void initHead(BaseViewHolder helper, CategoryInfo head) {
        helper.setText(R.id.tv_item_scd_head_name, DefaultUtil.getMaxLengthText(head.getName(), 10));
        helper.setText(R.id.tv_item_scd_head_discount, " ");
        initSubs((RecyclerView) helper.getView(R.id.rv_item_scd_head_subs), head.getList());
        // These calls run after initSubs, so the expanded flag has the final say on the nested
        // list's visibility, even over the GONE that initSubs sets for an empty list.
        helper.setImageResource(R.id.iv_item_scd_head_arrow, head.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);
        helper.setGone(R.id.rv_item_scd_head_subs, head.isExpanded());
        // The listener captures this bind's holder and category. It updates the model first, then
        // sets the arrow and list visibility directly without asking the adapter to rebind.
        helper.getView(R.id.fl_item_scd_head_arrow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (head.isExpanded()) {
                    head.setExpanded(false);
                    helper.setImageResource(R.id.iv_item_scd_head_arrow, R.drawable.arrow_d);
                    helper.setGone(R.id.rv_item_scd_head_subs, false);
                } else {
                    head.setExpanded(true);
                    helper.setImageResource(R.id.iv_item_scd_head_arrow, R.drawable.arrow_u);
                    helper.setGone(R.id.rv_item_scd_head_subs, true);
                }
            }
        });

    }

    private void initSubs(RecyclerView subs, List<CategoryInfo.ListBean> listBeans) {
        // With a null or empty list the nested view is hidden and any adapter from an earlier
        // bind is detached.
        if (listBeans == null || listBeans.size() == 0) {
            subs.setVisibility(View.GONE);
            subs.setAdapter(null);
            return;
        }
        subs.setVisibility(View.VISIBLE);
        // A new SubAdapter and a new LinearLayoutManager are created on every bind, and
        // bindToRecyclerView attaches the adapter to this nested view.
        SubAdapter subAdapter = new SubAdapter(listBeans);
        subs.setLayoutManager(new LinearLayoutManager(mContext));
        subAdapter.bindToRecyclerView(subs);
    }

    private class SubAdapter extends BaseQuickAdapter<CategoryInfo.ListBean, BaseViewHolder> {

        SubAdapter(List<CategoryInfo.ListBean> data) {
            super(R.layout.item_shopping_card_discount_sub, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, CategoryInfo.ListBean item) {
            initSub(helper, item);
        }

        private void initSub(BaseViewHolder helper, CategoryInfo.ListBean sub) {
            helper.setText(R.id.tv_item_scd_sub_name, DefaultUtil.getString(sub.getName()));
            helper.setBackgroundColor(R.id.tv_item_scd_sub_discount, ContextCompat.getColor(mContext, R.color.white));
            // The discount goes through saveTwo and is followed by 折; the cell background is reset
            // to white on each bind.
            helper.setText(R.id.tv_item_scd_sub_discount, String.format("%s折", NumberUtils.saveTwo(sub.getDiscount())));
        }
    }
}
