/*
 * Binds tracking entries to rows of four layouts, chosen by each bean's item type: 0, 1, 2 and 3
 * map to the top, middle, bottom and complete layouts. Every row shows the description and splits
 * the time into a date view and a time view.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FreightBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FgFreightAdapter extends BaseMultiItemQuickAdapter<FreightBean.ShowapiResBodyBean.DataBean, BaseViewHolder> {


    public FgFreightAdapter(List<FreightBean.ShowapiResBodyBean.DataBean> data) {
        super(data);
        addItemType(0, R.layout.item_fg_freight_top);
        addItemType(1, R.layout.item_fg_freight);
        addItemType(2, R.layout.item_fg_freight_bottom);
        addItemType(3, R.layout.item_fg_freight_complete);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightBean.ShowapiResBodyBean.DataBean item) {
        helper.setText(R.id.tv_item_fgf_desc, DefaultUtil.getString(item.getContext()));
        // The time needs exactly one space: a date part and a clock part separated by one space
        // give two pieces, and any other count of pieces puts a dash in both views.
        String[] times = item.getTime().split(" ");
        if (times == null || times.length != 2) {
            helper.setText(R.id.tv_item_fgf_date, "——").setText(R.id.tv_item_fgf_time, "——");
        } else {
            helper.setText(R.id.tv_item_fgf_date, times[0]).setText(R.id.tv_item_fgf_time, times[1]);
        }


        // Only the top row toggles its bottom line, and it is shown while other rows follow it.
        if (helper.getItemViewType() == 0)
            helper.setGone(R.id.v_item_fgf_bottom_line, mData.size() > 1);


    }
}
