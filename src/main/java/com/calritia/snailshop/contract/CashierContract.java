/*
 * Pairs the cashier presenter and view. Paging, category loading, the pending order count, search
 * and adding a pending order are presenter calls, and the view methods display products,
 * categories, the pending count and whether adding a pending order succeeded.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.CashierProductsBean;
import com.calritia.snailshop.dataBean.ProductCategoryBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class CashierContract {

    public interface CashierView extends BaseView {
        void showProducts(CashierProductsBean cashierProducts);

        void showCategory(List<ProductCategoryBean> categoryList);

        void showPendingOrderSize(int size);

        void showAddPendingResult(boolean success);
    }


    public interface CashierPresenter {
        /**
         * Paging uses a current page and a page size, together with characterStaticId and a
         * keyword.
         */
        void getCashierProducts(int currentPage, int pageSize, int characterStaticId, String keyword);

        void getCategory();

        void getPendingOrderSize(int type);

        void searchProduct(String keyword, int characterStaticId);

        void addPendingOrder();
    }

}
