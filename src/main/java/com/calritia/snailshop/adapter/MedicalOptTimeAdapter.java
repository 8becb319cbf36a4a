/*
 * Binds each medical care record to a row showing an ordinal execution label and the record's
 * action date with an executed or not-executed suffix, reading records from the list passed to the
 * constructor.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MedicalCareBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

public class MedicalOptTimeAdapter extends BaseRecycleAdapter<MedicalCareBean.RecordsBean> {
    private Context mContext;
    private List<MedicalCareBean.RecordsBean> mList;

    public MedicalOptTimeAdapter(Context context, List<MedicalCareBean.RecordsBean> list) {
        super(context, list);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_medical_opt_time;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MedicalCareBean.RecordsBean bean = mList.get(position);
        // Row 0 gets a fixed first-time label. Later rows pass position + 1 as a string to
        // NumberUtils.numberToChinese and append the ordinal suffix; for example, position 2 sends
        // "3".
        if (position == 0) {
            holder.setText(R.id.tv_opt_order, "首次执行时间");
        } else {
            holder.setText(R.id.tv_opt_order, NumberUtils.numberToChinese(position + 1 + "") + "次执行时间");
        }
        int action_time = bean.getAction_time();
        String executeStatus = null;
        // Only is_execute == 0 counts as not executed; any other value, such as 1 or -1, gets the
        // executed suffix.
        if (bean.getIs_execute() == 0) {
            executeStatus = "(未执行)";
        } else {
            executeStatus = "(已执行)";
        }
        // action_time is formatted with the "yyyy-MM-dd" pattern by DataUtils before the suffix is
        // appended.
        holder.setText(R.id.tv_opt_time, DataUtils.stampToDate("yyyy-MM-dd", action_time) + executeStatus);
    }
}
