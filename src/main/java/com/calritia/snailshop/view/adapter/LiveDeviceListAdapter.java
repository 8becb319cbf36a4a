/*
 * Binds live devices into rows showing each device name. The settings frame is registered as a
 * child click target, so the host screen handles taps on it through the adapter's item-child click
 * listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LiveDeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveDeviceListAdapter extends BaseQuickAdapter<LiveDeviceBean, BaseViewHolder> {
    public LiveDeviceListAdapter(List<LiveDeviceBean> data) {
        super(R.layout.item_live_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDeviceBean item) {
        helper.setText(R.id.tv_item_ld_name, item.getName())
                .addOnClickListener(R.id.fl_item_ld_setting);
    }
}
