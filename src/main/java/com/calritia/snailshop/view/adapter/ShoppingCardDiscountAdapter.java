/*
 * Edits discounts in a two-level category tree. Each head row shows the category name, its unified
 * discount and an expand arrow above a nested list of sub-categories, and each sub has its own
 * discount. Tapping a discount opens a MaterialDialog for decimal input, filled in with the
 * current value. A value entered for a head is written to the head and to all of its subs, and
 * then the whole adapter redraws. A value entered for a sub changes only that sub. Expansion is
 * stored on the CategoryInfo bean, so it survives rebinding.
 */
package com.calritia.snailshop.view.adapter;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCardDiscountAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

    public ShoppingCardDiscountAdapter(List<CategoryInfo> categoryInfos) {
        super(R.layout.item_shopping_card_discount_head, categoryInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CategoryInfo item) {
        initHead(helper, item);
    }

    private void initHead(final BaseViewHolder helper, final CategoryInfo head) {
        helper.setText(R.id.tv_item_scd_head_name, DefaultUtil.getMaxLengthText(head.getName(), 10))
                .setText(R.id.tv_item_scd_head_discount, String.format("输入统一折扣(%s)", NumberUtils.saveTwo(head.getDiscount())));
        // 初始化sub
        initSubs((RecyclerView) helper.getView(R.id.rv_item_scd_head_subs), head.getList());
        // The collapse must come after initSubs, because initSubs makes a non-empty sub list
        // visible. An expanded head keeps whatever visibility initSubs chose.
        helper.setImageResource(R.id.iv_item_scd_head_arrow, head.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);
        if (!head.isExpanded()) {
            helper.setGone(R.id.rv_item_scd_head_subs, false);
        }

        helper.getView(R.id.tv_item_scd_head_discount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscountInputDialog(head);
            }
        });

        // The toggle first writes the flag to the bean so that the next bind of this row restores
        // the same state. It then updates the arrow and the sub list in place, without rebinding.
        helper.getView(R.id.fl_item_scd_head_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Null or empty subs hide the nested list and get no adapter. Otherwise a new SubAdapter and
     * LinearLayoutManager are attached on every bind, so a recycled head never shows another
     * head's subs.
     */
    private void initSubs(RecyclerView recyclerView, List<CategoryInfo.ListBean> subs) {
        if (subs == null || subs.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        SubAdapter adapter = new SubAdapter(subs);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
    }

    private void showDiscountInputDialog(final CategoryInfo info) {
        new MaterialDialog.Builder(mContext)
                .title("折扣")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(info.getDiscount()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input leaves the head and its subs unchanged.
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        double result = NumberUtils.string2Double(input.toString());
                        info.setDiscount(result);
                        // The head discount overwrites every sub's own discount. A null getList()
                        // has no subs to update.
                        if (info.getList() != null) {
                            for (CategoryInfo.ListBean l : info.getList()) {
                                l.setDiscount(result);
                            }
                        }
                        // Rebinding the heads also rebuilds each SubAdapter through initSubs,
                        // which is how the subs come to show the new value.
                        notifyDataSetChanged();
                    }
                }).show();
    }

    /**
     * Inner adapter for one head's subs. Each row shows the sub's name and discount, and tapping
     * the discount opens that sub's own dialog.
     */
    private class SubAdapter extends BaseQuickAdapter<CategoryInfo.ListBean, BaseViewHolder> {

        SubAdapter(List<CategoryInfo.ListBean> data) {
            super(R.layout.item_shopping_card_discount_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CategoryInfo.ListBean item) {
            initSub(helper, item);
        }

        private void initSub(BaseViewHolder helper, final CategoryInfo.ListBean sub) {
            helper.setText(R.id.tv_item_scd_sub_name, DefaultUtil.getString(sub.getName()))
                    .setText(R.id.tv_item_scd_sub_discount, NumberUtils.saveTwo(sub.getDiscount()));
            helper.getView(R.id.tv_item_scd_sub_discount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiscountInputDialog(sub);
                }
            });
        }

        /**
         * This dialog edits one sub only, so the head's unified discount stays as it was.
         * notifyDataSetChanged here redraws only this SubAdapter's rows.
         */
        private void showDiscountInputDialog(final CategoryInfo.ListBean info) {
            new MaterialDialog.Builder(mContext)
                    .title("折扣")
                    .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .input(NumberUtils.saveTwo(info.getDiscount()), "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            if (TextUtils.isEmpty(input)) {
                                return;
                            }
                            double result = NumberUtils.string2Double(input.toString());
                            info.setDiscount(result);
                            notifyDataSetChanged();
                        }
                    }).show();
        }
    }
}
