/*
 * Lists repurchase reminders with member, pet, species, products, reminder date, phone and
 * reminder status. The head icon depends on whether member_id is above 0, and the pet icon on
 * whether pet_sex equals 1.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepurchaseListAdapter extends BaseQuickAdapter<RepurchaseBean, BaseViewHolder> {

    public RepurchaseListAdapter(List<RepurchaseBean> data) {
        super(R.layout.item_repurchase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepurchaseBean item) {
        helper.setText(R.id.tv_item_rp_name, item.getMember_name())
                .setText(R.id.tv_item_rp_pet_name, item.getPet_name())
                .setText(R.id.tv_item_rp_pet_category, item.getSpecies_name())
                .setText(R.id.tv_item_rp_product_name, "商品 " + item.getProducts())
                .setText(R.id.tv_item_rp_time, "提醒日期 " + (item.getReminder_date() > 0 ? DataUtils.stampToDate("yyyy.MM.dd", item.getReminder_date()) : ""))
                .setText(R.id.tv_item_rp_phone, "电话 " + item.getPhone())
                .setText(R.id.tv_item_rp_status, Html.fromHtml(formatStatus(item.getIs_expired())))
                .setImageResource(R.id.iv_item_rp_head, item.getMember_id() > 0 ? R.drawable.ic_member_vip_dark : R.drawable.ic_sanke_dark_new)
                .setImageResource(R.id.iv_item_rp_pet_head, item.getPet_sex() == 1 ? R.drawable.icon_dog_dd : R.drawable.icon_dog_mm);

    }

    /**
     * is_expired 1 gives the reminded wording and any other value the pending wording, both in
     * blue #1377FF.
     */
    private String formatStatus(int is_expired) {
        return "状态 <font color=\"#1377FF\">" + (is_expired == 1 ? "已提醒" : "待提醒") + "</font>";
    }
}
