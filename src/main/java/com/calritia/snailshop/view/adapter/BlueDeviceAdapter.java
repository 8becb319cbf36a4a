/*
 * Lists Bluetooth devices from BluetoothMsg items. isPair switches between a paired view, which
 * shows the name and a choose icon, and a scan view, which shows the name plus the address with no
 * icon.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.BluetoothMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BlueDeviceAdapter extends BaseQuickAdapter<BluetoothMsg, BaseViewHolder> {
    private boolean isPair;

    public BlueDeviceAdapter(List<BluetoothMsg> data) {
        super(R.layout.item_blue_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothMsg item) {
        // setGone keeps the choose icon visible only while isPair is true, and its image follows
        // item.isChoose().
        helper.setText(R.id.tv_item_bd_name, isPair ? item.getName() : item.getName() + "(" + item.getAddress() + ")")
                .setGone(R.id.iv_item_bd_choose, isPair)
                .setImageResource(R.id.iv_item_bd_choose, item.isChoose() ? R.drawable.choose_contact : R.drawable.uchoose_contacts);
    }

    public void setPair(boolean pair) {
        isPair = pair;
    }
}
