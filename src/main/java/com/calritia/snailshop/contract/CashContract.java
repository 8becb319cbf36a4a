/*
 * Defines the main cashier screen view. It reports the chosen member id and then receives cart,
 * category, discount activity and product data. showProducts also carries two paging flags, one
 * for the last page and one for whether any data exists.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CashActivityInfo;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.view.base.BaseView;
import com.snail.shop.bean.CashProductEntity;

import java.util.List;

public class CashContract {

    public interface View extends BaseView {

        /**
         * This is the only method here that returns a value, so the presenter reads the current
         * member id from the view instead of storing it.
         */
        int getMemberId();

        //更新购物车
        void refreshCart(CashCartInfo cartInfo);

        //显示分类,设置选中的分类
        void showCategory(List<CategoryInfo> categoryList);

        //显示折让活动
        void showActivitys(List<CashActivityInfo> activityList);

        //显示商品
        void showProducts(List<CashProductEntity> yqbPayInfoList, boolean isLastPage, boolean hasData);

        //显示待结账数量
        void showPendingOrderSize(int size);

        //更新商品数量
        void updateProductChooseCount();

        void updateProductCommon(int position);

        void updateProductPrice(double stock);

        void refreshCategoryCount();

        void resetCash(CashCartInfo cashCartInfo);

        void toStock(CashProductEntity productEntity);

        void toChooseMember(List<Integer> memberList);
    }

}
