/*
 * Declares the presenter and view for creating a marketing activity automatically, with a details
 * string shown through showDetails. Two presenter methods return values: a filtered category list
 * and a count of chosen categories.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:营销自动创建模块
 */

public class MarketingAddAutoContract {

    public interface presenter{

        void createGroupDetails(MarketingBean.ListBean groupMarketing);

        void saveGroupMarketing(MarketingBean.ListBean groupMarketing);

        void saveMarketing(MarketingBean.ListBean markingting);

        void makeMarketingDetails(MarketingBean.ListBean bean);

        /**
         * Takes and returns ArrayList rather than List, so callers must pass that concrete type.
         */
        ArrayList<CategoryInfo> cleanNotChosenCategories(ArrayList<CategoryInfo> categoryInfos);

        /**
         * Accepts any List, unlike the filter method beside it, and gives the count as an int.
         */
        int calculateChosenCategoriesNumber(List<CategoryInfo> categoryInfos);
    }

    public interface View extends BaseView{

        void showDetails(String details);
    }
}
