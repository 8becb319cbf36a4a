/*
 * Lists the days of an attendance cycle, one row per work-time entry, labelled by its 1-based
 * position and showing either the working hours or a rest label.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.calritia.snailshop.R;

public class AttendanceCycleAdapter extends BaseQuickAdapter<AttendanceGroupBean.WorkTimeBean, BaseViewHolder> {
    public AttendanceCycleAdapter(List<AttendanceGroupBean.WorkTimeBean> data) {
        super(R.layout.item_attendance_cycle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceGroupBean.WorkTimeBean item) {
        // For example, the row at position 2 is labelled day 3; when is_working is 1 it shows the
        // actual start and end times joined by a dash, and otherwise it shows rest.
        helper.setText(R.id.tv_item_ac_key, String.format("第%s天", helper.getLayoutPosition() + 1))
                .setText(R.id.tv_item_ac_value, item.getIs_working() == 1 ?
                        String.format("%s-%s", item.getActual_go_work(), item.getActual_after_work()) : "休息");
    }
}
