/*
 * Binds card levels to rows of a drag-sortable list, showing each level's name, discount summary
 * and recharge gift text. A level id of 0 marks the no-card entry, which shows fixed placeholder
 * texts instead of reading its price or discount fields.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardLvSortAdapter extends BaseItemDraggableAdapter<VipCardBean, BaseViewHolder> {
    public VipCardLvSortAdapter(List<VipCardBean> data) {
        super(R.layout.item_vip_card_lv_sort,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {
        String discount = "";
        // A real level with discount type 1 uses per-category discounts, so only a note is shown.
        // Otherwise the goods, service and combination discounts are joined into one line.
        if (item.getLevel_id()>0&&item.getDiscount_type()==1) {
            discount="会员卡按分类折扣";
        }else {
            discount = String.format("商：%s折/服：%s折/套：%s折", NumberUtils.saveTwo(item.getDiscount()), NumberUtils.saveTwo(item.getDiscount_for_service()), NumberUtils.saveTwo(item.getDiscount_for_combination()));
        }
        helper.setText(R.id.tv_item_vc_lv_sort_name, item.getLevel_id()==0?"无会员卡": String.format("%s", item.getName()))
                .setText(R.id.tv_item_vc_lv_sort_discount, item.getLevel_id()==0?"无折扣":discount)
                .setText(R.id.tv_item_vc_lv_sort_gift, item.getLevel_id()==0?"无优惠":String.format("充%s送%s 最低充值%s", NumberUtils.saveTwo(item.getPrice()), NumberUtils.saveTwo(item.getGive_price()), NumberUtils.saveTwo(item.getMin_price())));
    }
}
