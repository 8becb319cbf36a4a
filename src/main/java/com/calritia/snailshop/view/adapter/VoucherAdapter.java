/*
 * Shows voucher campaigns and reuses platform2String from the MarketingListBaseAdapter parent to
 * add a platform suffix to the date line.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherAdapter extends MarketingListBaseAdapter {
    public VoucherAdapter(List<MarketingBean.ListBean> data) {
        super(R.layout.item_voucher, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MarketingBean.ListBean item) {
        // In BaseViewHolder.setGone the flag means visible. So the all-platform tag shows only
        // when getPlatform() is 0, and the currency view shows only when the discount type is not
        // 1.
        holder.setGone(R.id.iv_item_voucher_tag_all, item.getPlatform() == 0);
        holder.setGone(R.id.tv_item_voucher_title_rmb, item.getDiscount_type() != 1);
        // Discount type 1 shows the value with one decimal through saveOne, followed by 折. Any
        // other type shows a leading space and then the value through saveTwo.
        holder.setText(R.id.tv_item_voucher_title, item.getDiscount_type() == 1 ? NumberUtils.saveOne(item.getDiscount_value()) + "折" : " " + NumberUtils.saveTwo(item.getDiscount_value()));
        holder.setText(R.id.tv_item_voucher_desc, DefaultUtil.getString(item.getName()));
        holder.setText(R.id.tv_item_voucher_num, "x" + item.getAmount() + "张");
        holder.setText(R.id.tv_item_voucher_data, "领券时间:" + DataUtils.stampToDate("yyyy/MM/dd", item.getBegin_time()) +
                "—" + DataUtils.stampToDate("yyyy/MM/dd", item.getEnd_time()) + platform2String(item.getPlatform()));


    }

}
