/*
 * Pairs the home screen's presenter with its view. Every presenter method takes no arguments and
 * returns void, so results reach the screen through AppHomeView callbacks such as showBanner,
 * showIndexData and showUpdateDialog.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.view.base.BaseView;

import java.util.ArrayList;

public class AppHomeContract {


    public interface AppHomePresenter {

        void getUserInfo();

        void getCategory();

        void getBanner();

        void getAndroidNewestVersion();

        void isHighVersion();

        void getIndexData();

        void getStaff();

        void getMessgeSeting();

    }

    public interface AppHomeView extends BaseView {
        void showBanner(ArrayList<BannerBean> list);

        void showUrl(String url);

        void isHighVersion(boolean high);

        /**
         * The figures arrive as ready-made strings, so any number formatting happens before this
         * call.
         */
        void showIndexData(String totalSales, String todayOrders, String yesterdayOrders);

        void showMsgCount(long unreadCount);

        void showUpdateDialog(boolean force, String versionName);

        void showMessageRemind();

        void showPlusRemind(String content, String duration);

    }

}
