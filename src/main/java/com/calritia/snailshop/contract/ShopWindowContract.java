package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 橱窗的契约类
 */
public class ShopWindowContract {
    public interface ShopWindowView extends BaseView{
        /**
         * 获取分类信息
         */
        void showCategory(List<CategoryBean> categoryBeanList);

        /**
         * 获取橱窗分类下商品信息
         */
        void showStationProduct(ProductsListBean productsListBean);

        void optSuccess(boolean allOpt);
    }
    /**
     * windowProductsStatus is a String, while windowStatus in updateCategoryStatus is an int, so
     * the two status values are not interchangeable. getProductList takes shopId before
     * classifyId, both ints, so a swap compiles. updateWindowProductsStatus puts shopId last.
     */
    public interface ShopWindowPresenter{
        /**
         * 获取橱窗分类信息
         * @param shopId 店铺ID
         */
        void getProductCategory(int shopId);

        /**
         * 获取橱窗商品列表
         * @param shopId 店铺ID
         * @param classifyId 类别ID
         * @param page 页数
         * @param stationProductName 商品搜索栏
         */
        void getProductList(int shopId,int classifyId, int page, String stationProductName);

        /**
         * 上下架商品
         * @param windowProductsStatus 上下架状态
         * @param productIds 商品
         */
        void updateWindowProductsStatus(String windowProductsStatus,List<Integer> productIds,int shopId);

        /**
         * 栏目上架/下架
         * @param classifyId 类别ID
         * @param windowStatus 橱窗状态
         */
        void updateCategoryStatus(int classifyId,int windowStatus);

    }
}
