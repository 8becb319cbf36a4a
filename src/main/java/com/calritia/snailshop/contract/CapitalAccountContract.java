/*
 * Splits the capital account screen into a presenter and a view. The presenter loads bank cards,
 * trade details, withdrawal records and order fund lists and takes filter option lists from the
 * screen. The view receives each loaded result through its own show callback.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.dataBean.CapitalAccountBean;
import com.calritia.snailshop.dataBean.CapitalFilterBean;
import com.calritia.snailshop.dataBean.OrderFundsBean;
import com.calritia.snailshop.dataBean.WithdrawalsRecordBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class CapitalAccountContract {
    public interface CapitalAccountPresenter {
        void queryBankCards();

        void getTradeDetail();

        /**
         * Times are passed as long values. The two trailing parameters are marked final here,
         * which has no effect on implementing classes.
         */
        void getShopWithdrawalsList(String withdrawalsNo, long terminationTime, long pushTime,
                                    final int filterType, final boolean isUpdate);

        void getOrderFundsList(int page, String key, long start, long end, int payWay, boolean update);

        void getOrderFundsDetail(int orderId, String posSn);

        void setFilterData(List<CapitalFilterBean> orderStyleList);

        void setWithdrawalsFilterData(List<CapitalFilterBean> withdrawalsStyleList);
    }


    public interface CapitalAccountView extends BaseView {
        void showWithdrawalsList(List<WithdrawalsRecordBean> withdrawalsRecordList);

        void showCapitalAccount(CapitalAccountBean capitalAccountBean);

        void showBankCard(BankCardBean.DataBean dataBeanList);

        void showOrderFundsList(List<OrderFundsBean> data);
    }
}
