/*
 * Declares the presenter and view interfaces for the second step of adding a bank card, and its
 * model interface declares no methods.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.BankCardApplyReq;
import com.calritia.snailshop.view.base.BaseView;

import java.util.Map;

public class AddBankCardSecondContract {

    public interface AddBankCardSecondPresenter {

        void bankCardApply(BankCardApplyReq bankCardApplyReq);

        void getBankCardCode(String bankCardNo);
    }

    public interface AddBankCardSecondModel {
    }

    public interface AddBankCardSecondView extends BaseView {
        /**
         * Takes a String-to-String map, so several URLs can be passed in one call.
         */
        void showImgUrl(Map<String,String> url);

        void uplaodInfoSuccess();
    }

}
