/*
 * Defines the view for a buy-and-get activity's details. It shows the activity and its products
 * and reports the result of taking the activity down or publishing it.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class BuyAndGetDetailsContract {

    public interface BuyAndGetDetailsView extends BaseView {

        void showActivityInfo(MarketingBean.ListBean activity);

        void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> products);

        void onDownSuccess();

        void onPublishSuccess(int activityId);
    }
}
