/*
 * Pairs a screen interface with a request interface for finishing a stock count. The request
 * methods take shop and count ids and return nothing, so the product list, the count details and
 * the finished state come back to the screen through the three view callbacks.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.InventoryDetailBean;
import com.calritia.snailshop.dataBean.InventoryProductListBean;
import com.calritia.snailshop.view.base.BaseView;

/**
 * 完成盘点页面的契约类
 */
public class InventoryCompleteContract {
    /**
     * completeInventory takes no arguments, unlike the two display callbacks, which each receive a
     * whole bean.
     */
    public interface InventoryCompleteView extends BaseView{
        /**
         * 盘点商品展示
         */
        void showInventoryProductList(InventoryProductListBean inventoryProductListBean);

        /**
         * 获取盘点记录信息
         */
        void showInventoryDetail(InventoryDetailBean inventoryDetailBean);

        /**
         * 完成盘点
         */
        void completeInventory();
    }
    /**
     * getInventoryDetail needs only the count id, while the product and status requests also take
     * the shop id.
     */
    public interface InventoryCompletePresenter{
        /**
         * 获取盘点商品列表
         */
        void getInventoryProducts(int shopId,int inventoryId);

        /**
         * 获取盘点记录详情
         */
        void getInventoryDetail(int inventoryId);

        /**
         * 完成盘点
         * @param shopId
         * @param inventoryId
         */
        void updateInventoryStatus(int shopId, int inventoryId);
    }
}
