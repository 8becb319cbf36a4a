/*
 * Renders one specification of a cart product: its name and weight, unit price, quantity and
 * selected mark. It also registers the child views whose clicks the parent cart adapter forwards
 * to its listener. The minus button and the quantity appear only when the quantity is above zero.
 */
package com.calritia.snailshop.view.adapter;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PurchaseCartSpcAdapter extends BaseQuickAdapter<SpecificationsBean, BaseViewHolder> {

    public PurchaseCartSpcAdapter(@Nullable List<SpecificationsBean> data) {
        super(R.layout.item_purchase_cart_spc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecificationsBean item) {
        // setGone shows a view when its flag is true, so with num 0 both the minus button and the
        // count are hidden, and with num 3 both show. The five ids registered here are the only
        // child views whose clicks reach the parent's handler.
        helper.setText(R.id.tv_item_pcs_name, String.format("规格：%s 重量：%skg", item.getName(), NumberUtils.saveTwo(item.getWeight())))
                .setText(R.id.tv_item_pcs_price, String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                .setText(R.id.tv_item_pcs_count, NumberUtils.saveInt(item.getNum()))
                .setGone(R.id.rl_item_pcs_minus, item.getNum() > 0 ? true : false)
                .setGone(R.id.tv_item_pcs_count, item.getNum() > 0 ? true : false)
                .addOnClickListener(R.id.rl_item_pcs_minus)
                .addOnClickListener(R.id.tv_item_pcs_count)
                .addOnClickListener(R.id.rl_item_pcs_add)
                .addOnClickListener(R.id.ll_item_pcs_root)
                .addOnClickListener(R.id.tv_item_pcs_del)
                .getView(R.id.iv_item_pcs_choose).setSelected(item.getIs_choice() == 1);
    }
}
