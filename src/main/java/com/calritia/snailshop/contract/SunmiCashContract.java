/*
 * Declares the view for the checkout screen: categories, product lists, cart refresh and reset,
 * the pending order count, activities and member choice.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 收银界面契约类
 */
public class SunmiCashContract {

    public interface View extends BaseView {
        void showCategory(List<CategoryInfo> categories);
        /**
         * Each batch of products comes with a clearList flag and a completed flag.
         */
        void showProducts(List<ProductListInfo.ProductsBean> products, boolean clearList, boolean completed);
        void showPendingOrderSize(int size);
        /**
         * The total is passed as a double.
         */
        void updateProductPrice(double totalPrice);
        void updateProductCommon(int productID);
        void refreshCart(CashCartInfo cashCart);
        void toChooseMember(List<Integer> memberList);
        void resetCash(CashCartInfo cashCart);
        void showActivitys(List<CashActivityInfo> dataEntrys);
        /**
         * getMemberId is the only method here that returns a value, letting callers read the
         * current member id from the view.
         */
        int getMemberId();
        void toStock(ProductListInfo.ProductsBean productsBean);

        void updateProductChooseCount();
    }
}
