/*
 * Declares the screen and request interfaces for the paged list of stock counts and for deleting
 * one count.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.view.base.BaseView;

/**
 * 盘点列表的契约类
 */
public class InventoryListContract {
    /**
     * The view's deleteInventory takes no id, unlike the presenter method of the same name.
     */
    public interface InventoryListView extends BaseView{
        /**
         *盘点记录展示
         */
        void showInventoryList(InventoryListBean inventoryListBean);
        /**
         *删除盘点单
         */
        void deleteInventory();
    }
    /**
     * getTakingStockList takes a page number and a start and end date, each passed as a long.
     */
    public interface InventoryListPresenter{
        /**
         * 获取盘点记录列表
         */
        void getTakingStockList(int shopId,int page, long startDate, long endDate);

        /**
         * 删除盘点单
         * @param inventoryId
         */
        void deleteInventory(int inventoryId);
    }
}
