package com.calritia.snailshop.contract;

import com.calritia.snailshop.view.base.BaseView;

/**
 * 描述:营销自动创建模块
 */

public class MarketingAddAutoContract {

    public interface presenter{

    }

    public interface View extends BaseView{

        /**
         * The details arrive as one String, and this interface does not fix its format.
         */
        void showDetails(String details);
    }
}
