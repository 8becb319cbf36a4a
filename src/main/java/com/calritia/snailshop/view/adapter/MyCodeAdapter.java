/*
 * Binds each activation code to a card showing the code behind a prefix taken from Constant's tip
 * entity, along with its duration, use status, note and validity range. It also registers the use
 * button as a child click, so the host handles it through the adapter's child-click listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ActivationCodeBean;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCodeAdapter extends BaseQuickAdapter<ActivationCodeBean, BaseViewHolder> {

    public MyCodeAdapter(List<ActivationCodeBean> data) {
        super(R.layout.item_my_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivationCodeBean item) {

        // Duration divides ttl in seconds by 3600 and then by 24, so 604800 shows as 7 days. An
        // is_used of 1 reads as used and any other value as unused, and the use button is shown
        // only when is_used is 0.
        helper.setText(R.id.tv_item_my_code_code, String.format("%s激活码：%s", Constant.getTipEntity().getPlusString(), item.getCode()))
                .setText(R.id.tv_item_my_code_info, String.format("激活码时长：%s天\n使用状态：%s\n备注：%s\n有效期：%s-%s", item.getTtl() / 3600 / 24, item.getIs_used() == 1 ? "已使用" : "未使用", DefaultUtil.getString(item.getMark()), DataUtils.stampToDate("yyyy/MM//dd", item.getStart_time()), DataUtils.stampToDate("yyyy/MM//dd", item.getOver_time())))
                .setText(R.id.tv_item_my_code_copy, "立即使用")
                .setGone(R.id.tv_item_my_code_copy, item.getIs_used() == 0)
                .addOnClickListener(R.id.tv_item_my_code_copy);
    }
}
