/*
 * Lists voucher uses with the member's name and a sex-based avatar, the creation date, and a
 * status label whose colour highlights used vouchers.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VoucherUseBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherUseAdapter extends BaseQuickAdapter<VoucherUseBean.ListBean, BaseViewHolder> {
    public VoucherUseAdapter(List<VoucherUseBean.ListBean> data) {
        super(R.layout.item_voucher_use, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoucherUseBean.ListBean item) {
        // With no member, the name and avatar views are cleared so a reused row shows nothing stale.
        if (item.getMember() != null) {
            holder.setText(R.id.tv_item_vu_name, item.getMember().getName() + "");
            // A sex value of 1 picks vip_boy, and every other value, including 0, picks vip_girl.
            holder.setImageResource(R.id.iv_item_vu_avatar, item.getMember().getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl);
        } else {
            holder.setText(R.id.tv_item_vu_name, "");
            holder.setImageDrawable(R.id.iv_item_vu_avatar, null);
        }

        holder.setText(R.id.tv_item_vu_time, DataUtils.stampToDate("yyyy/MM/dd", item.getCreated()));
        holder.setText(R.id.tv_item_vu_status, getStatus(item.getStatus()));
        // Only status 2, the used state, gets the theme colour. All other codes, including unknown
        // ones, are grey.
        holder.setTextColor(R.id.tv_item_vu_status,
                item.getStatus() == 2 ? mContext.getResources().getColor(R.color.color_theme) : mContext.getResources().getColor(R.color.color_gray_99));
    }

    /**
     * Maps status codes 1 to 5 to fixed labels. Any other code, such as 0 or 6, falls to the
     * default dash, so the status view never receives null.
     */
    private String getStatus(int status) {
        String s;
        switch (status) {
            case 1:
                s = "可使用";
                break;
            case 2:
                s = "已使用";
                break;
            case 3:
                s = "已下架";
                break;
            case 4:
                s = "已过期";
                break;
            case 5:
                s = "未使用";
                break;
            default:
                s = "——";
                break;
        }
        return s;
    }
}
