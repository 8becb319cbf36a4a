/*
 * Renders one specification row of an order product with its name, unit price, line total and
 * quantity.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PurchaseOrderProductSpcAdapter extends BaseQuickAdapter<SpecificationsBean, BaseViewHolder> {
    public PurchaseOrderProductSpcAdapter(List<SpecificationsBean> data) {
        super(R.layout.item_purchase_order_product_spc, data);
    }

    /**
     * The line total is out_price multiplied by num before formatting. For example, a price of
     * 12.5 and num 3 give 37.5, which goes to NumberUtils.saveTwo and is shown beside the count
     * x3.
     */
    @Override
    protected void convert(BaseViewHolder holder, SpecificationsBean item) {
        // 规格
        holder.setText(R.id.tv_item_pop_spc, String.format("规格：%s", item.getName()))
                // 单价
                .setText(R.id.tv_item_pop_price, String.format("单价：¥%s", NumberUtils.saveTwo(item.getOut_price())))
                // 总价
                .setText(R.id.tv_item_pop_total, NumberUtils.saveTwo(item.getOut_price() * item.getNum()))
                .setText(R.id.tv_item_pop_count, String.format("x%s", item.getNum()));


    }
}
