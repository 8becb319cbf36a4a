package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares the view and presenter for selling point details. Besides the category and brand
 * requests, it adds a goods lookup by category and name.
 */
public class SellingPointDetailsContract {

    public interface SellingPointDetailsView extends BaseView {

        void onGetGoodsCategoriesResult(List<SellingPointGoodsCategoryBean> sellingPointGoodsCategoryBeanList);

        /**
         * onGetGoodsResult receives the same category bean type as the category callback.
         */
        void onGetGoodsResult(List<SellingPointGoodsCategoryBean> sellingPointGoodsCategoryBeanList);

        void onGetBransResutl(BrandBean brandBean);

        void stopRefreshOrLoadMore();

        void showToast(String msg);

    }

    public interface SellingPointDetailsPresenter {

        public void getGoodsCategories(Integer parentId);

        public void getGoods(int categoryId, String name);

        /**
         * getBrands pages by an explicit page number and page size, and the view's
         * stopRefreshOrLoadMore takes no arguments.
         */
        public void getBrands(int shopId, String name, int page, int pageSize);
    }
}
