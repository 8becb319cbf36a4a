/*
 * Binds one card per attendance group. It shows the group name with a mode suffix, the member
 * count, working hours, the WiFi networks joined into one string, and the location. The
 * working-hours views and the scheduling button are shown or hidden by group_type (-1 flexible, 1
 * fixed, 0 scheduled). Clicks on the scheduling and edit buttons go to the library's child-click
 * listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 考勤设置
 */
public class AttendanceSettingAdapter extends BaseQuickAdapter<AttendanceGroupBean, BaseViewHolder> {

    public AttendanceSettingAdapter(List<AttendanceGroupBean> data) {
        super(R.layout.item_attendance_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttendanceGroupBean item) {
        String wifi = "";
        // A separator is put before each name and the first character is then dropped. For
        // example, A and B build "、A、B", which becomes "A、B". A null or empty list leaves wifi as
        // "".
        if (item.getWifi_data() != null && item.getWifi_data().size() > 0) {
            StringBuilder wifiName = new StringBuilder();
            for (AttendanceGroupBean.WifiDataBean dataBean : item.getWifi_data()) {
                wifiName.append("、").append(dataBean.getWifi_name());
            }
            wifi = wifiName.substring(1);
        }
        // A null attendance_user list counts as 0 members. An unknown group_type adds no suffix to
        // the name.
        holder.setText(R.id.tv_item_as_cycle, DefaultUtil.getString(item.getName() + getGroupType(item.getGroup_type())))
                .setText(R.id.tv_item_as_person, String.format("成员：%s人", item.getAttendance_user() != null ? item.getAttendance_user().size() : 0))
                .setText(R.id.tv_item_as_time, String.format("考勤时间：%s-%s", item.getGo_work(), item.getAfter_work()))
                .setText(R.id.tv_item_as_wifi, String.format("考勤wifi：%s", DefaultUtil.getString(wifi)))
                .setText(R.id.tv_item_as_location, String.format("考勤地点：%s", DefaultUtil.getString(item.getAddress(), "未设置")))
                .setGone(R.id.iv_item_as_time, item.getGroup_type() != -1)
                .setGone(R.id.tv_item_as_time, item.getGroup_type() != -1)
                .setGone(R.id.tv_item_as_scheduling, item.getGroup_type() == 0)//排班制才显示出勤安排
                .addOnClickListener(R.id.tv_item_as_scheduling)
                .addOnClickListener(R.id.tv_item_as_edit);
    }

    /**
     * Maps the mode to a bracketed label; any value other than -1, 1 or 0 gives "".
     */
    private String getGroupType(int mode) {
        String groupType = "";
        switch (mode) {
            case -1:
                groupType = "(弹性制)";
                break;
            case 1:
                groupType = "(固定制)";
                break;
            case 0:
                groupType = "(排班制)";
                break;
            default:
                break;
        }
        return groupType;
    }
}
