/*
 * Declares the view and presenter for withdrawals. The presenter sends a code to a phone, applies
 * with an amount, code and phone, and loads the fee and bank cards.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 提现的契约类
 */
public class WithdrawalsContract {
    public interface WithdrawalsView extends BaseView{
        void getCodeSuccess();
        void getCodeFail();
        /**
         * Receives an int account type.
         */
        void applySuccess(int accountType);
        void showWithdrawalsFee(List<String>fee);
        void showBankCard(BankCardBean.DataBean dataBean);
    }
    public interface WithdrawalsPresenter{
        void getCode(String phone);
        /**
         * The amount is an int, so fractional amounts cannot be passed.
         */
        void withdrawalsApply(int amount, String code,String phone);
        void getWithdrawalsFee();
        void queryBankCards();
    }
}
