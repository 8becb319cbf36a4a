package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.view.base.BaseView;

/**
 * Declares only a view for one marketing activity, covering its info and callbacks after it is
 * taken down or published.
 */
public class MarketingDetailContract {

    public interface MarketingDetailView extends BaseView{

        void showActivityInfo(MarketingBean.ListBean info);

        void onDownSuccess();

        /**
         * onPublishSuccess receives an int id, while onDownSuccess carries nothing.
         */
        void onPublishSuccess(int id);

    }
}
