package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.view.base.BaseView;

/**
 * 盘点编辑页面的契约类
 */
public class InventoryEditContract {
    /**
     * View for editing an inventory sheet. deleteProduct and updateStatus take no arguments, so
     * the call does not say which product or status changed.
     */
    public interface InventoryEditView extends BaseView{
        /**
         * 显示盘点的商品
         */
        void showInventoryProductList(InventoryProductListBean inventoryProductListBean);

        /**
         * 删除商品
         */
        void deleteProduct();

        /**
         * 修改状态
         */
        void updateStatus();
    }
    /**
     * Argument order differs between methods. getInventoryProducts puts shopId first and
     * inventoryId last, while inventoryProduct and deleteInventoryProduct put inventoryId first.
     * All of these are ints, so a swap compiles.
     */
    public interface InventoryEditPresenter{
        /**
         * 获取盘点商品列表
         * @param shopId
         * @param inventoryId
         */
        void getInventoryProducts(int shopId,String productName,int inventoryId);

        /**
         * 记录盘点商品
         * @param inventoryId
         * @param productId
         * @param quantity
         */
        void inventoryProduct(int inventoryId,int productId,int quantity);

        /**
         * 移除商品
         * @param inventoryId
         * @param productId
         */
        void deleteInventoryProduct(int inventoryId,int productId);

        /**
         * 修改状态
         * @param shopId
         * @param inventoryId
         */
        void updateInventoryStatus(int shopId, int inventoryId);
    }
}
