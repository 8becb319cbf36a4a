/*
 * Pairs a presenter that loads bank cards with a view that shows the result as one
 * BankCardBean.DataBean, and the model interface is empty.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.view.base.BaseView;

public class BankCardContract {
    public interface BankCardPresenter {

        void queryBankCards();
    }

    public interface BankCardModel {

    }

    public interface BankCardView extends BaseView {
        void showBankCard(BankCardBean.DataBean dataBeanList);

    }
}
