package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares the view and presenter for selling points, which load goods categories by parent and
 * brands by shop and name, page by page.
 */
public class SellingPointContract {

    public interface SellingPointView extends BaseView {
        void onGetGoodsCategoriesResult(List<SellingPointGoodsCategoryBean> sellingPointGoodsCategoryBeanList);

        void onGetBrandsResult(BrandBean brandBean);

        void showToast(String message);

        void stopRefreshOrLoadMore();

    }

    public interface SellingPresenter {

        /**
         * getGoodsCategories takes a boxed Integer parent id, so null can be passed, unlike the
         * int parameters of getBrands.
         */
        public void getGoodsCategories(Integer parentId);

        public void getBrands(int shopId, String name, int page, int pageSize);
    }
}
