package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.view.base.BaseView;

/**
 * Declares the view and presenter for the settings screen: certification, leaving the shop, app
 * version checks, public account status and a badge flag.
 */
public class SettingContract {

    public interface SettingView extends BaseView {
        void showCertification(boolean hasCert);

        void userLeaveShop(boolean success);

        /**
         * Receives whether a newer version exists, along with its URL, an int size and a force
         * flag.
         */
        void showHighVersion(boolean hasHigh, String url, int size, boolean force);

        void showWxPublicStatus(ShopVasInfo vasInfo);

        void showBadgeView(boolean show);
    }

    public interface SettingPresenter {
        void certification();

        void userLeaveShop();

        void getAndroidNewestVersion();

        void isHighVersion();
    }

}
