/*
 * Binds each delivery region to a row showing a name based on its position, the minimum order
 * price, the delivery fee and the delivery time, with click handlers on every field, the map
 * control and delete.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElmShopDeliveryInfoAdapter extends BaseQuickAdapter<ElmShopInfo.DeliveryRegionBean, BaseViewHolder> {


    public ElmShopDeliveryInfoAdapter(List<ElmShopInfo.DeliveryRegionBean> data) {
        super(R.layout.item_elm_shop_delivery_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElmShopInfo.DeliveryRegionBean item) {
        // The name is written back into the bean on each bind, so it follows the current position:
        // the row at position 2 stores and shows 区域2.
        item.setName(String.format("区域%s", helper.getLayoutPosition()));
        helper.setText(R.id.tv_item_elm_sdi_name, item.getName())
                .setText(R.id.tv_item_elm_sdi_min_price, NumberUtils.saveTwo(Arith.div(item.getMin_order_price(),100.0)))
                .setText(R.id.tv_item_elm_sdi_shipping_price, NumberUtils.saveTwo(Arith.div(item.getDelivery_fee(),100.0)))
                .setText(R.id.tv_item_elm_sdi_time, String.valueOf(item.getDelivery_time()))
                .addOnClickListener(R.id.tv_item_elm_sdi_map)
                .addOnClickListener(R.id.tv_item_elm_sdi_name)
                .addOnClickListener(R.id.tv_item_elm_sdi_min_price)
                .addOnClickListener(R.id.tv_item_elm_sdi_shipping_price)
                .addOnClickListener(R.id.tv_item_elm_sdi_time)
                .addOnClickListener(R.id.tv_item_elm_sdi_del);
    }

}
