/*
 * Defines the scan-to-pay view. isNormalScan and cashKind let the presenter ask which kind of
 * payment is running, and results come back as success or failure callbacks, each with its own Sqb
 * variant.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.SqbPayRsult;
import com.calritia.snailshop.dataBean.OrderFundsBean;
import com.calritia.snailshop.view.base.BaseView;

public class CashScanPayContract {
    public interface View extends BaseView {
        boolean isNormalScan(); //判断充值或者结账

        void showPayPrice(String stock,String fee);

        void payUnSuccess();

        void paySuccess(OrderFundsBean orderFundsBean);

        void showSqbFee(String fee);

        int cashKind();

        void onSqbPaySuccess(SqbPayRsult sqbPayRsult);

        void onSqbPayFailed();
    }
}
