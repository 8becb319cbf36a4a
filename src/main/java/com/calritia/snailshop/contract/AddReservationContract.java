/*
 * Declares only the view side of a reservation setup screen. Available times and managed durations
 * both reach it as lists of TaskAvailableTimeBean.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class AddReservationContract {

    public interface View extends BaseView {
        //更新可预约时段
        void updateAvailableTime(List<TaskAvailableTimeBean> availableTimeList);


        //管理时段更改是否无时段
        void updateAvailableDuration(List<TaskAvailableTimeBean> availableTimeList);

        //恢复默认及手动修改时段时底部提示样式更改
        void updateTaskStatus(boolean bool, int number);

        //初始化设置对象
        void initTask(GlobalTaskBean taskBean);

        void editStatus(boolean bool);

        void saveStatus(int id, boolean bool);

        /**
         * The flag tells the view whether to close its dialog, so a caller can keep the dialog
         * open by passing false.
         */
        void dismissDialog(boolean isDismiss);

        void showEnableStaff(List<ShopsBean> employees);

    }
}
