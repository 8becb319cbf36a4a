/*
 * Declares a view for creating a marketing activity, which receives the chosen platform's id and
 * name and a details text.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.view.base.BaseView;

/**
 * 优惠活动->营销中心->活动新增
 */
public class SecondHalfPriceCreateContract {

    public interface View extends BaseView {

        void onPlatformChosen(int platform, String platformName);

        void showDetailsContent(String details);
    }
}
