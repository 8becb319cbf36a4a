/*
 * Binds each foster-care task row: pet avatar, shortened pet name and species, stay dates, status
 * text, owner avatar, name and phone. It also registers click targets that the hosting screen
 * handles. The status text comes from getStatus and the owner avatar from masterHead.
 */
package com.calritia.snailshop.view.adapter;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 寄养适配器
 */
public class FosterCareAdapter extends BaseQuickAdapter<FosterCareListBean.TasksBean,BaseViewHolder> {
    public FosterCareAdapter(@Nullable List<FosterCareListBean.TasksBean> data) {
        super(R.layout.item_foster_care,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FosterCareListBean.TasksBean item) {
        String mStartDate, mEndDate;
        // Both stamps are formatted as yyyy/MM/dd and joined by "-" into one range.
        mStartDate = DataUtils.stampToDate("yyyy/MM/dd", item.getAction_time());
        mEndDate = DataUtils.stampToDate("yyyy/MM/dd", item.getEnd_time());
        // The pet kind and sex are turned into strings for PetUtils, and the name and species are
        // passed to getMaxLengthText with a limit of 6. The small block is shown only when
        // opt_user_id is -1.
        helper.setImageResource(R.id.iv_item_foster_care_avatar, PetUtils.getPetHeader(item.getCustomer_pet_kind() + "", item.getCustomer_pet_sex() + ""))
                .setText(R.id.tv_item_foster_care_name, DefaultUtil.getMaxLengthText(item.getCustomer_pet_name(), 6))
                .setText(R.id.tv_item_foster_care_type, DefaultUtil.getMaxLengthText(item.getCustomer_pet_species(), 6))
                .setText(R.id.tv_item_foster_care_data, mStartDate + "-" + mEndDate)
                .setText(R.id.tv_item_foster_care_status, getStatus(item))
                .setGone(R.id.ll_item_foster_care_small, item.getOpt_user_id() == -1)
                .setImageResource(R.id.iv_item_foster_care_avatar, PetUtils.getPetHeader(item.getCustomer_pet_kind() + ""
                        , item.getCustomer_pet_sex() + ""))
                .setImageResource(R.id.iv_item_foster_care_master, masterHead(item))
                .setText(R.id.tv_item_foster_care_master_name, item.getCustomer_name())
                .setText(R.id.tv_item_foster_care_master_phone, item.getCustomer_phone())
                .addOnClickListener(R.id.tv_item_foster_care_master_phone)
                .addOnClickListener(R.id.cl_item_foster_care)
                .addOnClickListener(R.id.tv_item_foster_care_end_by_hand)
                .addOnClickListener(R.id.tv_item_foster_care_delete);
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_foster_care);
        // Swiping is switched off on every bind, so a recycled row cannot be swiped open.
        swipeMenuLayout.setSwipeEnable(false);
    }

    /**
     * 主人头像
     */
    private int masterHead(FosterCareListBean.TasksBean item) {
        // With no member the default header is used; sex 1 picks the boy image and any other value
        // picks the girl image.
        if (item.getMember() == null) {
            return R.drawable.shanke_header;
        }
        return item.getMember().getSex() == 1 ? R.drawable.on_vip_boy : R.drawable.on_vip_girl;
    }

    /**
     * 获取状态
     */
    private String getStatus(FosterCareListBean.TasksBean item) {
        // Starts as the day string in parentheses and is replaced only for status 6, 5 or 4.
        // Status 3 with day string "2天" stays "(2天)".
        String status = String.format("(%s)", item.getDay_string());
        switch (item.getStatus()) {
            case 6:
                status = "(已结束)";
                break;
            case 5:
                status = "(已拒绝)";
                break;
            case 4:
                status = "(未确认)";
                break;
        }
        return status;
    }
}
