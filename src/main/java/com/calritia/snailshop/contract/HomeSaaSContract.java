/*
 * Defines the SaaS home view, which receives banners, shop info, the unread message count as a
 * long, and the feature set.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.bean.HomeShopInfo;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class HomeSaaSContract {

    public interface View extends BaseView {
        //显示横幅
        void showBanner(List<BannerBean> bannerList);

        //显示商家信息
        void setShopInfo(HomeShopInfo shopInfo);

        //显示消息数
        void showMsgCount(long unreadCount);

        //显示功能
        void showFeatures(HomeFeatureBean featureBean);
    }
}
