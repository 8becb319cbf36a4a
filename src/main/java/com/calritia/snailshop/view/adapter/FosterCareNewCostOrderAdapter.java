/*
 * Binds each foster-care consumption order: its product names joined into one title, creation
 * time, operator, a batch-refund tag, and the sale and actual prices through saveTwo.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 新的寄养消费记录列表
 */
public class FosterCareNewCostOrderAdapter extends BaseQuickAdapter<FosterCareCostBeanNew.ListBean, BaseViewHolder> {

    public FosterCareNewCostOrderAdapter(List<FosterCareCostBeanNew.ListBean> list) {
        super(R.layout.item_fcn_cost_new, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FosterCareCostBeanNew.ListBean item) {
        if (item.getProducts() != null) {
            StringBuilder product = new StringBuilder();
            // Names are separated by "、" with none after the last, so products A, B and C give
            // "A、B、C"; an empty list gives an empty title.
            for (int i = 0, len = item.getProducts().size(); i < len; i++) {
                product.append(item.getProducts().get(i).getName());
                if (i < len - 1) {
                    product.append("、");
                }
            }
            helper.setText(R.id.tv_item_fcn_new_cost_title, product.toString());
        }

        // The creation stamp is shown as yyyy-MM-dd HH:mm, and the batch-refund tag is shown only
        // when is_batch_refund is 1.
        helper.setText(R.id.tv_item_fcn_new_cost_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()))
                .setText(R.id.tv_item_fcn_new_cost_opt_user, item.getOpt_user_name())
                .setGone(R.id.tv_item_fcn_new_cost_is_batch_refund, item.getIs_batch_refund() == 1)
                .setText(R.id.tv_item_fcn_new_cost_price1, NumberUtils.saveTwo(item.getSale_price()))
                .setText(R.id.tv_item_fcn_new_cost_price2, NumberUtils.saveTwo(item.getActual_price()));
    }
}
