package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares a view that receives a marketing activity's products as its nested product beans.
 */
public class ShareActContract {

    public interface View extends BaseView {
        void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> list);
    }
}
