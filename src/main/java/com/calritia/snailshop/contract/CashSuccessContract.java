/*
 * Defines the view shown after checkout succeeds. It covers the result rows, a message reminder,
 * the pet input fields and breed choice, and a hook for printing the ticket automatically.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CashSuccessInfo;
import com.calritia.snailshop.bean.PetChooseBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class CashSuccessContract {

    public interface View extends BaseView {

        void showItems(List<CashSuccessInfo> itemList);

        void showMessageRemind();

        void setInput(String inputName, String inputKey);

        void setSpecies(PetChooseBean.ListBean breed);

        /**
         * 自动打印
         */
        void autoPrintTicket();
    }
}
