/*
 * Shows freight tracking entries as a timeline in which the first row is highlighted in blue with
 * a hook icon and later rows are grey with a dot. Each entry's time string is split into a
 * month-day part shown above an hour-minute part.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ExpInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SWFreightAdapter extends BaseQuickAdapter<ExpInfoBean.DataBean, BaseViewHolder> {

    public SWFreightAdapter(List<ExpInfoBean.DataBean> data) {
        super(R.layout.item_sw_freight, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpInfoBean.DataBean item) {

        // The highlight depends only on layout position, so it is recomputed on every bind. Both
        // branches set all three views so that a recycled row never keeps the other row's styling.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tv_item_sw_freight_context, Color.parseColor("#1377FF"));
            helper.setTextColor(R.id.tv_item_sw_freight_time, Color.parseColor("#1377FF"));
            helper.setImageResource(R.id.iv_item_sw_freight_dot, R.drawable.hook);
        } else {
            helper.setTextColor(R.id.tv_item_sw_freight_context, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_item_sw_freight_time, Color.parseColor("#999999"));
            helper.setImageResource(R.id.iv_item_sw_freight_dot, R.drawable.freight_dot);
        }
        helper.setText(R.id.tv_item_sw_freight_context, item.getContext());
        // The time text is cleared first, so a recycled row shows no stale time when the split
        // does not give two parts or the parsing throws.
        helper.setText(R.id.tv_item_sw_freight_time, "");
        try {
            // Expects a date and a time separated by one space. For example, yyyy-MM-dd HH:mm:ss
            // becomes MM-dd over HH:mm. Other shapes leave the time text empty. A null time throws, and the
            // exception is only logged.
            String[] Expinfo_time = item.getTime().split(" ");
            if (Expinfo_time.length == 2) {
                // Everything up to and including the first hyphen is dropped, and a part with no
                // hyphen is kept whole because indexOf returns -1. The text from the last colon
                // onward is cut off, and a time part with no colon makes substring throw. That
                // exception is caught below and the time text stays empty.
                Expinfo_time[0] = Expinfo_time[0].substring(Expinfo_time[0].indexOf("-") + 1, Expinfo_time[0].length());
                Expinfo_time[1] = Expinfo_time[1].substring(0, Expinfo_time[1].lastIndexOf(":"));

                helper.setText(R.id.tv_item_sw_freight_time, Expinfo_time[0] + "\n" + Expinfo_time[1]);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
