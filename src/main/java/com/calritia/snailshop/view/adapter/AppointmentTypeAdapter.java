/*
 * Shows appointment type tiles and highlights one chosen position through its background, text
 * color and icon. choose only stores the position, so the highlight moves only after the rows are
 * bound again.
 */
package com.calritia.snailshop.view.adapter;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AppointmentTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppointmentTypeAdapter extends BaseQuickAdapter<AppointmentTypeBean, BaseViewHolder> {
    /**
     * -1 means nothing is chosen, since no layout position equals it.
     */
    private int mChosenPosition = -1;
    public AppointmentTypeAdapter(List<AppointmentTypeBean> appointmentType) {
        super(R.layout.item_appointment_type, appointmentType);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentTypeBean item) {
        // The choice is compared with the row's layout position, so it refers to a place in the
        // list rather than to a particular bean.
        helper.setBackgroundRes(R.id.item_apm, mChosenPosition == helper.getLayoutPosition() ? R.drawable.shape_item_apm_type_chosen : R.drawable.shape_item_apm_type_normal)
                .setTextColor(R.id.tv_item_apm_type_name, ContextCompat.getColor(mContext, mChosenPosition == helper.getLayoutPosition() ? R.color.whiteText : R.color.color_33))
                .setText(R.id.tv_item_apm_type_name, item.getTitle())
                .setImageResource(R.id.iv_item_apm_type, mChosenPosition == helper.getLayoutPosition() ? item.getIconNormalResId() : item.getIconPressResId());
    }

    public void choose(int chosenPosition) {
        mChosenPosition = chosenPosition;
    }

    public int getChosenPosition() {
        return mChosenPosition;
    }
}
