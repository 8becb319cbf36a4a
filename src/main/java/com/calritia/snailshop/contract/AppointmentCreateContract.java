/*
 * Defines the view for creating an appointment. Data comes in through show and update callbacks
 * for templates, member info, time slots and staff, and onSaveSuccess reports the id of the saved
 * task.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.AppointmentTypeBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class AppointmentCreateContract {

    public interface AppointmentCreateView extends BaseView {


        //显示模板
        void showTypes(List<AppointmentTypeBean> typeList);

        void showMemberInfo(MemberBean memberBean);

        void onSaveSuccess(int taskId);

        //显示可预约时间
        void updateAvailableTime(List<TaskAvailableTimeBean> availableTimeList);


        //显示管理时段
        void updateAvailableDuration(List<TaskAvailableTimeBean> availableDurationList);

        //显示模板信息
        void showTask(GlobalTaskBean taskBean);

        //显示员工列表
        void onGetClerkListResult(List<ShopsBean> members);

        /**
         * Receives the rest-day notice as text that the caller has already built.
         */
        void showRestDayTips(String tips);

        void kill();
    }
}
