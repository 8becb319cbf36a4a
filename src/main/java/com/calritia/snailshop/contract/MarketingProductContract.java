/*
 * Declares a view that shows a page of activity products together with paging data.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingProductBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * 描述:营销产品的契约类
 */

public class MarketingProductContract {

    public interface MarketingProductView extends BaseView{
        /**
         * The products are MarketingBean's nested activity-product type, while the pager comes
         * from MarketingProductBean.
         */
        void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> productLists, MarketingProductBean.PagerBean pager);
    }
}
