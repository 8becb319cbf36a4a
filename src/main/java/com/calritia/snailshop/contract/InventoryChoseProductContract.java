/*
 * Pairs a presenter and view for choosing products to add to an inventory. The presenter lists,
 * fetches and adds products, and the view shows the list and reacts to an added product.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class InventoryChoseProductContract {

    public interface InventoryChoseProductPresenter {
        void getProductList(int categoryId, int productType, int ShopId, int startPage, String last_query_time);

        void getProductById(int productId);

        /**
         * Takes a list of product ids, so several products are added in one call.
         */
        void addInventoryProduct(int shopId, List<Integer> productId);
    }

    public interface InventoryChoseProductView extends BaseView {

        /**
         * 显示商品
         * @param productsList
         */
        void showProductList(ProductsListBean productsList);

        void addProduct();

    }
}
