/*
 * Renders an expandable reservation list that mixes day headers (item type 0, ReservationListBean)
 * with reservation rows (item type 1, GlobalTaskBean). convert picks the binding path from
 * getItemType and casts the item to match, so an entity whose type does not match its class fails
 * at the cast. Tapping a header calls the base adapter's expand or collapse, which adds or removes
 * that header's child rows in the displayed list. Reservation rows show status, customer, pet,
 * cash and beauty-report state, and route taps on the phone text to the adapter's child click
 * listener.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReservationListBean;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.common.utils.NumberUtil;

import java.text.ParseException;
import java.util.List;

public class ReservationListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ReservationListAdapter(List<MultiItemEntity> data) {
        super(data);
        // These keys must equal the values returned by each entity's getItemType, or the row has
        // no layout to inflate.
        addItemType(0, R.layout.item_bsepeak_header);
        addItemType(1, R.layout.item_reservation_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // There is no default branch, so any item type other than 0 or 1 is inflated but left
        // unbound.
        switch (item.getItemType()) {
            case 0:
                initHead(helper, (ReservationListBean) item);
                break;
            case 1:
                initSub(helper, (GlobalTaskBean) item);
                break;
        }
    }

    private void initHead(final BaseViewHolder helper, final ReservationListBean item) {
        // The day is parsed as yyyy-MM-dd into a timestamp and then reformatted with the 年月日
        // pattern. On a ParseException only the stack trace is printed, and time keeps the raw day
        // text for the next step.
        String time = String.valueOf(item.getDay());
        try {
            time = DataUtils.dateToStamp("yyyy-MM-dd", time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time = DataUtils.stampToDate("yyyy年MM月dd日", time);
        helper.setText(R.id.tv_orderheader_week, DataUtils.dateToWeek("yyyy年MM月dd日", time))
                .setText(R.id.tv_orderheader_data, time)
                .setText(R.id.tv_orderheader_num, String.format("%s条", item.getCount()))
                .setImageResource(R.id.iv_orderheader_arrow, item.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);

        // Expand or collapse is chosen from the item's current isExpanded state, and the position
        // is read at tap time. Passing false skips the animation, and the arrow icon is refreshed
        // when the header is bound again.
        helper.getView(R.id.rl_orderheader_root).setOnClickListener(new View.OnClickListener() {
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

    private void initSub(BaseViewHolder helper, GlobalTaskBean item) {
        // The status is matched as text. Statuses 1 through 5 get a label, with 1 in orange, 2 in
        // blackText and 3 to 5 in light_gray. Any other status keeps its number as the label, so
        // status 7 shows "(7)" in light gray.
        String progress = String.valueOf(item.getStatus());
        @ColorRes int color;
        switch (progress) {
            case "1":
                progress = "未完成";
                color = R.color.Orange;
                break;
            case "2":
                progress = "已完成";
                color = R.color.blackText;
                break;
            case "3":
                progress = "已删除";
                color = R.color.light_gray;
                break;
            case "4":
                progress = "未确认";
                color = R.color.light_gray;
                break;
            case "5":
                progress = "已拒绝";
                color = R.color.light_gray;
                break;
            default:
                color = R.color.light_gray;
                break;
        }

        // A beauty report counts as generated when cosmetology_id is neither null nor zero, and a
        // reservation counts as cashed when order_id is above 0. In both cases the done state uses
        // color_99 and the pending state uses color_33. iv_market_small_tag is visible only when
        // opt_user_id is -1. The phone number is masked unless checkShopPower("2") passes. A null
        // member shows the walk-in avatar. A last_in_store_time of 0 shows 首次到店 in color_theme;
        // any other value shows that date followed by the last task's reservation type.
        helper.setText(R.id.tv_reservationList_time, String.format("%s-%s", item.getFrom_clock(), item.getEnd_clock()))
                .setText(R.id.tv_reservationList_type, String.format("预约%s", GetActualValues.reservation(item.getType() + "")))
                .setText(R.id.tv_reservation_progress, String.format("(%s)", progress))
                .setText(R.id.tv_reservationList_pet_beauty, !NumberUtil.isNullOrZero(item.getCosmetology_id()) ? "已生成美容报告" : "未生成美容报告")
                .setText(R.id.tv_reservationList_pet_cash, item.getOrder_id() > 0 ? "已收银" : "未收银")
                .setTextColor(R.id.tv_reservationList_pet_beauty, ContextCompat.getColor(mContext, !NumberUtil.isNullOrZero(item.getCosmetology_id()) ? R.color.color_99 : R.color.color_33))
                .setTextColor(R.id.tv_reservationList_pet_cash, ContextCompat.getColor(mContext, item.getOrder_id() > 0 ? R.color.color_99 : R.color.color_33))
                .setTextColor(R.id.tv_reservation_progress, ContextCompat.getColor(mContext, color))
                .setGone(R.id.iv_market_small_tag, item.getOpt_user_id() == -1)
                .setText(R.id.tv_reservationList_phone, GetActualValues.checkShopPower("2") ? item.getCustomer_phone() : "1** **** ****")
                .addOnClickListener(R.id.tv_reservationList_phone)
                .setText(R.id.tv_reservationList_name, item.getCustomer_name())
                .setImageResource(R.id.iv_reservationList_avatar, item.getMember() == null ? R.drawable.icon_bespeak_sanke : R.drawable.icon_bespeak_vip)
                .setText(R.id.tv_reservationList_pet_name, item.getCustomer_pet_name())
                .setText(R.id.tv_reservationList_pet_spc, item.getCustomer_pet_species())
                .setImageResource(R.id.iv_reservationList_pet_avatar, PetUtils.getPetHeaderNew(String.valueOf(item.getCustomer_pet_kind()), String.valueOf(item.getCustomer_pet_sex())))
                .setText(R.id.tv_reservationList_items, itemName(item))
                .setText(R.id.tv_reservationList_last_time, item.getLast_in_store_time() == 0 ? "首次到店" : String.format("%s %s", DataUtils.stampToDate("yyyy.MM.dd", item.getLast_in_store_time()), GetActualValues.reservation(item.getLast_task_type() + "")))
                .setText(R.id.tv_market_create_time, String.format("预约创建：%s", DataUtils.stampToDate("yyyy.MM.dd HH:mm", item.getCreated())))
                .setText(R.id.tv_market_duration, String.format("预约时长：%s", DefaultUtil.getString(item.getTime_long())))
                .setImageResource(R.id.iv_market_cash_tag, item.getOrder_id() > 0 ? R.drawable.ic_appointment_cash : R.drawable.ic_appointment_cash_un)
                .setImageResource(R.id.iv_market_beauty_tag, !NumberUtil.isNullOrZero(item.getCosmetology_id()) ? R.drawable.ic_appointment_beauty : R.drawable.ic_appointment_beauty_un)
                .setTextColor(R.id.tv_reservationList_last_time, ContextCompat.getColor(mContext, item.getLast_in_store_time() == 0L ? R.color.color_theme : R.color.color_33))
        ;
    }

    private String itemName(GlobalTaskBean item) {
        // When the product name is missing, the fallback text 未设置 is passed to
        // DefaultUtil.getString.
        return DefaultUtil.getString(item.getTask_product_name(), "未设置");
    }
}
