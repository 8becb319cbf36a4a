/*
 * Shows clerk commission details as expandable day groups: view type 0 is a day header and view
 * type 1 is a single record under it. mKind set from outside picks sales wording, with gross
 * profit shown to store managers, or top-up wording. Tapping a header toggles its records through
 * BaseMultiItemQuickAdapter's expand and collapse, which insert or remove the sub items in the
 * data list.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ClerkCentimeterDetailBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.shop.common.util.UserHelper;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class ClerkCentimeterDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * 1 selects sales wording, and any other value, including the default 0, selects top-up
     * wording. It is read on every bind and has no notify of its own.
     */
    private int mKind;

    /**
     * The view-type numbers must match what HeadItem and SubItem return from getItemType, because
     * convert casts on them.
     */
    public ClerkCentimeterDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_ccd_head);
        addItemType(1, R.layout.item_ccd_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                setHead(helper, (ClerkCentimeterDetailBean.HeadItem) item);
                break;
            case 1:
                setSub(helper, (ClerkCentimeterDetailBean.HeadItem.SubItem) item);
                break;
            default:
                break;
        }
    }

    private void setHead(BaseViewHolder helper, final ClerkCentimeterDetailBean.HeadItem item) {
        // The arrow icon mirrors the group's expanded state on each bind.
        helper.setText(tv_item_ccd_head_date, String.format("%s %s", DataUtils.stampToDate("yyyy/MM/dd", item.getDate()), item.getWeek()))
                .setImageResource(iv_item_ccd_head_arrow, item.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);
        if (mKind == 1) // 销售
            helper.setText(tv_item_ccd_head_price, String.format("销售：%s元", NumberUtils.saveTwo(item.getTotal_actual_price())))
                    .setText(tv_item_ccd_head_gross_profit, String.format("毛利：%s元", NumberUtils.saveTwo(item.getTotal_gross_profit())))
                    .setGone(tv_item_ccd_head_gross_profit, UserHelper.INSTANCE.isStoreManager())
                    .setText(tv_item_ccd_head_commission, String.format("提成：%s元", NumberUtils.saveTwo(item.getTotal_commission())));
        else
            helper.setText(tv_item_ccd_head_price, String.format("充值：%s元", NumberUtils.saveTwo(item.getTotal_actual_price())))
                    .setGone(tv_item_ccd_head_gross_profit, false)
                    .setText(tv_item_ccd_head_commission, String.format("提成：%s元", NumberUtils.saveTwo(item.getTotal_commission())));
        // Uses the holder's current layout position when tapped, not the position at bind time, so
        // the toggle hits the right group after other groups have expanded above it. The false
        // argument skips the expand and collapse animation.
        helper.getView(ll_item_ccd_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isExpanded()) {
                    collapse(helper.getLayoutPosition(), false);
                } else {
                    expand(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    private void setSub(BaseViewHolder helper, ClerkCentimeterDetailBean.HeadItem.SubItem item) {
        String price, mark;
        // The gross-profit fragment is only added for store managers; otherwise an empty string
        // fills that slot. Sales records also show the order number, which top-up records do not.
        if (mKind == 1) {
            price = String.format("销售金额：¥%s 提成金额：¥%s %s", NumberUtils.saveTwo(item.getActual_price()), NumberUtils.saveTwo(item.getCommission()), UserHelper.INSTANCE.isStoreManager() ? String.format("销售毛利：¥%s", NumberUtils.saveTwo(item.getTotal_gross_profit())) : "");
            mark = String.format("收款时间：%s  订单编号：%s", DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getCreated_time()), item.getOrder_id());
        } else {
            price = String.format("充值金额：¥%s 提成金额：¥%s", NumberUtils.saveTwo(item.getActual_price()), NumberUtils.saveTwo(item.getCommission()));
            mark = String.format("收款时间：%s", DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getCreated_time()));
        }
        // The name line reads "name x number", and the reason line falls back to "无" through
        // DefaultUtil.
        helper.setText(tv_item_ccd_sub_name, String.format("%sx%s", DefaultUtil.getString(item.getName()), item.getNumber()))
                .setText(tv_item_ccd_sub_price, price)
                .setText(tv_item_ccd_sub_mark, String.format("记录原因：%s", DefaultUtil.getString(item.getMark(), "无")))
                .setText(tv_item_ccd_sub_date_number, mark);
    }

    /**
     * Set this before the data is shown, since the existing rows keep their wording until they are
     * bound again.
     */
    public void setmKind(int mKind) {
        this.mKind = mKind;
    }
}
