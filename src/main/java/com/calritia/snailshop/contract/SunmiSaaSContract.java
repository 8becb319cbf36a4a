package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.HomeShopInfo;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

/**
 * Declares a home screen view that shows banners, shop info and a pending checkout count.
 */
public class SunmiSaaSContract {

    public interface View extends BaseView{
        void showBanner(List<BannerBean> bannerBeanList);
        void setShopInfo(HomeShopInfo shopInfo);
        /**
         * The count is passed as a long.
         */
        void showCashPendingCount(long count);
    }

}
