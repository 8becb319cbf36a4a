/*
 * Defines the view callbacks for an appointment details screen. They cover appointment types,
 * products, the task itself and its deposit, plus a notice once cash-cart setup succeeds.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.AppointmentTypeBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.TaskDepositBean;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class AppointmentDetailsContract {
    public interface AppointmentDetailsView extends BaseView {

        void showTypes(List<AppointmentTypeBean> typeList);

        void showProducts(List<ProductBean> productList);

        void showTask(GlobalTaskBean task);

        void showDeposit(TaskDepositBean depositBean);

        void onCashCarInitSuccess();
    }
}
