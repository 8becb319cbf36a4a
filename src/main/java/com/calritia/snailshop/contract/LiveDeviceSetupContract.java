/*
 * Declares a single screen interface for live-stream device setup; no presenter interface is
 * declared here.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.view.base.BaseView;

/**
 * 直播设备设置
 */
public class LiveDeviceSetupContract {
    public interface LiveDeviceSetupContractView extends BaseView{
        void initSetup(int vasType);
        void onDeviceEditSuccess();
    }
}
