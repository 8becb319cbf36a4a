/*
 * Declares the screen and request interfaces for editing a stock count before completing it.
 * Alongside loading products and completing, it adds marking products as counted.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 编辑盘点单完成盘点契约类
 */
public class InventoryEditCompleteContract {
    /**
     * filledProduct takes no argument, so it carries no record of which products were marked.
     */
    public interface InventoryEditCompleteView extends BaseView{
        /**
         * 盘点商品展示
         */
        void showInventoryProductList(InventoryProductListBean inventoryProductListBean);
        /**
         * 完成盘点
         */
        void completeInventory();

        /**
         * 标记商品为已盘点
         */
        void filledProduct();
    }
    /**
     * filledProducts applies one isMark value to every id in the list, so a single call cannot
     * mark some products and unmark others.
     */
    public interface InventoryEditCompletePresenter{
        /**
         * 获取盘点商品列表
         */
        void getInventoryProducts(int shopId,int inventoryId);

        /**
         *完成盘点
         * @param shopId
         * @param inventoryId
         */
        void updateInventoryStatus(int shopId, int inventoryId);

        /**
         *标记或取消标记盘点商品
         * @param productId
         */
        void filledProducts(List<Integer> productId, int inventoryId, boolean isMark);
    }
}
