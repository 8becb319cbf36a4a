/*
 * Fills each check-log row from a MemberCheckListBean.ListBean through BaseQuickAdapter's convert
 * callback. Each row gets the avatar loaded with Glide, nickname and phone, a bracketed status
 * label with a dot, a formatted creation time and a pet species line.
 */
package com.calritia.snailshop.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberCheckListBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MemberCheckLogListAdapter extends BaseQuickAdapter<MemberCheckListBean.ListBean, BaseViewHolder> {

    public MemberCheckLogListAdapter(List<MemberCheckListBean.ListBean> data) {
        super(R.layout.item_member_check_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCheckListBean.ListBean item) {
        // goods_default is shown while the avatar loads and again if loading fails; the image is
        // center-cropped into the row's ImageView.
        GlideApp.with(mContext)
                .load(item.getAvatar())
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .centerCrop()
                .into(((ImageView) helper.getView(R.id.iv_item_member_check_log)));
        // The status dot is hidden only when status is 1, and the created stamp is formatted as
        // "yyyy.MM.dd HH:mm" by DataUtils.
        helper.setText(R.id.tv_item_member_check_settings_log_info, item.getNickname() + " " + item.getPhone())
                .setText(R.id.tv_item_member_check_settings_log_status, "（" + formatStatus(item.getStatus()) + ")")
                .setGone(R.id.v_item_member_check_settings_log_point, item.getStatus() == 1)
                .setText(R.id.tv_item_member_check_settings_log_time, DataUtils.stampToDate("yyyy.MM.dd HH:mm", item.getCreated()));
        // When species_info is null the pet-type view is cleared.
        if (item.getSpecies_info() != null)
            helper.setText(R.id.tv_item_member_check_settings_log_pet_type, String.format("宠物品种：%s", item.getSpecies_info().getName()));
        else
            helper.setText(R.id.tv_item_member_check_settings_log_pet_type, "");
    }

    /**
     * Maps status codes 1, 2 and 3 to pending, accepted and rejected labels. Any other code leaves
     * the empty default, so the row shows only the brackets.
     */
    private String formatStatus(int status) {
        String value = "";
        switch (status) {
            case 1:
                value = "待处理";
                break;
            case 2:
                value = "已接受";
                break;
            case 3:
                value = "已拒绝";
                break;
        }
        return value;
    }
}
