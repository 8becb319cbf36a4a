/*
 * Declares a view for a staff member's screen. It shows their info and permission list, and has
 * callbacks after adding, deleting or updating.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.StaffPowerBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 描述:员工的契约类
 */

public class StaffContract {

    public interface StaffView extends BaseView{

        void showStaffInfo(ShopsBean staffInfo);

        void onAdded();

        void onDeleted();

        void onUpdated();

        void showPowers(List<StaffPowerBean> powers);

        void kill();
    }

}
