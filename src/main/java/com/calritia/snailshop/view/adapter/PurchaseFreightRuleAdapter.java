/*
 * Lists freight rules, one per row: the provinces a rule covers, joined by commas, and a sentence
 * giving the base weight and fee plus the fee added for each extra unit of weight.
 */
package com.calritia.snailshop.view.adapter;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PurchaseFreightBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PurchaseFreightRuleAdapter extends BaseQuickAdapter<PurchaseFreightBean, BaseViewHolder> {
    public PurchaseFreightRuleAdapter(@Nullable List<PurchaseFreightBean> data) {
        super(R.layout.item_purchase_freight_rule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseFreightBean item) {
        // Each province is prefixed with a comma and the first character is dropped below;
        // provinces A and B give ",A,B" and the row shows "A,B". With no provinces the lone comma
        // makes substring(1) return an empty string, where an empty builder would throw.
        StringBuilder address = new StringBuilder();
        if (null != item.getProvince_list() && item.getProvince_list().size() > 0) {
            for (String s : item.getProvince_list()) {
                address.append(",");
                address.append(s);
            }
        } else {
            address.append(",");
        }
        helper.setText(R.id.tv_item_pfr_address, address.substring(1))
                .setText(R.id.tv_item_pfr_rule, String.format("%skg内运费%s元，每增加%skg，增加%s元", NumberUtils.saveTwo(item.getBasic_weight()), NumberUtils.saveTwo(item.getBasic_freight_price()), NumberUtils.saveTwo(item.getUnit_weight()), NumberUtils.saveTwo(item.getUnit_freight_price())));
    }
}
