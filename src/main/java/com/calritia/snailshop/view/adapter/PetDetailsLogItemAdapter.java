/*
 * Fills a grid cell with a log category's icon, name and count.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PetDetailsLogItemBean;
import com.snail.shop.common.adapter.BaseGridViewAdapter;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PetDetailsLogItemAdapter extends BaseGridViewAdapter<PetDetailsLogItemBean> {

    public PetDetailsLogItemAdapter(List<PetDetailsLogItemBean> data) {
        // BaseGridViewAdapter takes the data first and the layout second, the reverse of the
        // BaseQuickAdapter constructors here.
        super(data, R.layout.item_pet_details_log);
    }

    @Override
    public void convert(BaseViewHolder helper, PetDetailsLogItemBean item) {
        // The count uses %d, so 5 shows as "(5)", and getNum must return an integer type or
        // String.format throws.
        helper.setImageResource(iv_pet_details_log_icon, item.getIconResId())
                .setText(tv_pet_details_log_name, item.getName())
                .setText(tv_pet_Details_log_count, String.format("(%d)", item.getNum()));
    }
}
