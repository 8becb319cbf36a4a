/*
 * Shows brand contact rows with name, phone and address, plus a call button registered as a child
 * click target for the adapter's listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandContactBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandContactAdapter extends BaseQuickAdapter<BrandContactBean, BaseViewHolder> {
    public BrandContactAdapter(List<BrandContactBean> data) {
        super(R.layout.item_brand_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandContactBean item) {
        helper.setText(R.id.tv_item_bc_agent, String.format("名称：%s", item.getName()))
                .setText(R.id.tv_item_bc_phone, String.format("%s", item.getTelephone()))
                .setText(R.id.tv_item_bc_address, String.format("地址：%s", item.getAddress()))
                .addOnClickListener(R.id.tv_item_bc_call_phone);

        //未认证 隐藏电话
        if(!CustomApp.isAuthentication){
            // This runs after the real number has been set, so it overwrites it on every bind
            // while CustomApp.isAuthentication is false. The call button still receives clicks.
            helper.setText(R.id.tv_item_bc_phone, "***********");
        }
    }
}
