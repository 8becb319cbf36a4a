/*
 * Lists broadcast time ranges as begin and end joined by a separator. Taps on a range card or on
 * its delete button are reported through the adapter's child click listener.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxBroadcastBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvBoxRollTimeAdapter extends BaseQuickAdapter<TvBoxBroadcastBean.TimesBean, BaseViewHolder> {
    public TvBoxRollTimeAdapter(List<TvBoxBroadcastBean.TimesBean> data) {
        super(R.layout.item_tv_box_roll_time, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TvBoxBroadcastBean.TimesBean item) {
        // A blank begin_time yields an empty label, so an unset range shows no half-filled text.
        // end_time is used only when begin_time is present.
        helper.setText(R.id.tv_item_tbrt_time, TextUtils.isEmpty(item.getBegin_time()) ? "" : String.format("%s 至 %s", item.getBegin_time(), item.getEnd_time()))
                .addOnClickListener(R.id.card_item_tbrt_time)
                .addOnClickListener(R.id.tv_item_tbrt_del);

    }
}
