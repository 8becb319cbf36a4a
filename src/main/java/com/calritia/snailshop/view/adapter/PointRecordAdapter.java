/*
 * Lists point record entries, each with its operation, operator, note, time and signed point
 * change.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipPointRecordBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PointRecordAdapter extends BaseQuickAdapter<VipPointRecordBean.ListBean, BaseViewHolder> {

    public PointRecordAdapter(List<VipPointRecordBean.ListBean> data) {
        super(R.layout.item_vip_point_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPointRecordBean.ListBean item) {
        // A positive use_integral counts as spent, so 20 shows "-20" in color_33. Zero or a
        // negative value uses the theme color, so -15 shows "+15" and 0 shows "+0". An empty note
        // shows "——".
        helper.setText(tv_vpr_type, item.getOpration())
                .setText(tv_vpr_user, item.getUser_name())
                .setText(tv_vpr_mark, "备注：" + (TextUtils.isEmpty(item.getMark()) ? "——" : item.getMark()))
                .setText(tv_vpr_data, DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getCreated()))
                .setText(tv_vpr_point, item.getUse_integral() > 0 ? "-" + Math.abs(item.getUse_integral()) : "+" + Math.abs(item.getUse_integral()))
                .setTextColor(tv_vpr_point, item.getUse_integral() > 0 ?
                        mContext.getResources().getColor(R.color.color_33) :
                        mContext.getResources().getColor(R.color.color_theme));

    }
}
