/*
 * Defines the scan checkout view. It receives cart refreshes and product counts and is sent on to
 * payment, stock or member selection.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.view.base.BaseView;

/**
 * 扫码
 */
public class CashScanContract {
    public interface View extends BaseView {

        //调用微信
        void toScanPay();

        void toStock(CashCartInfo.ProductsBean productsBean);

        void cleanEditText();

        void refreshCart(CashCartInfo cartInfo);

        void updateProductChooseCount(int chooseCount);
        void toChooseMember();
    }
}
